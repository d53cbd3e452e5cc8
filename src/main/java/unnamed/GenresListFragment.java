/*
 * Shows the explore genres screen as a three-column grid of mixed items and opens detail screens
 * when a title-more row is tapped. An ExploreTabsPresenter loads the items, and onLoaded keeps the
 * list so the span lookup in createLayoutManager can size each position. Headers, dividers and
 * list rows span all three columns, while genre and playlist tiles take one. GenresItemAdapter
 * maps each item type to a view holder and layout and falls back to MixedListAdapter for other
 * types. handleIntent handles the title-more action by building the next fragment and its
 * arguments and pushing it onto the back stack; other actions go to the superclass.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alpha.stream.R;
import com.alpha.stream.data.I.IPlaylist;
import com.alpha.stream.data.genres.Genres;
import com.alpha.stream.data.genres.GenresLarge;
import com.alpha.stream.data.genres.LocalTrackPlaylist;
import com.alpha.stream.data.genres.stream.playlist.GenresList;
import com.alpha.stream.data.genres.stream.playlist.NewList;
import com.alpha.stream.data.genres.stream.playlist.PopularList;
import com.alpha.stream.data.item.DivideLineItem;
import com.alpha.stream.data.item.TitleMoreItem;
import com.alpha.stream.ui.common.holder.GenresPopularsHolder;
import com.alpha.stream.ui.common.holder.GenresTrackHolder;
import com.alpha.stream.ui.common.holder.GenresViewHolder;
import com.alpha.stream.ui.common.holder.LocalTrackHolder;
import com.alpha.stream.ui.common.holder.NewMusicGenresViewHolder;
import com.alpha.stream.ui.common.holder.RecommendViewHolder;
import com.alpha.stream.ui.home.explore.genres.TopChartAndLocalPlaylist;
import com.alpha.stream.ui.home.explore.genres.TopChartAndLocalViewHolder;
import com.alpha.stream.ui.home.explore.genres.TopChartPlaylist;
import com.alpha.stream.ui.home.explore.genres.TopChartViewHolder;
import com.alpha.stream.ui.home.explore.genres.common.CommonGridView;
import com.alpha.stream.ui.home.explore.genres.playlist.PlaylistsView;

import java.util.List;

public class GenresListFragment extends BaseListFragment implements PlaylistContract.View{

    /**
     * Set by initPresenter and also returned to the base class through createPresenter.
     */
    private PlaylistContract.FragmentPresenter presenter;
    /**
     * Holds the very list reference passed to onLoaded, not a copy, so getSpanSize sees that
     * list's current contents.
     */
    private List<TypedListItem> loadedItems;
    @Override
    protected ControlContract.ControlView createPresenter(Bundle savedState) {
        // Goes through initPresenter, which is protected, so a subclass can override it to supply
        // a different presenter.
        return initPresenter(savedState);
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedState) {
        super.onViewCreated(rootView, savedState);
        // Adds 4dp of left and right padding converted to pixels for the device density; top and
        // bottom stay 0.
        getRecyclerView().setPadding(DensityUtils.dpToPx(getContext(), 4.0F), 0, DensityUtils.dpToPx(getContext(), 4.0F), 0);
    }

    @Override
    public void onActivityCreated(Bundle savedState) {
        super.onActivityCreated(savedState);
        // Wraps this fragment in a ClickInterceptor and registers it on the list adapter, after
        // the superclass setup has run.
        getListAdapter().addListener(new ClickInterceptor(this));
    }

    protected PlaylistContract.FragmentPresenter initPresenter(Bundle savedState) {
        // The host activity is passed both as context and as IntentHandler, so it must implement
        // IntentHandler or this cast throws ClassCastException.
        presenter = new ExploreTabsPresenter(getHostActivity(), (IntentHandler) getHostActivity(),this);
        return presenter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager(Context context) {
        // Three columns; getSpanSize below returns 1 for a tile or 3 for a full-width row.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int i) {
                // loadedItems stays null until the first onDataLoaded, so layout before that point
                // falls through to a span of 1.
                List<TypedListItem> items = getLoadedItems();
                // A position past the end of loadedItems, e.g. index 10 of an 8-item list, falls
                // through to 1 instead of throwing.
                if (items != null && i < items.size()) {
                    TypedListItem item = items.get(i);
                    final int type = item.getType();
                    // Genre and playlist tiles take one column each, so three of them fill a row.
                    if (type == Genres.LIST_GENRES_ITEM || type == IPlaylist.LIST_ITEM_PLAYLIST) {
                        return 1;
                    } else if (type == GenresLarge.LIST_GENRES_ITEM || type == TitleMoreItem.LIST_TITLE_MORE_ITEM || type == DivideLineItem.LIST_DIVIDE_LINE_ITEM) {
                        // Large genre banners, title-more headers and divider lines fill the whole
                        // row.
                        return 3;
                    } else if (type == GenresList.LIST_ITEMS || type == NewList.NEW_LIST_ITEMS || type == PopularList.POPULAR_LIST_TYPE ||
                            type == LocalTrackPlaylist.LOCAL_TRACK_ITEM || type == TopChartPlaylist.TOP_CHART_PLAYLIST
                            || type == TopChartAndLocalPlaylist.TOP_AND_LOCAL_PLAYLIST) {
                        // Horizontal lists and the chart, local-track and popular cards also span
                        // the full width of 3.
                        return 3;
                    }
                }
                // Any type not listed above, including ones only MixedListAdapter knows, takes a
                // single column.
                return 1;
            }
        });
        return layoutManager;
    }

    @Override
    protected boolean showState(int state) {
        // Both arguments are the same literal, so this returns true for every state value.
        return TextUtils.equals("web", "web");
    }

    @Override
    public boolean handleIntent(Intent nextAction, View source, Object data) {
        String action = nextAction.getAction();
        // Only a title-more action with non-null data is handled here; every other case goes to
        // the superclass.
        if (!action.equals("action_title_more_clicked") || data == null) {
            return super.handleIntent(nextAction, source, data);
        }
        // For this action the data must be a TitleMoreItem, or the cast throws ClassCastException.
        TitleMoreItem item = (TitleMoreItem) data;
        // CommonGridView remains the target when the item has no PLAY_LIST_ID extra or its
        // item_type is not "playlist_type".
        Fragment fragment = new CommonGridView();
        Bundle arguments = new Bundle();
        if (item.getExtras() != null && item.getExtras().containsKey("PLAY_LIST_ID")) {
            arguments.putString("PLAY_LIST_ID", (String) item.getExtra("PLAY_LIST_ID"));
            // A playlist screen is chosen only when both a PLAY_LIST_ID and an item_type of
            // exactly "playlist_type" are present.
            if (TextUtils.equals("playlist_type", (CharSequence) item.getExtra("item_type"))) {

                // The ids "artists" and "activities" open GenresSearchFragment; any other id opens
                // PlaylistsView.
                if (isArtistOrActivityList(arguments)) {
                    fragment = new GenresSearchFragment();
                } else {
                    fragment = new PlaylistsView();
                }

                // Only the exact, case-sensitive title "Top Tracks" adds the playback source.
                if (TextUtils.equals("Top Tracks", item.getTitle())) {
                    arguments.putString("playback_source", "top_tracks");
                }
            }
        }
        // The title is set on every path, including the CommonGridView fallback.
        arguments.putString("PLAY_LIST_NAME", item.getTitle());
        fragment.setArguments(arguments);
        // replace swaps whatever is in fragment_container, and addToBackStack(null) lets Back
        // return to this grid. Example: title "Mood Picks", id "artists", type "playlist_type"
        // gives GenresSearchFragment with PLAY_LIST_ID "artists" and PLAY_LIST_NAME "Mood Picks".
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).addToBackStack(null).commit();
        return true;
    }

    /**
     * Defaults to an empty id when PLAY_LIST_ID is absent, so a missing key matches neither
     * section.
     */
    private boolean isArtistOrActivityList(Bundle arguments) {
        String id = "";
        if (arguments.containsKey("PLAY_LIST_ID")) {
            id = arguments.getString("PLAY_LIST_ID");
        }
        return TextUtils.equals(id, "activities") || TextUtils.equals(id, "artists");
    }

    /**
     * The success and error callbacks of the presenter contract take no action on this screen.
     */
    @Override
    public void onSuccess(ItemData itemData, Object params) {

    }

    @Override
    public void onError(ItemData itemData, Throwable error) {

    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // The item types this adapter builds must line up with the types in getSpanSize, so that
        // each holder gets the width its layout expects.
        return new CompositeAdapter<>(new GenresItemAdapter());
    }

    @Override
    public void onLoaded(List items, boolean firstPage, boolean hasMore) {
        // Stored before calling super, so any layout the base class triggers already sees the new
        // list in getSpanSize.
        loadedItems=items;
        super.onLoaded(items, firstPage, hasMore);
    }

    private List<TypedListItem> getLoadedItems() {
        return loadedItems;
    }

    @Override
    protected String getViewName() {
        return "GenresView";
    }

    @Override
    protected boolean shouldTrackStart() {
        return false;
    }

    @Override
    protected boolean shouldTrackView() {
        return false;
    }

    /**
     * Inflates each known type against its parent with attachToRoot false, so the grid's layout
     * params apply; unknown types are built by MixedListAdapter.
     */
    static class GenresItemAdapter extends MixedListAdapter {
        private GenresItemAdapter() {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Routes every view type through createItemViewHolder, so both entry points share one
            // type mapping.
            return createItemViewHolder(parent, viewType);
        }


        @Override
        public BaseViewHolder<TypedListItem> createItemViewHolder(ViewGroup parent, int type) {
            BaseItemViewHolder holder = null;
            // The same GenresViewHolder class serves normal and large genre items; only the
            // inflated layout differs.
            if (type == Genres.LIST_GENRES_ITEM) {
                holder = new GenresViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.genres_list_view, parent, false));
            } else if (type == GenresLarge.LIST_GENRES_ITEM) {
                holder = new GenresViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.genres_list_view_large, parent, false));
            } else if (type == IPlaylist.LIST_ITEM_PLAYLIST) {
                // Playlist tiles reuse the small genre layout but bind through
                // RecommendViewHolder.
                holder = new RecommendViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.genres_list_view, parent, false));
            } else if (type == GenresList.LIST_ITEMS) {
                holder = new GenresTrackHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.track_layout, parent, false));
            } else if (type == NewList.NEW_LIST_ITEMS) {
                holder = new NewMusicGenresViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.genres_list_view_double, parent, false));
            } else if (type == LocalTrackPlaylist.LOCAL_TRACK_ITEM) {
                holder = new LocalTrackHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.genres_list_view_large, parent, false));
            } else if (type == PopularList.POPULAR_LIST_TYPE) {
                holder = new GenresPopularsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.popular_playlist_card, parent, false));
            } else if (type == TopChartPlaylist.TOP_CHART_PLAYLIST) {
                holder = new TopChartViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.genres_list_view_large, parent, false));
            } else if (type == TopChartAndLocalPlaylist.TOP_AND_LOCAL_PLAYLIST) {
                holder = new TopChartAndLocalViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.genres_list_view_double, parent, false));
            } else {
                // Unknown types return the superclass holder directly, so the setListener call
                // below is skipped for them.
                return super.createItemViewHolder(parent, type);
            }
            // Every path that reaches this point has assigned a holder; this adapter becomes its
            // listener.
            if (holder != null) {
                holder.setListener(this);
            }

            return holder;
        }

    }

}
