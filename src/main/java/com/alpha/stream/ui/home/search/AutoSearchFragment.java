package com.alpha.stream.ui.home.search;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alpha.stream.R;
import com.alpha.stream.data.db.entity.SearchKeyEntity;

import unnamed.StreamAppComponent;
import unnamed.BackPressHandler;
import unnamed.BaseFragment;
import unnamed.ComponentLocator;
import unnamed.ItemData;
import unnamed.LocalDao;

/**
 * The search screen the home screen opens: the search box with history and suggestions
 * (SearchSuggestionFragment), and on a search the results for the query (SearchResultFragment)
 * on top of it. Its children's intents come here first: a search shows the results, a tap on the
 * results' toolbar goes back to the search box, anything else goes on to the home screen. Opened
 * with a "search_history_key" argument (a history or hot word tap elsewhere), it searches that at
 * once.
 */
public class AutoSearchFragment extends BaseFragment implements BackPressHandler {
    public LocalDao searchRepository;
    /**
     * The search box of the suggestion screen while its view exists.
     */
    public SearchView searchView;

    private boolean firstSearch = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((StreamAppComponent) ComponentLocator.get(context.getApplicationContext())).inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callbacks follow the suggestion screen's SearchView as that view is created and
        // destroyed. Passing false watches direct children only.
        getChildFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle state) {
                if (f instanceof SearchSuggestionFragment) {
                    searchView = ((SearchSuggestionFragment) f).searchView;
                }
            }

            @Override
            public void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {
                if (f instanceof SearchSuggestionFragment) {
                    // The suggestion view is destroyed while the results replace it, so searchView
                    // is null whenever the results are shown.
                    searchView = null;
                }
            }
        }, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout content = new FrameLayout(inflater.getContext());
        content.setId(R.id.search_fragment);
        return content;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs only on first creation. After a restore the child manager already holds the
        // screens, and adding again would stack a second suggestion screen and repeat the search.
        if (savedInstanceState == null && getChildFragmentManager().findFragmentById(R.id.search_fragment) == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.search_fragment, new SearchSuggestionFragment())
                    .commit();
            String keyword = getArguments() == null ? null : getArguments().getString("search_history_key");
            if (!TextUtils.isEmpty(keyword)) {
                SearchKeyEntity searchKey = new SearchKeyEntity();
                searchKey.setKeyName(keyword);
                // The passed keyword is saved to history before its results are shown, as a typed
                // search would be.
                searchRepository.insert(searchKey);
                showResults(keyword);
            }
        }
    }

    /**
     * The children report to this fragment rather than to the activity.
     */
    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        if (childFragment instanceof BaseFragment) {
            ((BaseFragment) childFragment).setListener(this);
        }
    }

    @Override
    public boolean handleIntent(Intent intent, View view, Object data) {
        String action = intent.getAction();
        if (Intent.ACTION_SEARCH.equals(action)) {
            showResults(intent.getStringExtra(SearchManager.QUERY));
            return true;
        } else if ("action.show_search_suggetion".equals(action)) {
            // Popping undoes the results transaction and brings the suggestion screen back.
            getChildFragmentManager().popBackStack();
            return true;
        }
        return super.handleIntent(intent, view, data);
    }

    /**
     * Shows the results over the search box, and has the home screen count the search for its
     * search ad.
     */
    private void showResults(String query) {
        SearchResultFragment results = new SearchResultFragment();
        Bundle args = new Bundle();
        args.putString("query", query);
        results.setArguments(args);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.search_fragment, results)
                .addToBackStack(null)
                .commit();
        Intent searched = new Intent("action_search");
        // This is true only for this instance's first search. The flag is not saved, so a new
        // instance starts at true again.
        searched.putExtra("is_first_search", firstSearch);
        firstSearch = false;
        // Calling super skips this fragment's own handling, so "action_search" goes straight on to
        // the home screen.
        super.handleIntent(searched, null, null);
    }

    /**
     * Back leaves the results for the search box; the search box handles it itself.
     */
    @Override
    public boolean onBackPressed() {
        Fragment current = getChildFragmentManager().findFragmentById(R.id.search_fragment);
        // The visible child handles back itself when it can. Otherwise the results are popped, and
        // false, when nothing is on the stack, leaves back to the home screen.
        if (current instanceof BackPressHandler) {
            return ((BackPressHandler) current).onBackPressed();
        }
        return getChildFragmentManager().popBackStackImmediate();
    }

    @Override
    public void onSuccess(ItemData event, Object tag) {
    }

    @Override
    public void onError(ItemData event, Throwable e) {
    }

    @Override
    protected String getViewName() {
        return "AutoSearch";
    }

    @Override
    protected boolean shouldTrackView() {
        return false;
    }
}
