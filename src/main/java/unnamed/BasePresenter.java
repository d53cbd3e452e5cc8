/*
 * Base for presenters tied to one view and the Lifecycle callbacks; it lends subclasses a lazily
 * made CompositeSubscription that is cleared on resume and on destroy.
 */
package unnamed;

import rx.subscriptions.CompositeSubscription;

public abstract class BasePresenter<V extends Viewable> implements Lifecycle {

    private final V view;
    private CompositeSubscription disposables;
    /**
     * Set true in onResume and false in onPause.
     */
    private boolean active;

    public BasePresenter(V view) {
        this.view = view;
    }

    protected V getView() {
        return view;
    }

    @Override
    public void onPause() {
        this.active = false;
    }

    @Override
    public void onDestroy() {
        // clear, not unsubscribe, keeps the composite usable if getDisposables is called again.
        if (disposables != null) {
            disposables.clear();
        }
    }

    protected CompositeSubscription getDisposables() {
        if (disposables == null) {
            disposables = new CompositeSubscription();
        }
        return disposables;
    }

    @Override
    public void onResume() {
        // Drops subscriptions added before this resume, so none carry over from an earlier visible
        // period.
        if (disposables != null) {
            disposables.clear();
        }
        this.active = true;
    }
}
