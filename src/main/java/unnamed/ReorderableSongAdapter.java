/*
 * Song list adapter with drag reordering and swipe removal. Rows with a drag handle start a drag
 * on touch-down through DragStartListener. Each move swaps two items of the same view type and
 * reports it to PlaylistEditor, which receives the whole list once dragging finishes. Swiped rows
 * are removed with a Snackbar offering undo.
 */
package unnamed;

import android.support.design.widget.Snackbar;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.alpha.stream.R;
import com.alpha.stream.data.I.Song;

import java.util.Collections;

public class ReorderableSongAdapter extends MixedListAdapter implements ReorderListener {

    private final RecyclerView recyclerView;
    private final DragStartListener dragStartListener;
    private final PlaylistEditor playlistEditor;

    public ReorderableSongAdapter(DragStartListener dragStartListener,
                                  PlaylistEditor playlistEditor,
                                  RecyclerView recyclerView) {
        this.dragStartListener = dragStartListener;
        this.playlistEditor = playlistEditor;
        this.recyclerView = recyclerView;
    }

    @Override
    public void bindItemViewHolder(final BaseViewHolder showItem, final int position) {
        super.bindItemViewHolder(showItem, position);
        if (showItem instanceof DragHandleViewHolder) {
            View dragHandle = showItem.itemView.findViewById(R.id.drag_handle);
            dragHandle.setVisibility(View.VISIBLE);
            // The listener is set again on each bind, replacing the one from the row's previous
            // item; returning false leaves the touch unconsumed.
            dragHandle.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                        dragStartListener.startDrag(showItem);
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public boolean moveItem(int fromPosition, int toPosition) {
        // Moves across view types are refused, so this method never swaps a song with another row
        // kind.
        if (getItemViewType(fromPosition) != getItemViewType(toPosition)) {
            return false;
        }

        // The swap applies one step at a time: moving 0 to 1 in [A, B, C] gives [B, A, C].
        Collections.swap(getItems(), fromPosition, toPosition);

        notifyItemMoved(fromPosition, toPosition);

        playlistEditor.moveSong(fromPosition, toPosition);
        // These are read after the swap, so fromPosition now holds the song that was at
        // toPosition.
        playlistEditor.replaceSongId(((Song) getItems().get(fromPosition)).getAlbum(), ((Song) getItems().get(toPosition)).getAlbum());

        return true;
    }

    @Override
    public void onDragFinished() {
        if (null != playlistEditor) {
            playlistEditor.updateSongs(getItems(), 0);
        }
    }

    @Override
    public void onItemSwiped(final int position) {
        // The item is kept so the undo action can put it back at the same index.
        final Object item = getItems().get(position);
        getItems().remove(position);

        Snackbar.make(recyclerView, "Ignore this removal", Snackbar.LENGTH_LONG).setAction("UNDO", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getItems().add(position, item);

                notifyItemInserted(position);
            }
        }).show();

        notifyItemRemoved(position);
    }
}
