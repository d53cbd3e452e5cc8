package unnamed;

import android.text.TextUtils;

public abstract class PageLoader {
    /**
     * The query argument is the search text for the first page and the previous page's nextToken
     * after that.
     */
    public interface PageFetcher<T> {
        emc<? extends Page<T>> fetchPage(String query, int maxResults);
    }

    /**
     * Keeps fetching pages of pageSize until at least maxItems items are counted or no next token
     * remains, so the total can exceed maxItems by up to one page.
     */
    public static <T> emc<Page<T>> loadPages(
            final PageFetcher<T> fetcher, final String query, final int pageSize, final int maxItems) {
        return emc.a(emc.a(new emc.a<emc<? extends Page<T>>>() {
            // Running item count, shared by every page of this single subscription.
            int loaded;

            @Override
            public void call(emi<? super emc<? extends Page<T>>> subscriber) {
                emitFirstPage(subscriber);
            }

            public void emitFirstPage(final emi<? super emc<? extends Page<T>>> emitter) {
                // Does nothing once the subscriber has unsubscribed.
                if (emitter.b()) { return; }

                emc<? extends Page<T>> onFirstPageCompleted = fetcher.fetchPage(query, pageSize);

                emitter.a_(onFirstPageCompleted.b(pageAction(emitter, pageSize)));
            }

            // Emits the request for the next page until enough items are loaded or no next token is left
            final emx<Page<T>> pageAction(final emi<? super emc<? extends Page<T>>> emitter, final int pageSize) {
                return new emx<Page<T>>() {
                    @Override public void call(Page<T> t) {
                        onPage(t);
                    }

                    public void onPage(Page<T> page) {
                        if (emitter.b()) { return; }
                        // Example: pageSize 20 and maxItems 50 stops after the third page with 60
                        // items.
                        loaded += page.getItems().size();

                        if (loaded >= maxItems) {
                            emitter.t_();
                            return;
                        }

                        if (TextUtils.isEmpty(page.getNextToken())) {
                            emitter.t_();
                            return;
                        }

                        emitter.a_(fetcher.fetchPage(page.getNextToken(), pageSize)
                                .b(pageAction(emitter, pageSize)));
                    }
                };
            }
        }));
    }
}
