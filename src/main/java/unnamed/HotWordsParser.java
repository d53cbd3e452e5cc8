package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Reads the trending words that TrendingClient fetches and caches under "hot_words_json": a JSON
 * array of strings, for example ["word one","word two"].
 */
public class HotWordsParser {

    /**
     * Malformed JSON, or JSON that is not an array, becomes IllegalArgumentException, so callers
     * catch that rather than JSONException.
     */
    public static List<String> parse(String json) {
        try {
            JSONArray array = new JSONArray(json);
            List<String> words = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                words.add(array.getString(i));
            }
            return words;
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
