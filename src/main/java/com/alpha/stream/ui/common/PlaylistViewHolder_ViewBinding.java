package com.alpha.stream.ui.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds the playlist row fields and the two click targets that both go to onContainerClicked.
 */
public class PlaylistViewHolder_ViewBinding implements Unbinder {
  private PlaylistViewHolder target;

  private View moreClickView;

  private View containerClickView;

  public PlaylistViewHolder_ViewBinding(final PlaylistViewHolder target, View source) {
    this.target = target;

    View view;
    target.thumbnailView = Utils.findRequiredViewAsType(source, 2131296664, "field 'thumbnailView'", ImageView.class);
    target.durationView = Utils.findRequiredViewAsType(source, 2131296660, "field 'durationView'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, 2131296666, "field 'titleView'", TextView.class);
    target.channelTitleView = Utils.findRequiredViewAsType(source, 2131296658, "field 'channelTitleView'", TextView.class);
    target.viewCountView = Utils.findRequiredViewAsType(source, 2131296668, "field 'viewCountView'", TextView.class);
    // Favorite has a field but no listener here, unlike in the song row.
    target.favoriteView = Utils.findRequiredViewAsType(source, 2131296661, "field 'favoriteView'", ImageView.class);
    // moreView is both a field and a click target, so the view is looked up once and cast.
    view = Utils.findRequiredView(source, 2131296662, "field 'moreView' and method 'onContainerClicked'");
    target.moreView = Utils.castView(view, 2131296662, "field 'moreView'", ImageView.class);
    moreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContainerClicked(v);
      }
    });
    // The container is bound only for its click.
    view = Utils.findRequiredView(source, 2131296535, "method 'onContainerClicked'");
    containerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContainerClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PlaylistViewHolder target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumbnailView = null;
    target.durationView = null;
    target.titleView = null;
    target.channelTitleView = null;
    target.viewCountView = null;
    target.favoriteView = null;
    target.moreView = null;

    // Listeners hold target, so they are removed before the references are dropped.
    moreClickView.setOnClickListener(null);
    moreClickView = null;
    containerClickView.setOnClickListener(null);
    containerClickView = null;
  }
}
