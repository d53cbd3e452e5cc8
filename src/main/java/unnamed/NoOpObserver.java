package unnamed;

/**
 * Observer that ignores completion, errors and items.
 */
public class NoOpObserver<T> implements emd<T> {
    private static final emd<Object> NO_OP = new emd<Object>() {
        @Override
        public void t_() {

        }

        @Override
        public void a(Throwable e) {

        }

        @Override
        public void a_(Object o) {

        }
    };

    public static <X> emd<X> getNoOp() {
        // The unchecked cast holds because NO_OP never reads the item it receives.
        return (emd<X>) NO_OP;
    }

    @Override
    public void t_() {
        /* no-op */
    }

    @Override
    public void a(Throwable e) {
        /* no-op */
    }

    @Override
    public void a_(T t) {
        /* no-op */
    }
}
