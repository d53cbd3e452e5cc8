/*
 * ItemTouchHelper callback for reordering. Drags start on long press: grids move in four
 * directions, lists vertically, and accepted moves reach a ReorderListener as adapter positions.
 * Fake-song rows can neither move nor be a target. DragHandleViewHolder rows are told when
 * selection starts and when cleared, and only then does the listener get onDragFinished.
 */
package unnamed;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;

import com.alpha.stream.data.item.FakeSongForNextPlayer;

public class ItemTouchCallback extends ItemTouchHelper.Callback {
    private final ReorderListener listener;

    public ItemTouchCallback(ReorderListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        // Touch never starts a swipe, so the swipe flags below take effect only for swipes started
        // explicitly.
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            // Supports movement in all directions for grids (up, down, left, right)
            final int dragFlags = 15;
            // 15 is 1+2+4+8, the UP, DOWN, LEFT and RIGHT bits, and 0 allows no swipe direction.
            return makeMovementFlags(dragFlags, 0);
        } else {
            // Vertical drag (up, down), horizontal swipe (start, end)
            final int dragFlags = 3;
            // 3 is UP|DOWN (1+2) and 48 is START|END (16+32).
            final int swipeFlags = 48;
            return makeMovementFlags(dragFlags, swipeFlags);
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder ver) {
        // Returning false tells ItemTouchHelper nothing moved; otherwise true is returned whatever
        // moveItem reports.
        if (source.getItemViewType() == FakeSongForNextPlayer.LIST_FAKE_ITEM_SONG ||
                ver.getItemViewType() == FakeSongForNextPlayer.LIST_FAKE_ITEM_SONG) {
            return false;
        }
        Log.d("onMove", "onMove: " + source.getAdapterPosition() + ver.getAdapterPosition());
        listener.moveItem(source.getAdapterPosition(), ver.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {
        listener.onItemSwiped(viewHolder.getAdapterPosition());
    }


    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Also called with a null holder when the selection clears; instanceof is false for null.
        if (viewHolder instanceof DragHandleViewHolder) {
            DragHandleViewHolder itemViewHolder = (DragHandleViewHolder) viewHolder;
            itemViewHolder.onDragStarted();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Only handle rows notify the listener that dragging finished.
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof DragHandleViewHolder) {
            ((DragHandleViewHolder) viewHolder).onDragFinished();
            listener.onDragFinished();
        }
    }
}
