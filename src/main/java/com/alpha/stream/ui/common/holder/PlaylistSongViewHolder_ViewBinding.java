/*
 * Adds the reorder handle and the get-recommend text to the views bound by the common song
 * binding, after the parent constructor has done its own lookups.
 */
package com.alpha.stream.ui.common.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alpha.stream.R;
import com.alpha.stream.ui.common.CommonSongViewHolder_ViewBinding;

import butterknife.internal.Utils;

public class PlaylistSongViewHolder_ViewBinding extends CommonSongViewHolder_ViewBinding {
  private PlaylistSongViewHolder target;

  public PlaylistSongViewHolder_ViewBinding(PlaylistSongViewHolder target, View source) {
    super(target, source);

    // This class keeps its own reference, separate from the parent's target field, and unbind
    // clears it first.
    this.target = target;

    target.reorder = Utils.findRequiredViewAsType(source, R.id.reorder, "field 'reorder'", ImageView.class);
    target.getRecommend = Utils.findRequiredViewAsType(source, R.id.get_recommend, "field 'getRecommend'", TextView.class);
  }

  @Override
  public void unbind() {
    PlaylistSongViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reorder = null;
    target.getRecommend = null;

    // The parent's unbind runs last, after this class's fields are cleared.
    super.unbind();
  }
}
