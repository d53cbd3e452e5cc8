/*
 * Holder for divider rows; its bind only defers to the base class, adding nothing of its own.
 */
package unnamed;

import android.view.View;

import com.alpha.stream.data.item.DivideLineItem;

public class DivideLineViewHolder extends BaseItemViewHolder<DivideLineItem> {
    public DivideLineViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(DivideLineItem item) {
        super.bind(item);
    }

}
