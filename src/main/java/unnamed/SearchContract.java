/*
 * Adds a query view receiving String results and a search presenter built on the control
 * presenter.
 */
package unnamed;

public interface SearchContract {
    interface QueryPresenter extends ControlContract.ControlView {

        void onResult(String items);
    }

    interface SearchPresenter<P extends ControlContract.ControlView, T extends TypedListItem> extends ControlContract.ControlPresenter {
    }

}
