/*
 * Chains paged requests into one stream of pages. An outer Observable emits one inner fetch
 * Observable per page, and Observable.concat subscribes to them in order. Each page's doOnNext
 * hook counts items and then either ends the outer stream or emits the fetch for the next page. A
 * request therefore starts only after the previous page arrives.
 */
package unnamed;

import android.text.TextUtils;
import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public abstract class PageLoader {
    public interface PageFetcher<T> {
        Observable<? extends Page<T>> fetchPage(String query, int maxResults);
    }

    public static <T> Observable<Page<T>> loadPages(
            final PageFetcher<T> fetcher, final String query, final int pageSize, final int maxItems) {
        return Observable.concat(Observable.create(new Observable.OnSubscribe<Observable<? extends Page<T>>>() {
            // Running item count. It lives on the single OnSubscribe, so every subscription to the
            // returned Observable adds to the same total.
            int loaded;

            @Override
            public void call(Subscriber<? super Observable<? extends Page<T>>> subscriber) {
                emitFirstPage(subscriber);
            }

            public void emitFirstPage(final Subscriber<? super Observable<? extends Page<T>>> emitter) {
                if (emitter.isUnsubscribed()) { return; }

                // The first request passes the caller's query; later requests pass the previous
                // page's next token in its place.
                Observable<? extends Page<T>> onFirstPageCompleted = fetcher.fetchPage(query, pageSize);

                emitter.onNext(onFirstPageCompleted.doOnNext(pageAction(emitter, pageSize)));
            }

            // Emits the request for the next page until enough items are loaded or no next token is left
            final Action1<Page<T>> pageAction(final Subscriber<? super Observable<? extends Page<T>>> emitter, final int pageSize) {
                return new Action1<Page<T>>() {
                    @Override public void call(Page<T> t) {
                        onPage(t);
                    }

                    public void onPage(Page<T> page) {
                        if (emitter.isUnsubscribed()) { return; }
                        // The count runs before the page goes downstream, so the page that crosses
                        // the limit is still delivered. With pageSize 20 and maxItems 50, totals
                        // of 20, 40 and 60 end the stream after three pages and 60 items.
                        loaded += page.getItems().size();

                        if (loaded >= maxItems) {
                            emitter.onCompleted();
                            return;
                        }

                        if (TextUtils.isEmpty(page.getNextToken())) {
                            emitter.onCompleted();
                            return;
                        }

                        emitter.onNext(fetcher.fetchPage(page.getNextToken(), pageSize)
                                .doOnNext(pageAction(emitter, pageSize)));
                    }
                };
            }
        }));
    }
}
