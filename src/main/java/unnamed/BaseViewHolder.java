package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Base holder; bind does nothing unless a subclass overrides it.
 */
public abstract class BaseViewHolder<T extends TypedListItem> extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(T item) {

    }

    /**
     * Called when the row is recycled; does nothing unless a subclass overrides it.
     */
    public void recycle() {
    }

}
