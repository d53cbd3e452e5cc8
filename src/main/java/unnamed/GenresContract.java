/*
 * Groups the genres screen's presenter and view interfaces, both built on the search contract.
 */
package unnamed;

import com.alpha.stream.data.genres.IGenres;

public interface GenresContract {

    public interface GenresContractPresenter extends SearchContract.QueryPresenter {

    }

    public interface GenresContractView extends SearchContract.SearchPresenter {

    }

}
