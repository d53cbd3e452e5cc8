/*
 * Tests HomeActivity's search box, its results, suggestions, history and hot words against the
 * test server. Failures are forced by pointing the "stream.server" system property at an
 * unreachable port, always restored in finally. Lists are read by binding each adapter item
 * afresh, and analytics hits are read back from the app's tracker. Each start() builds a new
 * HomeActivity, and find searches its fragments recursively.
 */
package com.alpha.stream.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alpha.stream.R;
import com.alpha.stream.TestServer;
import com.alpha.stream.data.db.entity.SearchKeyEntity;
import com.alpha.stream.ui.home.HomeActivity;
import com.alpha.stream.ui.home.search.AutoSearchFragment;
import com.alpha.stream.ui.home.search.SearchResultFragment;
import com.alpha.stream.ui.home.search.SearchSuggestionFragment;
import com.alpha.stream.ui.home.search.history.HistoryViewFragment;
import com.alpha.stream.ui.home.search.search_word.HotWordView;
import com.jakewharton.u2020.ui.misc.BetterViewAnimator;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppComponent;
import unnamed.ComponentLocator;
import unnamed.DataSourceComponent;
import unnamed.LocalDao;
import unnamed.Preferences;
import unnamed.SearchResultListFragment;

/** Jobs 12-15: search and its results, suggestions, search history, hot words; run from HomeActivity. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {
    /**
     * Null at the start of each test, as JUnit builds a new instance per test; start() replaces
     * it.
     */
    private HomeActivity activity;

    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    @Test
    public void searchShowsResultsAndLoadsTheNextPage() throws Exception {
        // true submits the query, not only typing it.
        openSearchBox().searchView.setQuery("in", true);
        // 6 songs match "in": the stub's page holds 5, the 6th comes with the continuation
        waitUntil(() -> results().size() == 6);
        // one search-start event for the query, not one per page
        assertEquals(1, hits("start").stream().filter(hit -> "in".equals(hit.get("label"))).count());
        assertTrue(results().get(0), results().get(0).contains("Midnight Engine"));
        assertTrue(results().get(5), results().get(5).contains("River of Light"));
    }

    @Test
    public void aFailedSearchFallsBackToTheSongSearch() throws Exception {
        AutoSearchFragment box = openSearchBox();
        // m.youtube.com unreachable; api.example stays reachable: its Retrofit client was built at start
        String server = System.setProperty("stream.server", "http://127.0.0.1:1");
        try {
            box.searchView.setQuery("rain", true);
            // The fallback's two songs appear.
            waitUntil(() -> results().size() == 2);
        } finally {
            System.setProperty("stream.server", server);
        }
        // The failed search sends one "search_data" hit.
        assertEquals(1, searchErrors());
        assertTrue(results().toString(), results().get(0).contains("Neon Rain"));
    }

    @Test
    public void theSongSearchFallbackStopsAfterFourRetries() throws Exception {
        String server = System.setProperty("stream.server", "http://127.0.0.1:1");
        try {
            openSearchBox().searchView.setQuery("rain", true);
            // Five errors: the first try plus four retries.
            waitUntil(() -> searchErrors() == 5);
            // The pause then idle gives a sixth error time to show if one came.
            Thread.sleep(300);
            idle();
        } finally {
            System.setProperty("stream.server", server);
        }
        assertEquals(5, searchErrors());
        // The result list's animator ends on its error child.
        BetterViewAnimator states = find(SearchResultListFragment.class).getView().findViewById(R.id.view_animator);
        assertEquals(R.id.view_animator_error, states.getDisplayedChildId());
    }

    @Test
    public void typingShowsSuggestionsAndTappingOneSearchesIt() throws Exception {
        // false only types the text, which is what brings suggestions.
        openSearchBox().searchView.setQuery("neo", false);
        waitUntil(() -> rows(suggestionList()).equals(Arrays.asList("Neon Rain")));
        rowView(suggestionList(), "Neon Rain").findViewById(R.id.search_suggestion_item_title).performClick();
        waitUntil(() -> results().size() == 1 && results().get(0).contains("Neon Rain"));
    }

    @Test
    public void searchHistoryIsSavedListedDeletedAndCleared() throws Exception {
        searchAndComeBack("rain");
        searchAndComeBack("light");
        // Newest first, followed by the clear row.
        waitUntil(() -> rows(suggestionList()).equals(Arrays.asList("light", "rain", "Clear search history")));

        rowView(suggestionList(), "rain").findViewById(R.id.delete_search_history_item).performClick();
        idle();
        assertEquals(Arrays.asList("light"), savedKeys());
        // Deleting a row removes both its stored key and its row.
        assertEquals(Arrays.asList("light", "Clear search history"), rows(suggestionList()));

        rowView(suggestionList(), "Clear search history").findViewById(R.id.clear_search_history).performClick();
        // Clearing empties both the list and the stored keys.
        waitUntil(() -> rows(suggestionList()).isEmpty());
        assertEquals(Arrays.asList(), savedKeys());
    }

    @Test
    public void hotWordsShowTrendingWordsAndATapSearchesIt() throws Exception {
        start();
        waitUntil(() -> "Pulse Runner".equals(hotWord(R.id.word_1).getText().toString()));
        // The fetched words are cached as JSON under "hot_words_json".
        assertTrue(Preferences.getString("hot_words_json", ""), Preferences.getString("hot_words_json", "").startsWith("[\"Pulse Runner\",\"Midnight Engine\""));
        // The eleventh slot stays hidden, so there are at most ten words.
        assertEquals(View.GONE, hotWord(R.id.word_11).getVisibility());

        hotWord(R.id.word_3).performClick();
        waitUntil(() -> results().size() == 1 && results().get(0).contains("Neon Rain"));
        // Tapping a hot word searches it and saves it as a history key.
        assertEquals(Arrays.asList("Neon Rain"), savedKeys());
    }

    @Test
    public void hotWordsShowTheCacheWhenTheNetworkFailsThenTheFreshWords() throws Exception {
        Preferences.putString("hot_words_json", "[\"Cached One\",\"Cached Two\"]");
        String server = System.setProperty("stream.server", "http://127.0.0.1:1");
        try {
            start();
            Thread.sleep(300);
            idle();
        } finally {
            System.setProperty("stream.server", server);
        }
        assertEquals("Cached Two", hotWord(R.id.word_2).getText().toString());
        // Slots without a cached word are hidden.
        assertEquals(View.GONE, hotWord(R.id.word_3).getVisibility());
        // A failed fetch leaves the cache unchanged.
        assertEquals("[\"Cached One\",\"Cached Two\"]", Preferences.getString("hot_words_json", ""));

        // with the network back the cached words show first, then the 10 fresh ones
        start();
        waitUntil(() -> "Pulse Runner".equals(hotWord(R.id.word_1).getText().toString()));
        assertEquals("Neon Rain", hotWord(R.id.word_3).getText().toString());
        assertEquals(View.VISIBLE, hotWord(R.id.word_3).getVisibility());
    }

    @Test
    public void historyButtonsShowTheNineNewestKeysOnceEach() throws Exception {
        for (int i = 1; i <= 11; i++) {
            saveKey("key" + i);
        }
        // Saving "key3" again moves it to the front, not adding a second copy.
        saveKey("key3");
        start();
        RecyclerView buttons = find(HistoryViewFragment.class).getView().findViewById(R.id.recycler_view);
        waitUntil(() -> !rows(buttons).isEmpty());
        // Nine buttons: key3, then key11 down to key4; key1 and key2 are left out.
        assertEquals(Arrays.asList("key3", "key11", "key10", "key9", "key8", "key7", "key6", "key5", "key4"), rows(buttons));
    }

    // ---- helpers ----

    private void start() {
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
    }

    /** The home screen's search action opens the search box. */
    private AutoSearchFragment openSearchBox() {
        start();
        // Menu.FIRST is the home screen's search action.
        shadowOf(activity).clickMenuItem(Menu.FIRST);
        idle();
        return find(AutoSearchFragment.class);
    }

    private void searchAndComeBack(String query) throws InterruptedException {
        // Opens the search box only for the first query of a test.
        if (activity == null) {
            openSearchBox();
        }
        find(AutoSearchFragment.class).searchView.setQuery(query, true);
        waitUntil(() -> !results().isEmpty());
        // a tap on the results' toolbar goes back to the search box
        find(SearchResultFragment.class).getView().findViewById(R.id.toolbar).performClick();
        idle();
        // the box still holds the query; emptied, it shows the history
        find(AutoSearchFragment.class).searchView.setQuery("", false);
    }

    private RecyclerView suggestionList() {
        return find(SearchSuggestionFragment.class).getView().findViewById(android.R.id.list);
    }

    private List<String> results() {
        SearchResultListFragment results = find(SearchResultListFragment.class);
        // Empty while the fragment or its view is missing, so waitUntil can poll before it
        // appears.
        return results == null || results.getView() == null ? new ArrayList<>() : rows(results.getRecyclerView());
    }

    private TextView hotWord(int id) {
        return find(HotWordView.class).getView().findViewById(id);
    }

    private LocalDao dao() {
        // The app's component supplies the same data source the screens use.
        return ((DataSourceComponent) ComponentLocator.locate(RuntimeEnvironment.getApplication())).getDataSource();
    }

    private void saveKey(String key) throws InterruptedException {
        SearchKeyEntity entity = new SearchKeyEntity();
        entity.setKeyName(key);
        dao().insert(entity);
        // Keeps each insert at least 2 ms after the one before, for the newest-first order the
        // history test expects.
        Thread.sleep(2);
    }

    private List<String> savedKeys() {
        List<String> keys = new ArrayList<>();
        // Reads up to the first 10 keys.
        for (SearchKeyEntity key : dao().getSearchKeys(0, 10)) {
            keys.add(key.getKeyName());
        }
        return keys;
    }

    private long searchErrors() {
        return hits("search_data").size();
    }

    /** The analytics hits the app sent with this action. */
    private static List<Map<String, String>> hits(String action) {
        // Every hit the tracker sent whose "action" equals the argument.
        return ((AppComponent) ComponentLocator.from(RuntimeEnvironment.getApplication())).getAnalyticsTracker()
                .getSentHits().stream().filter(hit -> action.equals(hit.get("action"))).collect(Collectors.toList());
    }

    private <T> T find(Class<T> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    @SuppressWarnings("unchecked")
    private static <T> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return (T) f;
            T child = find(f.getChildFragmentManager(), type);
            if (child != null) return child;
        }
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Up to 500 rounds of idling plus a 10 ms sleep, roughly 5 s, then fails.
     */
    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    /** The shown row of a list that holds the text. */
    private static View rowView(RecyclerView list, String text) throws InterruptedException {
        for (int frame = 0; frame < 50; frame++) {
            // Each round runs 100 ms of looper time, for up to 50 rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // a frame lays the list out
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no row " + text + " in " + rows(list));
    }

    /** The texts of every row of a list, each row bound as the list binds it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List<String> rows(RecyclerView list) {
        // Binds every adapter item, not only the laid-out children, so rows out of view are
        // counted too.
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            List<String> texts = texts(holder.itemView);
            // A row's visible texts are joined with "|"; rows with no visible text are skipped.
            if (!texts.isEmpty()) out.add(String.join("|", texts));
        }
        return out;
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A hidden view adds nothing, and neither do its children.
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
