/*
 * Wires a BottomBarPlaybackView to its layout. The constructor looks up each required view by id
 * and stores it in the target's package-visible fields, and it routes clicks on the play view to
 * target.onClick through a debouncing listener. unbind reverses this by nulling the fields and
 * removing the listener, and it may run only once.
 */
package com.alpha.stream.playback.MediaPlayer;

import com.alpha.stream.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BottomBarPlaybackView_ViewBinding implements Unbinder {
  private BottomBarPlaybackView target;

  /**
   * Kept here so that unbind can remove the click listener independently of the target's play
   * field, which it clears.
   */
  private View playView;

  public BottomBarPlaybackView_ViewBinding(final BottomBarPlaybackView target, View source) {
    this.target = target;

    View view;
    target.videoTitle = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'videoTitle'", TextView.class);
    target.channelTitle = Utils.findRequiredViewAsType(source, R.id.video_channel_title, "field 'channelTitle'", TextView.class);
    // The play view is fetched once and used both as the field and as the click source. The
    // description names both so that a lookup failure reports both uses.
    view = Utils.findRequiredView(source, R.id.play, "field 'play' and method 'onClick'");
    target.play = Utils.castView(view, R.id.play, "field 'play'", ImageView.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.playerImage = Utils.findRequiredViewAsType(source, R.id.player_container, "field 'playerImage'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    BottomBarPlaybackView target = this.target;
    // A second call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoTitle = null;
    target.channelTitle = null;
    target.play = null;
    target.playerImage = null;
    target.progressBar = null;

    playView.setOnClickListener(null);
    playView = null;
  }
}
