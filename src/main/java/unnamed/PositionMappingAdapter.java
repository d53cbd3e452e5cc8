/*
 * Lays the second child's rows directly after the first child's, so global positions in the second
 * part are offset by the first child's current item count. Notifications from the second child are
 * shifted by that count before being re-sent, and moves are accepted for a single item only.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

public class PositionMappingAdapter<VH extends RecyclerView.ViewHolder> extends MergedAdapter<VH> {
    public PositionMappingAdapter(RecyclerView.Adapter<VH> first, RecyclerView.Adapter<VH> second) {
        super(first, second);
    }

    @Override
    protected int[] toLocalPosition(int position, int[] result) {
        // Example: with 3 rows in the first child, position 4 gives 1, so child 1 row 1; position
        // 2 gives -1, so child 0 row 2.
        int secondPosition = position - this.getAdapter(0).getItemCount();
        if (secondPosition < 0) {
            result[0] = 0;
            result[1] = position;
        } else {
            result[0] = 1;
            result[1] = secondPosition;
        }
        return result;
    }

    @Override
    protected int toGlobalPosition(int adapterIndex, int localPosition) {
        if (adapterIndex == 0) {
            return localPosition;
        }
        return localPosition + this.getAdapter(0).getItemCount();
    }

    @Override
    protected void onItemRangeChanged(int adapterIndex, int start, int length, Object o) {
        if (adapterIndex == 1) {
            // The offset is read when the notification arrives, so it uses the first child's count
            // at that moment.
            start += this.getAdapter(0).getItemCount();
        }
        this.notifyItemRangeChanged(start, length, o);
    }

    @Override
    protected void onItemRangeInserted(int adapterIndex, int start, int length) {
        if (adapterIndex == 1) {
            start += this.getAdapter(0).getItemCount();
        }
        this.notifyItemRangeInserted(start, length);
    }

    @Override
    protected void onItemRangeRemoved(int adapterIndex, int start, int length) {
        if (adapterIndex == 1) {
            start += this.getAdapter(0).getItemCount();
        }
        this.notifyItemRangeRemoved(start, length);
    }

    @Override
    protected void onItemMoved(int adapterIndex, int fromPosition, int toPosition, int itemCount) {
        // Moves of more than one item are rejected with a RuntimeException.
        if (itemCount != 1) {
            throw new RuntimeException("Not supported: itemCount=" + itemCount);
        }
        if (adapterIndex == 1) {
            int offset = this.getAdapter(0).getItemCount();
            fromPosition += offset;
            toPosition += offset;
        }
        this.notifyItemMoved(fromPosition, toPosition);
    }
}
