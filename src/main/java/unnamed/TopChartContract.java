package unnamed;

import android.content.Context;

/**
 * Contract for the top chart screen's presenter and view.
 */
public interface TopChartContract {
    public interface Presenter extends ControlContract.ControlView, SearchContract.SearchView2 {
    }

    public interface View2 extends ControlContract.ControlPresenter {

        /**
         * The presenter needs the view's context to build and inject itself.
         */
        Context getContext();
    }
}
