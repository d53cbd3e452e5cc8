/*
 * Pages mixed search results for the stored query through the injected MusicDataSource. The
 * constructor passes the view's Context to the base class, and also passes it as IntentHandler
 * when the Context implements that interface. Only after that does it inject service and dao.
 */
package unnamed;

import rx.Observable;

public class SearchResultPresenter
    extends BaseListPresenter<SearchResultContract.SearchResultScreen, TypedListItem>
    implements SearchResultContract.SearchResultView {

  protected MusicDataSource service;
  LocalDao dao;

  protected String query;

  public SearchResultPresenter(SearchResultContract.SearchResultScreen view) {
    super(view.getContext(),
        view.getContext() instanceof IntentHandler ? (IntentHandler) view.getContext() : null, view);
    ((AppComponent) ComponentLocator.from(view.getContext())).inject(this);
  }

  @Override public void setQuery(String query) {
    this.query = query;
  }

  @Override protected Observable<Page<TypedListItem>> fetchPage(String pageToken, int source) {
    return service.fetchItems(query, pageToken, source);
  }
}
