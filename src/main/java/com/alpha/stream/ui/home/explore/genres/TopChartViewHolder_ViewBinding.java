/*
 * Connects TopChartViewHolder's title and thumbnail fields to the layout and forwards clicks on
 * the card container to its onClick; unbind undoes both.
 */
package com.alpha.stream.ui.home.explore.genres;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alpha.stream.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TopChartViewHolder_ViewBinding implements Unbinder {
  private TopChartViewHolder target;

  private View topChartCardContainer;

  public TopChartViewHolder_ViewBinding(final TopChartViewHolder target, View source) {
    this.target = target;

    View view;
    // Throws if either view is missing or has the wrong type, so the layout must provide
    // topChartTitle as a TextView and topChartImage as an ImageView.
    target.title = Utils.findRequiredViewAsType(source, R.id.topChartTitle, "field 'title'", TextView.class);
    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.topChartImage, "field 'thumbnail'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.topChartCardContainer, "method 'onClick'");
    topChartCardContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    TopChartViewHolder target = this.target;
    // A second unbind throws because target is set to null on the first call; after that, the
    // container's listener is removed so the view no longer holds the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.thumbnail = null;

    topChartCardContainer.setOnClickListener(null);
    topChartCardContainer = null;
  }
}
