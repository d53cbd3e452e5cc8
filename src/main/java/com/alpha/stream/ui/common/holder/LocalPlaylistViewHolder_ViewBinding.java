/*
 * Wires a LocalPlaylistViewHolder to its item layout. The constructor looks up the required views,
 * stores them in the holder's fields, and attaches debounced click listeners to the more, type and
 * container views; all three forward to the holder's onContainerClicked. The three clickable views
 * are kept in fields so that unbind can detach their listeners. Unbind clears the holder's view
 * fields and those listeners, and it may run only once per binding.
 */
package com.alpha.stream.ui.common.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alpha.stream.R;
import com.alpha.stream.ui.common.FloatPlayImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LocalPlaylistViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private LocalPlaylistViewHolder target;

  /**
   * Views that got click listeners here are kept so unbind can detach them.
   */
  private View view2131296427;

  private View view2131296512;

  private View view2131296662;

  public LocalPlaylistViewHolder_ViewBinding(final LocalPlaylistViewHolder target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.image, "field 'thumbnail'", ImageView.class);
    // The more view is both stored in a field and made clickable, so it is found once as a plain
    // View and then cast for the field.
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onContainerClicked'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", ImageView.class);
    view2131296662 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContainerClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type, "field 'type' and method 'onContainerClicked'");
    target.type = Utils.castView(view, R.id.type, "field 'type'", FloatPlayImageView.class);
    view2131296512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContainerClicked(p0);
      }
    });
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    // The container is only a click target, and no holder field receives it.
    view = Utils.findRequiredView(source, R.id.container, "method 'onContainerClicked'");
    view2131296427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContainerClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LocalPlaylistViewHolder target = this.target;
    // A second call throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.thumbnail = null;
    target.more = null;
    target.type = null;
    target.icon = null;

    // Detaching the listeners drops the anonymous listeners' references to the holder.
    view2131296662.setOnClickListener(null);
    view2131296662 = null;
    view2131296512.setOnClickListener(null);
    view2131296512 = null;
    view2131296427.setOnClickListener(null);
    view2131296427 = null;
  }
}
