/*
 * Pause, resume and destroy callbacks, as implemented by BasePresenter.
 */
package unnamed;

public interface Lifecycle {

    void onPause();

    void onDestroy();

    void onResume();

}
