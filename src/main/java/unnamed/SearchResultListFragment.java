/*
 * Shows search results for the "query" argument in a paged list. createPresenter builds a
 * SearchResultPresenter for that query. When the first page fails, onError swaps in a
 * SongSearchResultPresenter for the same query and refreshes. Song clicks are tagged with the
 * query before the intent reaches the base class.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alpha.stream.R;
import com.alpha.stream.data.I.IPlaylist;
import com.alpha.stream.ui.common.holder.PlaylistsViewHolder;

public class SearchResultListFragment extends BaseListFragment implements
    SearchResultContract.SearchResultScreen {

  /**
   * Kept in a field so each retry presenter can reuse the query read from the arguments.
   */
  protected String query;

  /**
   * Counts retries since the view was last created; reset in onDestroyView.
   */
  private int retryCount = 0;

  protected String screenName = "SearchResult";

  @Override protected ControlContract.ControlView createPresenter(Bundle savedInstanceState) {
    return createSearchResultPresenter(savedInstanceState);
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  protected SearchResultContract.SearchResultView createSearchResultPresenter(Bundle savedInstanceState) {
    SearchResultContract.SearchResultView presenter =
        new SearchResultPresenter(new SearchDataCallback(this,
            ((unnamed.AppComponent) ComponentLocator.from(getContext())).getAnalyticsTracker()));
    Bundle extras = getArguments();
    // Without a "query" argument the field keeps its previous value, and an empty query is never
    // passed to the presenter.
    if (extras != null && extras.containsKey("query")) {
      query = extras.getString("query");
    }
    if (!TextUtils.isEmpty(query)) {
      presenter.setQuery(query);
    }
    return presenter;
  }

  @Override protected RecyclerView.Adapter createAdapter() {
    return new CompositeAdapter<>(new SearchPlaylistAdapter(screenName));
  }

  @Override public void onSuccess(ItemData data, Object payload) {

  }

  @Override public void onError(ItemData data, Throwable e) {

  }

  @Override protected boolean showState(int index) {
    return false;
  }

  @Override public void onError(Throwable e, boolean firstPage) {
    super.onError(e, firstPage);
    // Retry with a song-only search a limited number of times
    if (firstPage && retryCount <= 3) {
      SearchResultContract.SearchResultView presenter = new SongSearchResultPresenter(new SearchDataCallback(this,
          ((unnamed.AppComponent) ComponentLocator.from(getContext())).getAnalyticsTracker()));
      if (!TextUtils.isEmpty(query)) {
        presenter.setQuery(query);
      }
      setPresenter(presenter);
      onRefresh();
      retryCount++;
    }
  }

  @Override public boolean handleIntent(Intent intent, View originalView, Object object) {
    if (TextUtils.equals(intent.getAction(), "song_clicked")) {
      // Only "song_clicked" intents get the query and a "search_result" source; other intents pass
      // through unchanged.
      intent.putExtra("search_query", query);
      intent.putExtra("source", "search_result");
    }
    return super.handleIntent(intent, originalView, object);
  }

  @Override protected String getViewName() {
    return "SearchResult";
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    retryCount = 0;
  }

  static class SearchPlaylistAdapter extends MixedListAdapter {
    private String sourceName;

    private SearchPlaylistAdapter(String sourceName) {
      this.sourceName = sourceName;
    }

    @Override public BaseViewHolder createItemViewHolder(ViewGroup parent, int type) {
      // Playlist rows use the library item layout and carry sourceName as their playback source;
      // every other type falls back to the base adapter.
      if (type == IPlaylist.LIST_ITEM_PLAYLIST) {
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.library_list_item, parent, false);
        PlaylistsViewHolder viewHolder = new PlaylistsViewHolder(view);
        viewHolder.setListener(this);
        viewHolder.setPlaybackSource(sourceName);
        return viewHolder;
      }
      return super.createItemViewHolder(parent, type);
    }
  }

}
