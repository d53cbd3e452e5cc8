/*
 * Declares the top chart presenter and view types; the view must also expose its Context.
 */
package unnamed;

import android.content.Context;

public interface TopChartContract {
    public interface Presenter extends ControlContract.ControlView, SearchContract.QueryPresenter {
    }

    public interface View extends ControlContract.ControlPresenter {

        Context getContext();
    }
}
