/*
 * Lists artists in a two-column grid and, when one is clicked, opens an ArtistAlbumView for that
 * artist. BaseListFragment calls createPresenter, which builds an ArtistPresenter bound to this
 * view, and createAdapter, which wraps an adapter that makes artist holders. Click intents reach
 * handleIntent, which swaps the visible fragment and passes the artist in the new fragment's
 * arguments.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alpha.stream.R;
import com.alpha.stream.ui.holder.MediaArtistViewHolder;
import com.alpha.stream.ui.media.artist_album.ArtistAlbumView;
import com.media.datasource.MediaArtist;

public class MediaArtistFragment extends BaseListFragment implements ArtistContract.View {

    private ArtistContract.Presenter presenter;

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
        // getAction() is called with no null check, so both the intent and its action must be
        // non-null here.
        if (intent.getAction().equals("click_artist")) {
            if (extra != null) {
                MediaArtist artistItem = (MediaArtist) extra;
                Fragment fragment = new ArtistAlbumView();
                Bundle bundle = new Bundle();
                // The artist travels under the "artist" key as a Parcelable, so the runtime object
                // must implement Parcelable or this cast throws.
                bundle.putParcelable("artist", (Parcelable) artistItem);
                fragment.setArguments(bundle);

                // Replacing the container and adding the transaction to the back stack lets Back
                // return to this artist list.
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, fragment)
                        .addToBackStack(null)
                        .commit();
            }
            // A click_artist intent is consumed here even when extra is null, so the base handler
            // never sees it.
            return true;
        }

        return super.handleIntent(intent, clickedView, extra);
    }

    /**
     * Keeps the presenter in a field as well as returning it to createPresenter.
     */
    protected ArtistContract.Presenter initPresenter(Bundle savedState) {
        presenter = new ArtistPresenter(getHostActivity(), this);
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
        return new CompositeAdapter<>(new MediaArtistAdapter());
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager(Context context) {
        return new GridLayoutManager(context, 2);
    }

    @Override
    protected String getViewName() {
        return "MediaArtistView";
    }

    @Override
    protected boolean shouldTrackView() {
        return false;
    }

    static class MediaArtistAdapter extends MixedListAdapter {

        private MediaArtistAdapter() {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        @Override
        public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            if (viewType == MediaArtist.VIEW_TYPE) {
                // Artist rows reuse the list_item_album layout. Only MediaArtist.VIEW_TYPE gets
                // this holder; other types go to the base adapter.
                View v = View.inflate(parent.getContext(), R.layout.list_item_album, null);
                MediaArtistViewHolder holder = new MediaArtistViewHolder(v);
                if (holder != null) {
                    holder.setListener(this);
                }
                return holder;
            }

            return super.createItemViewHolder(parent, viewType);
        }

    }
}
