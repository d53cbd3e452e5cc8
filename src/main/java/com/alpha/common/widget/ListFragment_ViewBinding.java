/*
 * Butter Knife binder for ListFragment. The constructor looks up each annotated view in the
 * inflated layout, assigns it to the fragment's fields and routes clicks on the error view to
 * onRetryClicked. unbind clears those fields and the click listener again. Binding and unbinding
 * must alternate, and a second unbind throws.
 */
package com.alpha.common.widget;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jakewharton.u2020.ui.misc.BetterViewAnimator;

import butterknife.internal.DebouncingOnClickListener;
import com.alpha.stream.R;
import butterknife.internal.Utils;

public class ListFragment_ViewBinding implements Unbinder {
    private ListFragment target;

    /**
     * Kept so that unbind can detach the click listener.
     */
    private View errorView;

    public ListFragment_ViewBinding(final ListFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if its id is missing or has another type; the quoted text names the
        // field in that error message.
        target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.view_animator, "field 'viewAnimator'", BetterViewAnimator.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'recyclerView'", RecyclerView.class);
        target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", TextView.class);
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
        view = Utils.findRequiredView(source, R.id.error, "method 'onRetryClicked'");
        errorView = view;
        // The debouncing listener suppresses rapid repeat clicks before forwarding to
        // onRetryClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onRetryClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ListFragment target = this.target;
        // Clearing target first makes a second unbind fail at once instead of touching views that
        // were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewAnimator = null;
        target.swipeRefreshLayout = null;
        target.recyclerView = null;
        target.msg = null;
        target.empty = null;

        errorView.setOnClickListener(null);
        errorView = null;

    }
}
