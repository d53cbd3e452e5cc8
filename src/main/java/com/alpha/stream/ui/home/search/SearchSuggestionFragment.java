/*
 * Runs the search input screen: a SearchView above one list that shows either saved search history
 * or keyword suggestions. Typed text goes to SearchSuggestPresenter, which answers through
 * showSuggestions, showHistory and onHistoryCleared. Each of these swaps or refills the list's
 * adapter. Submitting, tapping a suggestion or tapping a history row calls search, which sends an
 * ACTION_SEARCH intent and stores the keyword so it shows up in history later. Back first returns
 * from suggestions to history and only then pops the fragment.
 */
package com.alpha.stream.ui.home.search;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import com.alpha.stream.R;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alpha.stream.data.db.entity.SearchKeyEntity;
import com.alpha.stream.data.item.ClearSearchItem;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.analytics.Tracker;
import unnamed.StreamAppComponent;
import unnamed.BackPressHandler;
import unnamed.BaseFragment;
import unnamed.ComponentLocator;
import unnamed.ItemData;
import unnamed.KeywordAdapter;
import unnamed.TypedListItem;
import unnamed.LocalDao;
import unnamed.RefineSearchLogger;
import unnamed.SearchSuggestContract;
import unnamed.SearchSongLogger;
import unnamed.SearchSuggestPresenter;
import unnamed.SkinManager;
import android.support.v7.app.AppCompatActivity;

public class SearchSuggestionFragment extends BaseFragment implements BackPressHandler, SearchSuggestContract.View {

    /**
     * Stores searched keywords and deletes single ones. It is null until inject runs in
     * onViewCreated.
     */
    public LocalDao searchKeyRepository;

    public Tracker viewModelFactory;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.search_view)
    protected SearchView searchView;
    @BindView(android.R.id.list)
    RecyclerView recyclerView;
    private SearchSuggestPresenter<SearchSuggestionFragment> suggestionPresenter;
    /**
     * Both adapters are created lazily on first use and reused afterwards. The list switches
     * between them by setting its adapter.
     */
    private KeywordAdapter suggestionAdapter;
    private SearchHistoryAdapter<TypedListItem> historyAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_suggestion, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // The listener installed here calls suggestionPresenter, which is created a few lines
        // below in this same call.
        setupSearchView();
        ((StreamAppComponent) ComponentLocator.getComponent(getContext().getApplicationContext())).inject(this);
        suggestionPresenter = new SearchSuggestPresenter<>(this, getActivity());
        SkinManager.getInstance().apply(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // onViewCreated has already created the presenter, so this loads history and the screen
        // opens on the history list.
        clearSuggestions();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (!isAdded()) {
            return false;
        }
        int itemId = item.getItemId();
        if (itemId == android.R.id.home && getHostActivity() != null) {
            getHostActivity().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void setupSearchView() {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String text) {
                search(text);
                SearchSongLogger.logSearch("user_input_search");
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Clearing the box reloads history, so an empty query always brings the history
                // list back.
                if (!TextUtils.isEmpty(newText)) {
                    suggestionPresenter.loadSuggestions(newText);
                } else {
                    clearSuggestions();
                }
                return false;
            }
        });
    }

    /**
     * Despite the name, this asks the presenter to reload history. The null check covers calls
     * made before onViewCreated has created the presenter.
     */
    private void clearSuggestions() {
        if (suggestionPresenter != null) {
            suggestionPresenter.loadHistory();
        }
    }

    @Override
    public void showSuggestions(List<String> keywordList) {
        // A null or empty result returns early and keeps whatever list is already shown, usually
        // the history.
        if (keywordList == null || keywordList.size() == 0) {
            return;
        }
        // The listener is fixed when the adapter is first built; later calls only swap its keyword
        // list.
        if (suggestionAdapter == null) {
            suggestionAdapter = new KeywordAdapter(keywordList, new KeywordAdapter.KeywordListener() {
                @Override
                public void onKeywordClicked(String keyword) {
                    search(keyword);
                    SearchSongLogger.logSearch("suggestion_search");
                }

                @Override
                public void onKeywordDeleted(String keyword) {
                    refineSearch(keyword, "refine_suggestion");
                }
            });
        }
        suggestionAdapter.setKeywords(keywordList);
        // Setting the adapter every time switches the list from history to suggestions. The
        // single-column layout manager from showHistory stays in use.
        recyclerView.setAdapter(suggestionAdapter);
        suggestionAdapter.notifyDataSetChanged();
    }

    /**
     * Copies the keyword into the SearchView's inner text field and puts the cursor at its end, so
     * the user can edit it before submitting.
     */
    private void refineSearch(String keyword, String type) {
        try {
            EditText editText = (EditText) searchView.findViewById(R.id.search_src_text);
            editText.setText(keyword);
            editText.setSelection(keyword.length());
            RefineSearchLogger.logRefine(type);
        } catch (Exception e) {
            e.printStackTrace();
            // just search
            search(keyword);
            RefineSearchLogger.logRefineError(type, "not found android.support.v7.appcompat.R.id.search_src_text");
        }
    }

    @Override
    public void showHistory(List<SearchKeyEntity> historyList) {
        // A new one-column vertical layout manager is set each time history is shown.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false));
        List<TypedListItem> items;
        // A clear-all row is added after the keys only when there is history. For example, 3
        // stored keys give 4 rows, while no keys give an empty list with no clear row.
        if (historyList != null && !historyList.isEmpty()) {
            items = new ArrayList<>(historyList);
            items.add(new ClearSearchItem());
        } else {
            items = new ArrayList<>();
        }
        if (historyAdapter == null) {
            historyAdapter = new SearchHistoryAdapter<TypedListItem>(items, new SearchHistoryAdapter.Listener() {
                @Override
                public void onItemClicked(String keyword) {
                    search(keyword);
                    SearchSongLogger.logSearch("history_search");
                }

                @Override
                public void onItemRefine(String keyword) {
                    refineSearch(keyword, "refine_history");
                }

                @Override
                public void onItemDeleted(String keyword) {
                    // Deletion goes straight to the repository; the list itself is refreshed only
                    // in the branch below.
                    searchKeyRepository.deleteSearchKey(keyword);
                    // When fewer than 2 rows remain, history is reloaded from the presenter, so
                    // the list matches what the repository still holds.
                    if (historyAdapter.getItemCount() < 2) {
                        clearSuggestions();
                    }
                }

                @Override
                public void onClearAll() {
                    if (suggestionPresenter != null) {
                        // The presenter clears the stored history; onHistoryCleared then reloads
                        // the list.
                        suggestionPresenter.clearHistory();
                    }
                }
            });
            recyclerView.setAdapter(historyAdapter);
        } else {
            historyAdapter.setItems(items);
            recyclerView.setAdapter(historyAdapter);
        }
    }

    @Override
    public void onHistoryCleared() {
        clearSuggestions();
    }

    @Override
    public boolean onBackPressed() {
        // While suggestions are shown and a history adapter exists, back returns to the history
        // list and consumes the event. The instanceof check already fails when there is no
        // adapter.
        if (recyclerView.getAdapter() != null && recyclerView.getAdapter() instanceof KeywordAdapter && historyAdapter != null) {
            recyclerView.setAdapter(historyAdapter);
            historyAdapter.notifyDataSetChanged();
            return true;
        }
        // Otherwise the top back-stack entry is popped at once; the result is false when there is
        // nothing to pop.
        return getHostActivity().getSupportFragmentManager().popBackStackImmediate();
    }

    /**
     * The query travels as the SearchManager.QUERY extra, with searchView passed as the source
     * view. The keyword is saved only after handleIntent returns, so a search that throws is not
     * added to history.
     */
    public void search(String text) {
        Intent intent = new Intent(Intent.ACTION_SEARCH);
        intent.putExtra(SearchManager.QUERY, text);
        handleIntent(intent, searchView, null);
        SearchKeyEntity searchKeyEntity = new SearchKeyEntity();
        searchKeyEntity.setKeyName(text);
        searchKeyRepository.insert(searchKeyEntity);
    }

    @Override
    public void onSuccess(ItemData event, Object tag) {

    }

    @Override
    public void onError(ItemData event, Throwable e) {

    }

    @Override
    protected String getViewName() {
        return "search_suggestion";
    }

    @Override
    protected boolean shouldTrackView() {
        return false;
    }

    @Override
    protected boolean shouldTrackStart() {
        return false;
    }
}
