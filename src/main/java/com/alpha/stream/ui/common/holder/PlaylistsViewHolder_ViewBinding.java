/*
 * Binds the PlaylistsViewHolder's thumbnail, title, count and play-all fields to layout views.
 * Debounced clicks on play_all, container and more all go to its single onClick, which branches on
 * view ID. Each clickable view is kept in a field so unbind can clear its listener. Unbind also
 * nulls the holder's view fields and throws if called a second time.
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

public class PlaylistsViewHolder_ViewBinding implements Unbinder {
  private PlaylistsViewHolder target;

  private View view2131296503;

  private View view2131296427;

  private View view2131296662;

  public PlaylistsViewHolder_ViewBinding(final PlaylistsViewHolder target, View source) {
    this.target = target;

    View view;
    target.thumbnailView = Utils.findRequiredViewAsType(source, R.id.image, "field 'thumbnailView'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.viewCountView = Utils.findRequiredViewAsType(source, R.id.play_number, "field 'viewCountView'", TextView.class);
    // play_all is both a field and a click target, so it is found once and then cast to
    // FloatPlayImageView.
    view = Utils.findRequiredView(source, R.id.play_all, "field 'playAll' and method 'onClick'");
    target.playAll = Utils.castView(view, R.id.play_all, "field 'playAll'", FloatPlayImageView.class);
    view2131296503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.container, "method 'onClick'");
    view2131296427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // more gets a click listener but no holder field.
    view = Utils.findRequiredView(source, R.id.more, "method 'onClick'");
    view2131296662 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PlaylistsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat call fail the null check above.
    this.target = null;

    target.thumbnailView = null;
    target.titleView = null;
    target.viewCountView = null;
    target.playAll = null;

    view2131296503.setOnClickListener(null);
    view2131296503 = null;
    view2131296427.setOnClickListener(null);
    view2131296427 = null;
    view2131296662.setOnClickListener(null);
    view2131296662 = null;
  }
}
