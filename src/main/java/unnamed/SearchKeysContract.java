/*
 * Result callback for a key lookup: a list of T on success, or an error message.
 */
package unnamed;

import java.util.List;

public interface SearchKeysContract {

  public interface SearchKeysCallback<T> {
    void onResult(List<T> result);

    void onError(String error);
  }
}
