package unnamed;

import com.alpha.stream.data.I.IPlaylist;
import rx.Observable;

/**
 * Paged playlist search over the stored query.
 */
public class PlaylistSearchPresenter extends BaseListPresenter<ControlContract.ControlPresenter,IPlaylist>
    implements SearchResultFragmentContract {

  MusicDataSource service;
  private String query;

  /**
   * With query never set, the null query is passed through to the service.
   */
  @Override protected Observable<Page<IPlaylist>> fetchPage(String pageToken, int source) {
    return service.searchPlaylists(query, pageToken, source);
  }

  protected PlaylistSearchPresenter() {
    // Passes null context, handler and view to the base class.
    super(null, null, null);
  }
}
