/*
 * Shows albums in a two-column grid and starts playback when one is clicked. BaseListFragment
 * drives the list: it calls createPresenter, which builds an ArtistAlbumPresenter bound to this
 * view, and createAdapter, which wraps an adapter that makes album holders. Clicks come back
 * through handleIntent, where a click_album action sends the clicked album to MusicService before
 * the base handling runs.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alpha.stream.R;
import com.alpha.stream.playback.MediaPlayer.MusicService;
import com.alpha.stream.ui.holder.MediaAlbumViewHolder;
import com.media.datasource.MediaAlbum;

public class ArtistAlbumFragment extends BaseListFragment implements ArtistAlbumContract.View {

    private ArtistAlbumContract.Presenter presenter;

    @Override
    protected ControlContract.ControlView createPresenter(Bundle savedInstanceState) {
        return initPresenter(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public boolean handleIntent(Intent intent, View clickedView, Object extra) {
        if (intent != null) {
            // The isEmpty check covers a null action before equals is called. For this action
            // extra must be a MediaAlbum, because it is cast for the service extra.
            if (!TextUtils.isEmpty(intent.getAction()) && intent.getAction().equals("click_album")) {
                Intent playerIntent = new Intent(getHostActivity(), MusicService.class);
                playerIntent.setAction("play_media_album");
                playerIntent.putExtra("play_album", (MediaAlbum) extra);
                getHostActivity().startService(playerIntent);
            }
        }
        // Runs for every intent, including a click_album already handled above, so the base class
        // still reacts and its result is returned.
        return super.handleIntent(intent, clickedView, extra);
    }

    /**
     * Keeps the presenter in a field as well as returning it, so the fragment holds its own
     * reference to the presenter.
     */
    protected ArtistAlbumContract.Presenter initPresenter(Bundle savedState) {
        presenter = new ArtistAlbumPresenter(getHostActivity(), this);
        return presenter;
    }

    @Override
    public void onSuccess(ItemData itemData, Object extra) {

    }

    @Override
    public void onError(ItemData itemData, Throwable t) {

    }

    @Override
    protected android.support.v7.widget.RecyclerView.Adapter createAdapter() {
        return new CompositeAdapter<>(new ArtistAlbumAdapter());
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager(Context context) {
        return new GridLayoutManager(context, 2);
    }

    @Override
    protected String getViewName() {
        return "ArtistAlbumView";
    }

    @Override
    protected boolean shouldTrackView() {
        return false;
    }

    /**
     * Registers itself as the listener on each album holder it creates.
     */
    static class ArtistAlbumAdapter extends MixedListAdapter {

        private ArtistAlbumAdapter() {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        @Override
        public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            // Only the album view type gets a custom holder, and any other type falls back to the
            // base adapter. Inflating with a null parent drops the layout params declared on the
            // row's root.
            if (viewType == MediaAlbum.VIEW_TYPE) {
                View v = View.inflate(parent.getContext(), R.layout.list_item_album, null);
                MediaAlbumViewHolder holder = new MediaAlbumViewHolder(v);
                if (holder != null) {
                    holder.setListener(this);
                }
                return holder;
            }

            return super.createItemViewHolder(parent, viewType);
        }

    }
}
