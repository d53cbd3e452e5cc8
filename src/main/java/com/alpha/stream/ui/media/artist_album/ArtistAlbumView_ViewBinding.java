/*
 * This ButterKnife binding fills the playlist button of ArtistAlbumView from the inflated view and
 * clears it on unbind. The superclass binding handles the views of the base fragment.
 */
package com.alpha.stream.ui.media.artist_album;

import com.alpha.stream.R;
import android.support.design.widget.FloatingActionButton;
import android.view.View;

import com.alpha.stream.ui.common.BaseListItemFragment_ViewBinding;

import butterknife.internal.Utils;

public class ArtistAlbumView_ViewBinding extends BaseListItemFragment_ViewBinding {
  private ArtistAlbumView target;

  public ArtistAlbumView_ViewBinding(ArtistAlbumView target, View source) {
    super(target, source);

    this.target = target;

    // This throws if the layout has no playlist view or if that view is not a
    // FloatingActionButton.
    target.playlist = Utils.findRequiredViewAsType(source, R.id.playlist, "field 'playlist'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    ArtistAlbumView target = this.target;
    // target is cleared first, so a second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playlist = null;

    super.unbind();
  }
}
