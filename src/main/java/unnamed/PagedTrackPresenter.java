/*
 * Fetches search result pages in one of two modes. By default it searches playlists and re-wraps
 * each page as generic list items; any other mode fetches items directly. setMode changes the
 * source for later fetches, and the constructor starts in MODE_DEFAULT.
 */
package unnamed;

import com.alpha.stream.data.I.IPlaylist;
import rx.functions.Func1;
import rx.Observable;

public class PagedTrackPresenter extends SearchResultPresenter {
    /**
     * Modes are compared with ==, so any value other than MODE_DEFAULT, not only MODE_ALTERNATE,
     * takes the fetchItems path.
     */
    public static int MODE_DEFAULT = 0;
    public static int MODE_ALTERNATE = 1;
    private int mode;

    public PagedTrackPresenter(SearchResultContract.SearchResultScreen screen) {
        super(screen);
        this.mode = MODE_DEFAULT;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    protected Observable<Page<TypedListItem>> fetchPage(String nextToken, int remaining) {
        if (this.mode == MODE_DEFAULT) {
            // Re-wrap the playlist page as a page of generic list items.
            return this.service.searchPlaylists(this.query, nextToken, remaining).map(new Func1<Page<IPlaylist>, Page<TypedListItem>>() {
                @Override
                public Page<TypedListItem> call(Page<IPlaylist> page) {
                    // The label and next token are carried over, so paging continues from the
                    // playlist search.
                    return new Page<>(page.getItems(), page.getLabel(), page.getNextToken());
                }
            });
        }
        return this.service.fetchItems(this.query, nextToken, remaining);
    }
}
