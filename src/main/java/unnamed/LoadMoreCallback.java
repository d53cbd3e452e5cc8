package unnamed;

import java.util.List;

/**
 * Every stage of a load says whether it is for the first page, along with its items or error.
 */
public interface LoadMoreCallback<T> {
    void onLoading(boolean firstPage);
    void onLoaded(List<T> items, boolean firstPage, boolean hasMore);
    void onError(Throwable exception, boolean firstPage);
}
