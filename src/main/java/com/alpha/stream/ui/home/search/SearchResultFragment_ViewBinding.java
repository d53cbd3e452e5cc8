/*
 * Binds SearchResultFragment's toolbar, tab strip and pager from the inflated layout and routes
 * toolbar taps to onClickToolbar. unbind reverses all of this and may run only once.
 */
package com.alpha.stream.ui.home.search;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;

import com.alpha.stream.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SearchResultFragment_ViewBinding implements Unbinder {
    private SearchResultFragment target;

    private View toolbarView;

    public SearchResultFragment_ViewBinding(final SearchResultFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no toolbar, so the fragment never runs with a missing view.
        view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar' and method 'onClickToolbar'");
        target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The toolbar is kept in its own field so unbind can still remove the listener after the
        // fragment's field has been set to null.
        toolbarView = view;
        // The debouncing listener drops a second tap that comes in quick succession, so one burst
        // of taps opens the suggestion screen just once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickToolbar(p0);
            }
        });
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        SearchResultFragment target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tabLayout = null;
        target.viewPager = null;

        toolbarView.setOnClickListener(null);
        toolbarView = null;
    }
}
