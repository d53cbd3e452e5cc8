/*
 * Pairs the history screen's presenter and view types with search contract interfaces.
 */
package unnamed;

import com.alpha.stream.data.item.LocalSong;

public interface HistoryContract {
    interface Presenter extends SearchContract.QueryPresenter{

    }
    interface View extends SearchContract.SearchPresenter {

    }
}
