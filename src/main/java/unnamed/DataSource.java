/*
 * Listener registry; a source reports each item's success with a result object, or its failure
 * with a throwable.
 */
package unnamed;

public interface DataSource {

    void addListener(Listener listener);

    void removeListener(Listener listener);

    interface Listener {
        void onSuccess(ItemData item, Object collection);

        void onError(ItemData item, Throwable throwable);
    }
}
