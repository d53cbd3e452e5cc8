/*
 * Callback pair for a keyword load: the keyword list on success, or a bare error signal.
 */
package unnamed;

import java.util.List;

public interface HotWordsContract {
  public interface HotWordsCallback {
    void onLoaded(List<String> keywords);

    void onError();
  }
}
