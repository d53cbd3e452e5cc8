/*
 * Connects a LocalTrackHolder to its layout by filling its thumbnail and title fields and routing
 * debounced clicks on the container view to onClick. Unbind clears those fields and that listener,
 * and it throws if called twice.
 */
package com.alpha.stream.ui.common.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alpha.stream.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LocalTrackHolder_ViewBinding implements Unbinder {
  private LocalTrackHolder target;

  /**
   * The container view is kept so unbind can remove its listener.
   */
  private View view2131296427;

  public LocalTrackHolder_ViewBinding(final LocalTrackHolder target, View source) {
    this.target = target;

    View view;
    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.image, "field 'thumbnail'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The container is only a click target, and the holder keeps no field for it.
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
    LocalTrackHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumbnail = null;
    target.title = null;

    view2131296427.setOnClickListener(null);
    view2131296427 = null;
  }
}
