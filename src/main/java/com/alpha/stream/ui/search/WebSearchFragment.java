/*
 * Sends search queries to PlayerCommandService instead of searching inside this screen. search
 * sends the query as a "search" command, saves it as a SearchKeyEntity through the inherited
 * repository and puts it back into the search box. onClick is wired to the submit button by the
 * generated binding. It reads the box and either searches or, when the box is empty, sends a
 * "home" command.
 */
package com.alpha.stream.ui.search;

import com.alpha.stream.R;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.alpha.stream.data.db.entity.SearchKeyEntity;
import com.alpha.stream.ui.home.search.SearchSuggestionFragment;

import unnamed.PlayerCommandService;

public class WebSearchFragment extends SearchSuggestionFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to
        // container itself.
        View mainView = inflater.inflate(R.layout.fragment_web_search, container, false);

        return mainView;
    }

    @Override
    public void search(String query) {
        Intent intent = new Intent();
        intent.setAction("search");
        intent.putExtra("search_query", query);
        getHostActivity().startService(intent.setClass(getHostActivity(), PlayerCommandService.class));
        SearchKeyEntity entity = new SearchKeyEntity();
        entity.setKeyName(query);
        searchKeyRepository.insert(entity);
        // Passing false only sets the text, so no second submit event is raised.
        searchView.setQuery(query, false);
    }

    @OnClick
    public void onClick(View view) {
        String searchQuery = searchView.getQuery().toString();
        if (!TextUtils.isEmpty(searchQuery))
            search(searchQuery);
        else if ("".equals(searchQuery)) {
            // An empty query returns to the home screen
            Intent intent = new Intent();
            intent.setAction("home");
            getHostActivity().startService(intent.setClass(getHostActivity(), PlayerCommandService.class));
        }
        // Focus leaves the search box on both branches, whether the query was sent or home was
        // requested.
        searchView.clearFocus();
    }
}
