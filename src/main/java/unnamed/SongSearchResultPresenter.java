package unnamed;

import com.alpha.stream.data.I.Song;

/**
 * Song-only search whose pages are converted to ListItem pages.
 */
public class SongSearchResultPresenter extends SearchResultPresenter {

  public SongSearchResultPresenter(SearchResultContract.SearchResultScreen view) {
    super(view);
  }

  @Override protected Observable<Page<ListItem>> fetchPage(String pageToken, int source) {
    return service.searchSongs(query, pageToken, source)
        .map(new Func1<Page<Song>, Page<ListItem>>() {
          @Override public Page<ListItem> call(Page<Song> page) {
            // Keeps items, label and next token, so paging continues the song search.
            return new Page<ListItem>(page.getItems(), page.getLabel(), page.getNextToken());
          }
        });
  }
}
