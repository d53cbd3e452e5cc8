/*
 * Pairs a search result presenter that accepts a query with a screen that supplies its Context.
 */
package unnamed;

import android.content.Context;

public interface SearchResultContract {

  public interface SearchResultView extends ControlContract.ControlView {
    void setQuery(String query);
  }

  public interface SearchResultScreen
      extends ControlContract.ControlPresenter {
    Context getContext();
  }
}
