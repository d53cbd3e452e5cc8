/*
 * Fetches search suggestions for a query as a list of strings. fetchSuggestions wraps a blocking
 * HTTP GET in an Observable, so nothing is sent until it is subscribed. Any exception thrown while
 * fetching or parsing reaches the subscriber as an error.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import rx.Observable;

public class SearchSuggestions {

    public Observable<List<String>> fetchSuggestions(final String query) {
        return Observable.fromCallable(new Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {
                // String.valueOf turns a null query into the text "null" before encoding, and
                // URLEncoder encodes spaces as "+".
                URL url = new URL(ServerSetting.url("http://suggestqueries.google.com/complete/search?client=youtube&ds=yt&client=firefox&q="+URLEncoder.encode(String.valueOf(query), "UTF-8")));
                HttpURLConnection http = (HttpURLConnection) url.openConnection();
                http.setDoInput(true);
                http.setUseCaches(false);
                // The 2000 ms limit applies to connecting only.
                http.setConnectTimeout(2000);
                http.setRequestMethod("GET");

                InputStream inputStream = http.getInputStream();
                InputStreamReader reader = new InputStreamReader(inputStream);
                BufferedReader br = new BufferedReader(reader,256);
                StringBuilder builder = new StringBuilder();
                String line;
                while((line=br.readLine())!=null) builder.append(line);

                br.close();
                reader.close();
                inputStream.close();

                String jsonStr = builder.toString();
                JSONArray arr = new JSONArray(jsonStr);
                // The second element of the top-level array holds the suggestions; for example,
                // ["ab",["ab c","ab d"]] gives ["ab c","ab d"].
                JSONArray array = arr.getJSONArray(1);
                List list = new ArrayList();
                for (int i = 0; i < array.length(); i++) {
                    list.add(array.getString(i));
                }
                return list;
            }
        });
    }

}
