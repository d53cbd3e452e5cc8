/*
 * Pairs the songs screen's presenter and view interfaces on the search contract.
 */
package unnamed;

public interface SongsContract {

    public interface SongsContractPresenter extends SearchContract.QueryPresenter {

    }

    public interface SongsContractView extends SearchContract.SearchPresenter {
    }

}
