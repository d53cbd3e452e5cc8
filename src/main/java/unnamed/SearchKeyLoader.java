/*
 * Loads stored search keys off the main thread and reports their names to a callback. The
 * constructor injects dao through the app component, so loadSearchKeys may run right after
 * construction. The query runs on the io scheduler, and both outcomes arrive on the main thread.
 */
package unnamed;

import android.content.Context;

import com.alpha.stream.data.db.entity.SearchKeyEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.schedulers.Schedulers;
import rx.functions.Action1;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class SearchKeyLoader {

  LocalDao dao;

  private SearchKeysContract.SearchKeysCallback<String> callback;

  public SearchKeyLoader(Context context, SearchKeysContract.SearchKeysCallback<String> callback) {
    ((AppComponent) ComponentLocator.from(context.getApplicationContext())).inject(this);
    this.callback = callback;
  }

  public void loadSearchKeys() {
    Observable.fromCallable(new Callable<List<SearchKeyEntity>>() {
      @Override public List<SearchKeyEntity> call() throws Exception {
        return dao.getSearchKeys(0, 9);
      }
    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<SearchKeyEntity>>() {
      @Override public void call(List<SearchKeyEntity> keyEntityList) {
        List<String> keyNames = new ArrayList<>();
        // A null or empty list counts as failure, so callers never receive an empty onResult list.
        if (keyEntityList != null && keyEntityList.size() != 0) {
          for (SearchKeyEntity key : keyEntityList) {
            keyNames.add(key.getKeyName());
          }
          callback.onResult(keyNames);
        } else {
          callback.onError("list is null");
        }
      }
    }, new Action1<Throwable>() {
      @Override public void call(Throwable throwable) {
        // A failing query reports the throwable's message, which may be null.
        callback.onError(throwable.getMessage());
      }
    });
  }
}
