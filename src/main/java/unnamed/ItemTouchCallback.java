package unnamed;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.alpha.stream.data.item.FakeSongForNextPlayer;

/**
 * Drag and swipe handling that hands moves, swipes and drag end to the listener.
 */
public class ItemTouchCallback extends ik.a {
    private final ReorderListener listener;

    public ItemTouchCallback(ReorderListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean a() {
        return true;
    }

    @Override
    public boolean b() {
        return false;
    }

    @Override
    public int a(RecyclerView recyclerView, RecyclerView.v viewHolder) {
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            // Supports movement in all directions for grids (up, down, left, right)
            final int dragFlags = 15;
            return b(dragFlags, 0);
        } else {
            // Vertical drag (up, down), horizontal swipe (start, end)
            final int dragFlags = 3;
            final int swipeFlags = 48;
            return b(dragFlags, swipeFlags);
        }
    }

    @Override
    public boolean b(RecyclerView recyclerView, RecyclerView.v source, RecyclerView.v ver) {
        // Fake next player rows never move, and nothing may be dropped onto them.
        if (source.getItemViewType() == FakeSongForNextPlayer.LIST_FAKE_ITEM_SONG ||
                ver.getItemViewType() == FakeSongForNextPlayer.LIST_FAKE_ITEM_SONG) {
            return false;
        }
        Log.d("onMove", "onMove: " + source.getAdapterPosition() + ver.getAdapterPosition());
        // The listener's result is ignored, so a move refused for differing types is still
        // reported as done.
        listener.moveItem(source.getAdapterPosition(), ver.getAdapterPosition());
        return true;
    }

    @Override
    public void a(RecyclerView.v viewHolder, int swipeDir) {
        listener.onItemSwiped(viewHolder.getAdapterPosition());
    }


    @Override
    public void b(RecyclerView.v viewHolder, int actionState) {
        if (viewHolder instanceof DragHandleViewHolder) {
            DragHandleViewHolder itemViewHolder = (DragHandleViewHolder) viewHolder;
            itemViewHolder.onSelected();
        }
        super.b(viewHolder, actionState);
    }

    @Override
    public void d(RecyclerView recyclerView, RecyclerView.v viewHolder) {
        // Only rows with a drag handle report the drag as finished.
        super.d(recyclerView, viewHolder);
        if (viewHolder instanceof DragHandleViewHolder) {
            ((DragHandleViewHolder) viewHolder).onCleared();
            listener.onDragFinished();
        }
    }
}
