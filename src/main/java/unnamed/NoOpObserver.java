/*
 * Observers that ignore every event, errors included, for subscriptions whose results are not
 * needed. getNoOp hands out one shared instance cast to the caller's type, which works because it
 * never reads its values.
 */
package unnamed;

import rx.Observer;

public class NoOpObserver<T> implements Observer<T> {
    private static final Observer<Object> NO_OP = new Observer<Object>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(Object o) {

        }
    };

    public static <X> Observer<X> getNoOp() {
        return (Observer<X>) NO_OP;
    }

    @Override
    public void onCompleted() {
        /* no-op */
    }

    @Override
    public void onError(Throwable e) {
        /* no-op */
    }

    @Override
    public void onNext(T t) {
        /* no-op */
    }
}
