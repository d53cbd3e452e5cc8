/*
 * Wires the views of the two-card row into TopChartAndLocalViewHolder's fields and routes clicks
 * on either card container to its onClick. unbind reverses this by clearing the fields and
 * listeners, so the holder no longer references the views.
 */
package com.alpha.stream.ui.home.explore.genres;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alpha.stream.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TopChartAndLocalViewHolder_ViewBinding implements Unbinder {
  private TopChartAndLocalViewHolder target;

  private View topChartCardContainer;

  private View localCardContainer;

  public TopChartAndLocalViewHolder_ViewBinding(final TopChartAndLocalViewHolder target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or the view has another type, so the layout
    // must contain all four views and both containers.
    target.topChartTitle = Utils.findRequiredViewAsType(source, R.id.topChartTitle, "field 'topChartTitle'", TextView.class);
    target.localTitle = Utils.findRequiredViewAsType(source, R.id.localTitle, "field 'localTitle'", TextView.class);
    target.topChartImage = Utils.findRequiredViewAsType(source, R.id.topChartImage, "field 'topChartImage'", ImageView.class);
    target.localImage = Utils.findRequiredViewAsType(source, R.id.localImage, "field 'localImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.topChartCardContainer, "method 'onClick'");
    topChartCardContainer = view;
    // Both containers call the same onClick, which tells them apart by view id; the debouncing
    // listener drops clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.localCardContainer, "method 'onClick'");
    localCardContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    TopChartAndLocalViewHolder target = this.target;
    // A second call to unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topChartTitle = null;
    target.localTitle = null;
    target.topChartImage = null;
    target.localImage = null;

    topChartCardContainer.setOnClickListener(null);
    topChartCardContainer = null;
    localCardContainer.setOnClickListener(null);
    localCardContainer = null;
  }
}
