/*
 * Builds the home screen's content once its view exists. onAttach injects the tracker and image
 * loader. onViewCreated binds the views, installs the toolbar as the action bar, then sets up the
 * drawer and the tabs. Tabs come from the registry list and feed a TabsConfig pager adapter, and
 * each selected page reports its label to analytics. The home screen calls the public drawer and
 * player bar methods, which check for null because the views are unbound before onViewCreated and
 * after onDestroyView.
 */
package com.alpha.stream.ui.home.explore;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alpha.stream.R;
import com.alpha.stream.ui.home.explore.drawerLayout.DrawerView;
import com.google.android.gms.analytics.Tracker;
import com.squareup.picasso.Picasso;

import java.util.List;

import unnamed.StreamAppComponent;
import unnamed.BaseFragment;
import unnamed.ComponentLocator;
import unnamed.ComponentRegistry;
import unnamed.ConfigHelper;
import unnamed.ItemData;
import unnamed.TabsConfig;
import unnamed.TypeItem;

/**
 * The home screen's content: a toolbar with the drawer toggle and a search action, one tab per
 * TypeItem registered under "tab_key" (its entry gives the title and fragment, its position the
 * icon, its label the analytics screen name), the navigation drawer (DrawerView) and the bottom
 * player bar that WebExploreTabsFragment drives.
 */
public class ExploreTabsFragment extends BaseFragment {
    /**
     * Used as the search item's id; onOptionsItemSelected matches against it.
     */
    private static final int MENU_SEARCH = Menu.FIRST;

    /**
     * Public so the injector in onAttach can set it; trackTab skips tracking while this is null.
     */
    public Tracker tracker;
    public Picasso imageLoader;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.drawer_panel)
    LinearLayout drawerPanel;
    @BindView(R.id.bottom_player_bar)
    ViewGroup playerBar;

    /**
     * Set in onViewCreated and used in onDestroyView, after which the bound fields are null again.
     */
    private Unbinder unbinder;
    private DrawerView drawerView;
    /**
     * Kept so trackTab can map a page position to its TypeItem label.
     */
    private List<TypeItem> tabs;

    @Override
    public void onAttach(Context context) {
        // Injection follows super.onAttach, so the tracker is set before the view and tabs are
        // created.
        super.onAttach(context);
        ((StreamAppComponent) ComponentLocator.get(context.getApplicationContext())).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_explore_tabs, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come first, because the toolbar, drawer and tab setup below all use the
        // bound fields.
        unbinder = ButterKnife.bind(this, view);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.app_name);
        // Without this call, onCreateOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true);

        drawerView = new DrawerView(getActivity(), drawerLayout);
        drawerView.setupToolbar(drawerPanel, toolbar);
        setupTabs();
    }

    @SuppressWarnings("unchecked")
    private void setupTabs() {
        // The registry list must not be null, and its order sets both the tab order and the pager
        // positions.
        tabs = (List<TypeItem>) ComponentRegistry.findList("tab_key");
        TabsConfig.TabEntry[] entries = new TabsConfig.TabEntry[tabs.size()];
        for (int i = 0; i < entries.length; i++) {
            // Each TypeItem's type becomes the entry TabsConfig uses for that page.
            entries[i] = tabs.get(i).getType();
        }
        viewPager.setAdapter(new TabsConfig(getContext(), getChildFragmentManager(), entries));
        // Creates one tab per adapter page, so getTabAt(i) below matches entries[i].
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < entries.length; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                // The TypeItem's position value is used here as the icon resource.
                tab.setIcon(tabs.get(i).getPosition());
            }
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                trackTab(position);
            }
        });
        // The listener fires only on changes, so the first page shown is tracked here by hand.
        trackTab(viewPager.getCurrentItem());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Always shown in the toolbar as an icon.
        menu.add(Menu.NONE, MENU_SEARCH, Menu.NONE, R.string.action_search)
                .setIcon(R.drawable.ic_search_black_24dp)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    /**
     * The search action opens the search screen through the home screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_SEARCH) {
            // Hands a goto_search intent and the toolbar to handleIntent and returns its answer as
            // whether the click was handled.
            return handleIntent(new Intent("goto_search"), toolbar, null);
        }
        return super.onOptionsItemSelected(item);
    }

    private void trackTab(int position) {
        // Skipped when there is no tracker, before the tabs are loaded, or when the position is
        // past the last tab.
        if (tracker != null && tabs != null && position < tabs.size()) {
            ConfigHelper.configureWithDefaults(tracker, tabs.get(position).getLabel());
        }
    }

    /**
     * Shows or hides the bottom player bar.
     */
    public void setPlayerBarVisible(boolean visible) {
        // playerBar is null before binding and after onDestroyView, and the call then does
        // nothing.
        if (playerBar != null) {
            playerBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public boolean isDrawerOpen() {
        // Answers false while the view is not bound.
        return drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START);
    }

    public void openDrawer() {
        if (drawerLayout != null) {
            drawerLayout.openDrawer(GravityCompat.START);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With drawerView cleared, a later onSuccess does nothing.
        drawerView = null;
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * A sign-in or sign-out reported by the home screen refreshes the drawer's account header.
     */
    @Override
    public void onSuccess(ItemData event, Object tag) {
        if (drawerView != null) {
            drawerView.reset();
        }
    }

    /**
     * An error leaves the drawer's header as it is.
     */
    @Override
    public void onError(ItemData event, Throwable e) {
    }

    @Override
    protected String getViewName() {
        // Returned to BaseFragment as this screen's view name.
        return "ExploreTabs";
    }
}
