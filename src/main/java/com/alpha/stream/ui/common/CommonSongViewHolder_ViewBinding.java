/*
 * Connects a CommonSongViewHolder to its row layout. The constructor looks up eight views and
 * casts each one to its field type. Clicks on the favorite icon, the more button and the whole row
 * all go to onContainerClicked, which tells them apart by view id. unbind clears the fields and
 * detaches the three listeners, and it may run only once.
 */
package com.alpha.stream.ui.common;

import com.alpha.stream.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alpha.common.widget.ColoringImageButton;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class CommonSongViewHolder_ViewBinding implements Unbinder {
  private CommonSongViewHolder target;

  /**
   * The three click views are kept because unbind must remove the listeners it installed.
   */
  private View favoriteClickView;

  private View videoMoreClickView;

  private View containerClickView;

  public CommonSongViewHolder_ViewBinding(final CommonSongViewHolder target, View source) {
    this.target = target;

    View view;
    target.thumbnailView = Utils.findRequiredViewAsType(source, R.id.video_thumbnail, "field 'thumbnailView'", ImageView.class);
    target.durationView = Utils.findRequiredViewAsType(source, R.id.video_duration, "field 'durationView'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'titleView'", TextView.class);
    target.channelTitleView = Utils.findRequiredViewAsType(source, R.id.video_channel_title, "field 'channelTitleView'", TextView.class);
    target.viewCountView = Utils.findRequiredViewAsType(source, R.id.video_view_count, "field 'viewCountView'", TextView.class);
    // Looked up once and used twice: cast into favoriteView and given the click listener. A
    // missing view throws with a message that names both uses.
    view = Utils.findRequiredView(source, R.id.video_favorite, "field 'favoriteView' and method 'onContainerClicked'");
    // castView throws if the view is not an ImageView.
    target.favoriteView = Utils.castView(view, R.id.video_favorite, "field 'favoriteView'", ImageView.class);
    favoriteClickView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContainerClicked(v);
      }
    });
    target.reorder = Utils.findRequiredViewAsType(source, R.id.reorder, "field 'reorder'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.video_more, "field 'videoMore' and method 'onContainerClicked'");
    target.videoMore = Utils.castView(view, R.id.video_more, "field 'videoMore'", ColoringImageButton.class);
    videoMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContainerClicked(v);
      }
    });
    // The row has no field, only a listener.
    view = Utils.findRequiredView(source, R.id.row, "method 'onContainerClicked'");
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
    CommonSongViewHolder target = this.target;
    // A second call throws instead of touching state that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumbnailView = null;
    target.durationView = null;
    target.titleView = null;
    target.channelTitleView = null;
    target.viewCountView = null;
    target.favoriteView = null;
    target.reorder = null;
    target.videoMore = null;

    // Removing the listeners drops the views' references to this holder.
    favoriteClickView.setOnClickListener(null);
    favoriteClickView = null;
    videoMoreClickView.setOnClickListener(null);
    videoMoreClickView = null;
    containerClickView.setOnClickListener(null);
    containerClickView = null;
  }
}
