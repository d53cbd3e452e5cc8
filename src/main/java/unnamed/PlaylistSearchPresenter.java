/*
 * Pages playlist search results for the stored query through the injected data source. service is
 * filled by PlaylistSearchPresenter_MembersInjector, and query stays null until setQuery is
 * called.
 */
package unnamed;

import com.alpha.stream.data.I.IPlaylist;
import rx.Observable;

public class PlaylistSearchPresenter extends BaseListPresenter<ControlContract.ControlPresenter,IPlaylist>
    implements SearchResultFragmentContract {

  MusicDataSource service;
  private String query;

  public void setQuery(String query) {
    this.query = query;
  }

  @Override protected Observable<Page<IPlaylist>> fetchPage(String pageToken, int source) {
    return service.searchPlaylists(query, pageToken, source);
  }

  protected PlaylistSearchPresenter() {
    super(null, null, null);
  }
}
