/*
 * Connects a PlaylistViewHolder to its row layout. Seven views are looked up and cast to their
 * field types, and clicks on the more button and on the whole row both go to onContainerClicked.
 * unbind clears every field and both listeners, and it may run only once.
 */
package com.alpha.stream.ui.common;

import com.alpha.stream.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class PlaylistViewHolder_ViewBinding implements Unbinder {
  private PlaylistViewHolder target;

  /**
   * Kept so unbind can remove the listeners it set.
   */
  private View moreClickView;

  private View containerClickView;

  public PlaylistViewHolder_ViewBinding(final PlaylistViewHolder target, View source) {
    this.target = target;

    View view;
    target.thumbnailView = Utils.findRequiredViewAsType(source, R.id.video_thumbnail, "field 'thumbnailView'", ImageView.class);
    target.durationView = Utils.findRequiredViewAsType(source, R.id.video_duration, "field 'durationView'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'titleView'", TextView.class);
    target.channelTitleView = Utils.findRequiredViewAsType(source, R.id.video_channel_title, "field 'channelTitleView'", TextView.class);
    target.viewCountView = Utils.findRequiredViewAsType(source, R.id.video_view_count, "field 'viewCountView'", TextView.class);
    target.favoriteView = Utils.findRequiredViewAsType(source, R.id.video_favorite, "field 'favoriteView'", ImageView.class);
    // The more button is looked up once, then cast into moreView and given a listener. A missing
    // view throws with a message that names both uses.
    view = Utils.findRequiredView(source, R.id.video_more, "field 'moreView' and method 'onContainerClicked'");
    target.moreView = Utils.castView(view, R.id.video_more, "field 'moreView'", ImageView.class);
    moreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContainerClicked(v);
      }
    });
    // The row is wired for clicks only and has no field.
    view = Utils.findRequiredView(source, R.id.row, "method 'onContainerClicked'");
    containerClickView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending.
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
    // A second call throws rather than acting on state that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumbnailView = null;
    target.durationView = null;
    target.titleView = null;
    target.channelTitleView = null;
    target.viewCountView = null;
    target.favoriteView = null;
    target.moreView = null;

    moreClickView.setOnClickListener(null);
    moreClickView = null;
    containerClickView.setOnClickListener(null);
    containerClickView = null;
  }
}
