/*
 * Narrows search results to songs while keeping the parent's query, service and constructor. Each
 * Page<Song> is repackaged as a Page<TypedListItem> with the same items, label and next token, so
 * paging continues from the song endpoint's token.
 */
package unnamed;

import com.alpha.stream.data.I.Song;
import rx.functions.Func1;
import rx.Observable;

public class SongSearchResultPresenter extends SearchResultPresenter {

  public SongSearchResultPresenter(SearchResultContract.SearchResultScreen view) {
    super(view);
  }

  @Override protected Observable<Page<TypedListItem>> fetchPage(String pageToken, int source) {
    return service.searchSongs(query, pageToken, source)
        .map(new Func1<Page<Song>, Page<TypedListItem>>() {
          @Override public Page<TypedListItem> call(Page<Song> page) {
            return new Page<TypedListItem>(page.getItems(), page.getLabel(), page.getNextToken());
          }
        });
  }
}
