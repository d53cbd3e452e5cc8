package unnamed;

import com.alpha.stream.data.I.Song;
import rx.functions.Func1;
import rx.Observable;

/**
 * Song-only search whose pages are converted to ListItem pages.
 */
public class SongSearchResultPresenter extends SearchResultPresenter {

  public SongSearchResultPresenter(SearchResultContract.SearchResultScreen view) {
    super(view);
  }

  @Override protected Observable<Page<ListItem2>> fetchPage(String pageToken, int source) {
    return service.searchSongs(query, pageToken, source)
        .map(new Func1<Page<Song>, Page<ListItem2>>() {
          @Override public Page<ListItem2> call(Page<Song> page) {
            // Keeps items, label and next token, so paging continues the song search.
            return new Page<ListItem2>(page.getItems(), page.getLabel(), page.getNextToken());
          }
        });
  }
}
