/*
 * Shows a three-column grid of playlists for a genres section. getType hands the base class a new
 * GenresSearchPresenter, and GenresSearchItemAdapter builds a GenresSearchViewHolder for playlist
 * items while leaving other types to MixedListAdapter.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alpha.stream.R;
import com.alpha.stream.data.I.IPlaylist;
import com.alpha.stream.ui.common.BaseListItemFragment;
import com.alpha.stream.ui.common.holder.GenresSearchViewHolder;

public class GenresSearchFragment extends BaseListItemFragment implements SearchContractView {

    @Override
    protected SearchContract.QueryPresenter getType() {
        // Each call returns a new presenter through newPresenter; nothing here caches it.
        return newPresenter();
    }

    /**
     * Protected so a subclass can return a different presenter; the fragment itself is passed as
     * the view.
     */
    protected GenresSearchPresenter newPresenter(){
        return new GenresSearchPresenter(getContext(),this);
    }


    @Override
    protected RecyclerView.Adapter createAdapter() {
        return new CompositeAdapter<>(new GenresSearchItemAdapter());
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager(Context context) {
        // No span lookup is set, so every item takes one of the three columns.
        return new GridLayoutManager(context,3);
    }

    /**
     * The success and error callbacks are left empty on this screen.
     */
    @Override
    public void onSuccess(ItemData itemData, Object params) {
    }

    @Override
    public void onError(ItemData item, Throwable error) {
    }

    @Override
    protected String getViewName() {
        return "genres_search_view";
    }

    static class GenresSearchItemAdapter extends MixedListAdapter {
        private GenresSearchItemAdapter() {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }


        @Override
        public BaseViewHolder<TypedListItem> createItemViewHolder(ViewGroup parent, int type) {
            BaseItemViewHolder holder = null;
            // Only playlist items get a custom holder, using the same small layout as the genres
            // grid tiles.
            if (type == IPlaylist.LIST_ITEM_PLAYLIST) {
                holder = new GenresSearchViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.genres_list_view, parent, false));
            } else {
                // Other types return the superclass holder, so setListener is not called on them
                // here.
                return super.createItemViewHolder(parent, type);
            }
            if (holder != null) {
                holder.setListener(this);
            }

            return holder;
        }

    }

}
