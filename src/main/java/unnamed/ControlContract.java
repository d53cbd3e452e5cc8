/*
 * Pairs a view told of loading and error state with a presenter receiving paged load callbacks.
 */
package unnamed;

public interface ControlContract {
    interface ControlView extends IntentHandler, Lifecycle {
        void onStateChanged(boolean isLoading, int errorMsg);
    }

    interface ControlPresenter<P extends ControlView, T extends TypedListItem> extends Viewable<P>, LoadMoreCallback<T> {
    }

}
