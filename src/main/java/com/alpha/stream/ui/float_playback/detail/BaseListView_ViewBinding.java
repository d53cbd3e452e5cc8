/*
 * Assigns each bound BaseListView field from a view looked up in the source view and attaches a
 * debounced click handler that calls onRetryClicked. Every lookup throws when the id is missing or
 * has the wrong type, and unbind nulls the same fields and detaches the listener.
 */
package com.alpha.stream.ui.float_playback.detail;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alpha.stream.R;
import com.jakewharton.u2020.ui.misc.BetterViewAnimator;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BaseListView_ViewBinding implements Unbinder {
  private BaseListView target;

  private View retryView;

  public BaseListView_ViewBinding(final BaseListView target, View source) {
    this.target = target;

    View view;
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.stream_view_animator, "field 'viewAnimator'", BetterViewAnimator.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.stream_list_view, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'recyclerView'", RecyclerView.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.stream_error_msg, "field 'msg'", TextView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.stream_empty_msg, "field 'empty'", TextView.class);
    // The retry view is kept in a field so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.stream_retry, "method 'onRetryClicked'");
    retryView = view;
    // The debouncing listener ignores clicks that follow too quickly, so a double tap starts only
    // one onRefresh.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRetryClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    BaseListView target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewAnimator = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.msg = null;
    target.empty = null;

    // Removing the listener stops the retry view from keeping a reference to the target.
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
