/*
 * A list-item view holder that is itself an IntentHandler and forwards every handleIntent call to
 * a listener set later, returning false while none is set.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

public abstract class BaseItemViewHolder<T extends TypedListItem> extends BaseViewHolder<T> implements IntentHandler {
    private IntentHandler listener;

    public BaseItemViewHolder(View itemView) {
        super(itemView);
    }

    public void setListener(IntentHandler listener) {
        this.listener = listener;
    }

    @Override
    public boolean handleIntent(Intent intent, View view, Object arg) {
        if (listener != null) {
            return listener.handleIntent(intent, view, arg);
        } else {
            return false;
        }
    }
}
