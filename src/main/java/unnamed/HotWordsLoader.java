/*
 * Fetches trending keywords over HTTP, parses the JSON body and hands non-empty results to the
 * callback on the main thread. The last body handled is cached in Preferences under
 * "hot_words_json". A body identical to the cached one ends the load with no callback at all.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class HotWordsLoader {

  private HotWordsContract.HotWordsCallback callback;

  private TrendingClient client;

  public HotWordsLoader(Context context, HotWordsContract.HotWordsCallback callback) {
    this.callback = callback;
    client = new TrendingClient(context);
  }

  public void load() {
    client.fetchTrending(new Callback() {
      @Override public void onFailure(Call call, IOException e) {
        // Runs on the HTTP client's callback thread, not on the main thread.
        callback.onError();
      }

      @Override public void onResponse(Call call, Response response) throws IOException {
        if (response.isSuccessful()) {
          final String json = response.body().string();

          if (!TextUtils.isEmpty(json)) {
            try {
              // Nothing to do when the response matches the cached one
              if (TextUtils.equals(json, Preferences.getString("hot_words_json", ""))) {
                return;
              }

              final List<String> keywords = HotWordsParser.parse(json);

              // An empty parse result still falls through and is cached, so the callback hears
              // nothing until the body changes.
              if (keywords.size() > 0 && callback != null) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                  @Override public void run() {
                    callback.onLoaded(keywords);
                  }
                });
              }

              // Written only after parsing succeeds, so a body that throws while parsing is not
              // cached and is parsed again on the next load.
              Preferences.putString("hot_words_json", json);
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        } else {
          response.close();
        }
      }
    });
  }
}
