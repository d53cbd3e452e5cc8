/*
 * RecyclerView adapter base that keeps a private list of typed items and tells the view how many
 * there are; subclasses create and bind the view holders.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<VH extends RecyclerView.ViewHolder, T extends TypedListItem>
        extends RecyclerView.Adapter<VH> {

    private List<T> items;

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    /**
     * Copies the list, so later changes to the caller's list stay out of the adapter until another
     * set, replace or append call.
     */
    public void setItems(List<T> items) {
        this.items = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    // 只替换数据，不通知刷新
    public void replaceItems(List<T> items) {
        this.items = new ArrayList<>(items);
    }

    /**
     * With no list yet, this adopts a copy and refreshes everything; otherwise it adds at the end
     * and notifies only the new range.
     */
    public void appendItems(List<T> items) {
        if (this.items == null) {
            this.items = new ArrayList<>(items);
            notifyDataSetChanged();
            return;
        }
        final int size = items == null ? 0 : items.size();
        if (size <= 0) {
            return;
        }
        // Read before addAll so the insert starts at the old end: with 5 items and 3 appended,
        // positions 5 to 7 are notified.
        int originalSize = getItemCount();
        this.items.addAll(items);
        notifyItemRangeInserted(originalSize, size);
    }

    public List<T> getItems() {
        return items;
    }
}
