/*
 * Adds no methods to SearchContract.QueryPresenter; GenresSearchPresenter implements it.
 */
package unnamed;

public interface SearchContractPresenter extends SearchContract.QueryPresenter {

}
