/*
 * Adds no methods to SearchContract.SearchPresenter; GenresSearchFragment implements it.
 */
package unnamed;

public interface SearchContractView extends SearchContract.SearchPresenter {
}
