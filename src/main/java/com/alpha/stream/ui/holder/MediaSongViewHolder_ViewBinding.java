/*
 * Sets MediaSongViewHolder's title, image and artist fields from a source view and routes clicks
 * on item_holder to its onClick. unbind clears the fields and detaches the listener, and calling
 * it again throws.
 */
package com.alpha.stream.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alpha.stream.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MediaSongViewHolder_ViewBinding implements Unbinder {
  private MediaSongViewHolder target;

  private View clickView;

  public MediaSongViewHolder_ViewBinding(final MediaSongViewHolder target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.album = Utils.findRequiredViewAsType(source, R.id.image, "field 'album'", ImageView.class);
    target.artist = Utils.findRequiredViewAsType(source, R.id.artist, "field 'artist'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_holder, "method 'onClick'");
    // Kept so unbind detaches the listener from this exact view.
    clickView = view;
    // Repeat clicks that come before the previous one has been handled are dropped by the
    // debouncing listener, so a quick double tap yields one click_song intent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MediaSongViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.album = null;
    target.artist = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
