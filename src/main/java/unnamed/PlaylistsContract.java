/*
 * Pairs the playlists screen's presenter and view interfaces on the search contract.
 */
package unnamed;

public interface PlaylistsContract {

    public interface PlaylistsContractPresenter extends SearchContract.QueryPresenter {
    }

    public interface PlaylistsContractView extends SearchContract.SearchPresenter {
    }

}
