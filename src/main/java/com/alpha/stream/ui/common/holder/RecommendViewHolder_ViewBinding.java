/*
 * Fills the RecommendViewHolder's thumbnail and title fields and routes debounced container clicks
 * to its onClick. Unbind nulls those fields, removes the listener, and throws if the binding was
 * already cleared.
 */
package com.alpha.stream.ui.common.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alpha.stream.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RecommendViewHolder_ViewBinding implements Unbinder {
  private RecommendViewHolder target;

  private View view2131296427;

  public RecommendViewHolder_ViewBinding(final RecommendViewHolder target, View source) {
    this.target = target;

    View view;
    target.thumbnailView = Utils.findRequiredViewAsType(source, R.id.image, "field 'thumbnailView'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    // The container is only a click target and is kept just so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.container, "method 'onClick'");
    view2131296427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecommendViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumbnailView = null;
    target.titleView = null;

    view2131296427.setOnClickListener(null);
    view2131296427 = null;
  }
}
