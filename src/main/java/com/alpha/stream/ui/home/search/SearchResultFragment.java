/*
 * Shows the results screen for one search query: a toolbar titled with the "query" argument over a
 * tab strip and pager that hold a single results list. Views are bound in onViewCreated, which
 * builds the tab adapter; the toolbar becomes the action bar in onActivityCreated. The up button
 * goes back, and both the search menu item and a tap on the toolbar send a suggestion-screen
 * intent through the base fragment's handleIntent. Load callbacks and view tracking are switched
 * off here.
 */
package com.alpha.stream.ui.home.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alpha.stream.R;

import com.google.android.gms.analytics.Tracker;
import unnamed.StreamAppComponent;
import unnamed.BaseFragment;
import unnamed.ComponentLocator;
import unnamed.ItemData;
import unnamed.SearchResultListFragment;
import unnamed.TabsConfig;
import android.support.v7.app.AppCompatActivity;

public class SearchResultFragment extends BaseFragment {
    public Tracker viewModelFactory;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tabs)
    TabLayout tabLayout;

    @BindView(R.id.viewpager)
    ViewPager viewPager;

    /**
     * Injection runs here, before any view exists, using the component held by the application
     * context.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((StreamAppComponent) ComponentLocator.getComponent(context.getApplicationContext())).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_result, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come before setupTabs, which reads tabLayout and viewPager; both are null
        // until bound.
        ButterKnife.bind(this, view);
        setupTabs();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without this flag onCreateOptionsMenu and onOptionsItemSelected are never called for
        // this fragment.
        setHasOptionsMenu(true);

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title comes straight from the "query" argument, so the fragment must be created with
        // arguments; if there are none this throws.
        toolbar.setTitle(getQueryArgument());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_search_result, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Menu events can arrive after the fragment is detached, when getHostActivity and
        // handleIntent have no host to act on.
        if (!isAdded()) {
            return false;
        }
        int itemId = item.getItemId();
        if (itemId == android.R.id.home && getHostActivity() != null) {
            getHostActivity().onBackPressed();
            return true;
        } else if (itemId == R.id.menu_search) {
            showSearchSuggestions();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.toolbar)
    public void onClickToolbar(View view) {
        showSearchSuggestions();
    }

    /**
     * The intent carries only an action string and is passed with no view and no event data, so
     * the base fragment's handleIntent alone decides what opens.
     */
    private void showSearchSuggestions() {
        Intent intent = new Intent("action.show_search_suggetion");
        handleIntent(intent, null, null);
    }

    private void setupTabs() {
        // Exactly one tab. The list fragment gets this fragment's own arguments, so it sees the
        // same "query" value that titles the toolbar.
        TabsConfig.TabEntry tabs[] = {
                new TabsConfig.TabEntry(getContext().getString(R.string.search_results), SearchResultListFragment.class, getArguments()),
        };
        TabsConfig tabsConfig = new TabsConfig(getContext(), getChildFragmentManager(), tabs);
        // The TabLayout is linked before the adapter is set; it then builds its tab from the
        // adapter once setAdapter runs.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(tabsConfig);
    }

    private String getQueryArgument() {
        return getArguments().getString("query");
    }

    /**
     * Load results are not used by this screen, so both callbacks do nothing.
     */
    @Override
    public void onSuccess(ItemData event, Object tag) {

    }

    @Override
    public void onError(ItemData event, Throwable e) {

    }

    /**
     * Used as the view name, but shouldTrackView and shouldTrackStart both return false, so
     * neither the view nor its start is tracked.
     */
    @Override
    protected String getViewName() {
        return "search_result";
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
