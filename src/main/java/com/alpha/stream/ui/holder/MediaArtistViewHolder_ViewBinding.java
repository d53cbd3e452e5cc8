/*
 * Sets MediaArtistViewHolder's image and two text fields from a source view and routes clicks on
 * album_item to its onClick. unbind clears those fields and removes the listener, and a second
 * unbind throws IllegalStateException.
 */
package com.alpha.stream.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alpha.stream.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MediaArtistViewHolder_ViewBinding implements Unbinder {
  private MediaArtistViewHolder target;

  private View clickView;

  public MediaArtistViewHolder_ViewBinding(final MediaArtistViewHolder target, View source) {
    this.target = target;

    View view;
    target.album = Utils.findRequiredViewAsType(source, R.id.image, "field 'album'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.artist = Utils.findRequiredViewAsType(source, R.id.artist, "field 'artist'", TextView.class);
    view = Utils.findRequiredView(source, R.id.album_item, "method 'onClick'");
    // Stored so unbind can remove the listener from the same view later.
    clickView = view;
    // The debouncing listener ignores clicks that arrive before the previous click has been
    // handled, so rapid taps produce a single click_artist intent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MediaArtistViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.album = null;
    target.title = null;
    target.artist = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
