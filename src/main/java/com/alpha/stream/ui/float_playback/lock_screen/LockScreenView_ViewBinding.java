/*
 * Binds LockScreenView's view fields to the inflated layout and routes title clicks to
 * watchOnYoutube; unbind reverses both.
 */
package com.alpha.stream.ui.float_playback.lock_screen;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alpha.common.widget.ColoringImageButton;
import com.alpha.stream.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LockScreenView_ViewBinding implements Unbinder {
  private LockScreenView target;

  private View titleView;

  /**
   * Each lookup fails if the id is missing from source or the view has the wrong type. The title
   * view is kept so that unbind can remove its click listener.
   */
  public LockScreenView_ViewBinding(final LockScreenView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'watchOnYoutube'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
    titleView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a burst of taps opens the video
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.watchOnYoutube(v);
      }
    });
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.playerContainer = Utils.findRequiredViewAsType(source, R.id.playerContainer, "field 'playerContainer'", ViewGroup.class);
    target.likedSong = Utils.findRequiredViewAsType(source, R.id.like, "field 'likedSong'", ColoringImageButton.class);
    target.playback_controller = Utils.findRequiredViewAsType(source, R.id.controller, "field 'playback_controller'", LinearLayout.class);
    target.upwardSlide = Utils.findRequiredViewAsType(source, R.id.upwardSlide, "field 'upwardSlide'", ImageView.class);
    target.shufflePattern = Utils.findRequiredViewAsType(source, R.id.shuffle_pattern, "field 'shufflePattern'", ColoringImageButton.class);
    target.loopPattern = Utils.findRequiredViewAsType(source, R.id.loop_pattern, "field 'loopPattern'", ColoringImageButton.class);
  }

  @Override
  public void unbind() {
    LockScreenView target = this.target;
    // A second unbind throws. LockScreenView.unbind avoids this by nulling its unbinder after the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the target's null checks, such as those in setVisibility and
    // updateClock, skip views that are no longer bound.
    target.title = null;
    target.time = null;
    target.date = null;
    target.playerContainer = null;
    target.likedSong = null;
    target.playback_controller = null;
    target.upwardSlide = null;
    target.shufflePattern = null;
    target.loopPattern = null;

    titleView.setOnClickListener(null);
    titleView = null;
  }
}
