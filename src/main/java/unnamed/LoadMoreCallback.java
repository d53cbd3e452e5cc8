package unnamed;

import java.util.List;

/**
 * Every stage of a load passes an empty flag, along with its items or error.
 */
public interface LoadMoreCallback<T> {
    void onLoading(boolean empty);
    void onLoaded(List<T> items, boolean goodAccount, boolean empty);
    void onError(Throwable exception, boolean empty);
}
