/*
 * Binds SearchSuggestionFragment's toolbar, search view and list from the inflated layout; the
 * list uses the platform id android.R.id.list. unbind clears them and may run only once.
 */
package com.alpha.stream.ui.home.search;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;

import com.alpha.stream.R;

import butterknife.internal.Utils;

public class SearchSuggestionFragment_ViewBinding implements Unbinder {
    private SearchSuggestionFragment target;

    public SearchSuggestionFragment_ViewBinding(SearchSuggestionFragment target, View source) {
        this.target = target;

        // Each lookup throws if the view is missing or is not of the requested type. Any layout
        // used with this fragment must therefore contain all three views.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SearchSuggestionFragment target = this.target;
        // A second unbind throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the fragment's fields are nulled; no listeners were set by this binding, so there
        // is nothing to detach.
        target.toolbar = null;
        target.searchView = null;
        target.recyclerView = null;
    }
}
