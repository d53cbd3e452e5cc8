/*
 * Holder with no binding of its own, extending the base class raw.
 */
package unnamed;

import android.view.View;

public class EmptyViewHolder extends BaseItemViewHolder {

    public EmptyViewHolder(View itemView) {
        super(itemView);
    }
}
