/*
 * Base RecyclerView adapter that holds a list of items of type T and reports its size as the item
 * count. It keeps one optional click listener, which subclasses fetch through getItemClickListener
 * and attach to their row views.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

/**
 * T是数据类型，VH是ViewHolder类型
 */

public abstract class BaseClickableListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected List<T> items;

    private ItemClickListener itemClickListener;

    public BaseClickableListAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null: a null list given to the constructor or to setItems throws
        // here as soon as RecyclerView asks for the count.
        return items.size();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    protected ItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItems(List<T> items) {
        this.items = items;
        // The list is replaced as a whole with no positions to compare, so a full refresh is what
        // makes the new items appear.
        notifyDataSetChanged();
    }

    public interface ItemClickListener {
        void onItemClick(View view, Object object, ListItemModel item);
    }
}
