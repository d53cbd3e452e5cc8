/*
 * Connects a PlaylistAdapter.ViewHolder to its row layout. The constructor looks up the title,
 * index and playing indicator views and sends clicks on the item holder to the holder's onClick.
 * unbind reverses all of it, and it can run only once per instance.
 */
package com.alpha.stream.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alpha.stream.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class PlaylistAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PlaylistAdapter.ViewHolder target;

  /**
   * Kept so unbind can detach the listener it installed.
   */
  private View clickView;

  public PlaylistAdapter$ViewHolder_ViewBinding(final PlaylistAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.imageButton = Utils.findRequiredViewAsType(source, R.id.playing_indicator, "field 'imageButton'", ImageView.class);
    // Throws when the layout has no item_holder view, and the message names the method that needed
    // it.
    view = Utils.findRequiredView(source, R.id.item_holder, "method 'onClick'");
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PlaylistAdapter.ViewHolder target = this.target;
    // A second unbind throws here instead of failing on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.index = null;
    target.imageButton = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
