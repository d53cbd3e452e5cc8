/*
 * Turns each page of songs from the injected data source into a chart layout. The layout is the
 * first song as a large picture, a divider, up to three rows of two songs, another divider, then
 * the remaining songs. The flatMap passes the page through, and its result selector does the
 * rebuilding while keeping the source page's label and next token. It also saves the large song's
 * thumbnail in preferences.
 */
package unnamed;

import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.item.DivideLineItem;
import com.alpha.stream.data.item.LargePictureSong;
import com.alpha.stream.data.item.ListItem;

import java.util.LinkedList;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.Observable;

public class TopChartPresenter extends BaseListPresenter<TopChartContract.View,Song> implements TopChartContract.Presenter {

    MusicDataSource dataSource;
    LocalDao localDao;

    public TopChartPresenter(TopChartContract.View view) {
        // The view must return a non-null context. It is used as the context, as the optional
        // intent handler and for the component lookup.
        super(view.getContext(), view.getContext() instanceof IntentHandler ? (IntentHandler) view.getContext() : null, view);
        ((StreamAppComponent) ComponentLocator.get(view.getContext())).inject(this);
    }

    @Override
    protected Observable<Page<Song>> fetchPage(String nextToken, final int page) {
        return dataSource.fetchPage(nextToken, page)
                .flatMap(new Func1<Page<Song>, Observable<?>>() {
                    @Override
                    public Observable<?> call(Page<Song> page) {
                        // Emits the page itself, so the selector below receives it both as page
                        // and as extra; extra is not used.
                        return Observable.just(page);
                    }
                }, new Func2<Page<Song>, Object, Page<Song>>() {
                    @Override
                    public Page<Song> call(Page<Song> page, Object extra) {
                       // An empty page is returned as it came.
                       if (!page.getItems().isEmpty()) {
                           LinkedList temp = new LinkedList<>(page.getItems());
                           LinkedList items = new LinkedList<>();

                           LargePictureSong largePictureSong = new LargePictureSong();
                           // The first song's fields are copied into a new LargePictureSong. For
                           // eight songs s1 to s8 the result is: large s1, divider, [s2,s3],
                           // [s4,s5], [s6,s7], divider, s8.
                           largePictureSong.copyFrom((Song) temp.getFirst());
                           temp.removeFirst();
                           items.addFirst(largePictureSong);
                           items.add(new DivideLineItem());

                           // Takes up to six songs after the first, two a row; a shorter page
                           // fills fewer rows and an odd song left over stays in the list below.
                           for (int index = 0; index < 3 && temp.size() > 1; index++) {
                               ListItem mixedListItem = new ListItem();
                               for (int j = 0; j < 2; j++) {
                                   mixedListItem.addItem(temp.getFirst());
                                   temp.removeFirst();
                               }
                               items.add(mixedListItem);
                           }
                           items.add(new DivideLineItem());
                           items.addAll(temp);
                           // Index 0 is always the large song, so every non-empty page stores its
                           // thumbnail under top_chart_playlist_thumbnail.
                           Preferences.putString("top_chart_playlist_thumbnail",((LargePictureSong)items.get(0)).thumbnail);
                           return new Page<>(items, page.getLabel(), page.getNextToken());
                       }
                       return page;
                    }
                });
    }


    /**
     * Results are ignored by this presenter.
     */
    @Override
    public void onResult(String result) {

    }
}
