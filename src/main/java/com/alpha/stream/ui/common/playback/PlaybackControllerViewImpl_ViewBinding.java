/*
 * Binds the views of a playback controller layout to the fields of a PlaybackControllerViewImpl
 * and sends their clicks to its onClick. The constructor looks up every view by resource id inside
 * the given root and stores it in the target. For the eleven buttons it also keeps a private
 * reference and attaches a DebouncingOnClickListener. unbind reverses this exactly once: it clears
 * the target's fields, detaches every listener and drops the references, and a second call throws.
 */
package com.alpha.stream.ui.common.playback;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alpha.common.widget.ColoringImageButton;
import com.alpha.stream.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PlaybackControllerViewImpl_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, where null also serves as the marker that
   * bindings are already cleared.
   */
  private PlaybackControllerViewImpl target;

  /**
   * These references exist only so unbind can remove each button's click listener. They hold the
   * same view objects that are stored in the target's fields.
   */
  private View startPauseView;
  private View nextView;
  private View previousView;
  private View shufflePatternView;
  private View loopPatternView;
  private View hdButtonView;
  private View fullScreenView;
  private View badSongView;
  private View likedSongView;
  private View likeSongView;
  private View feedbackView;

  /**
   * The description strings are what ButterKnife's Utils reports when an id is missing from source
   * or the view has the wrong type, so a layout lacking any of these ids cannot be bound. Every
   * button forwards to the same target.onClick, which must tell the buttons apart by the view it
   * receives.
   */
  public PlaybackControllerViewImpl_ViewBinding(final PlaybackControllerViewImpl target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.start$pause, "field 'start$pause' and method 'onClick'");
    target.start$pause = Utils.castView(view, R.id.start$pause, "field 'start$pause'", ColoringImageButton.class);
    startPauseView = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it has just passed on, so
    // a fast double tap reaches onClick once.
    startPauseView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onClick'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", ColoringImageButton.class);
    nextView = view;
    nextView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.previous, "field 'previous' and method 'onClick'");
    target.previous = Utils.castView(view, R.id.previous, "field 'previous'", ColoringImageButton.class);
    previousView = view;
    previousView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shuffle_pattern, "field 'shufflePattern' and method 'onClick'");
    target.shufflePattern = Utils.castView(view, R.id.shuffle_pattern, "field 'shufflePattern'", ColoringImageButton.class);
    shufflePatternView = view;
    shufflePatternView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.loop_pattern, "field 'loopPattern' and method 'onClick'");
    target.loopPattern = Utils.castView(view, R.id.loop_pattern, "field 'loopPattern'", ColoringImageButton.class);
    loopPatternView = view;
    loopPatternView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The seek bar and the two time labels are bound as plain fields with no listener attached, so
    // unbind only has to null them.
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", SeekBar.class);
    target.currentSecond = Utils.findRequiredViewAsType(source, R.id.current_second, "field 'currentSecond'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hdButton, "field 'hdButton' and method 'onClick'");
    target.hdButton = Utils.castView(view, R.id.hdButton, "field 'hdButton'", ColoringImageButton.class);
    hdButtonView = view;
    hdButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fullScreen, "field 'fullScreen' and method 'onClick'");
    target.fullScreen = Utils.castView(view, R.id.fullScreen, "field 'fullScreen'", ColoringImageButton.class);
    fullScreenView = view;
    fullScreenView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bad_song, "field 'badSong' and method 'onClick'");
    target.badSong = Utils.castView(view, R.id.bad_song, "field 'badSong'", ColoringImageButton.class);
    badSongView = view;
    badSongView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.liked_song, "field 'likedSong' and method 'onClick'");
    target.likedSong = Utils.castView(view, R.id.liked_song, "field 'likedSong'", ColoringImageButton.class);
    likedSongView = view;
    likedSongView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.like_song, "field 'likeSong' and method 'onClick'");
    target.likeSong = Utils.castView(view, R.id.like_song, "field 'likeSong'", ColoringImageButton.class);
    likeSongView = view;
    likeSongView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The container layout is bound the same way, with no click handling.
    target.playback_controller = Utils.findRequiredViewAsType(source, R.id.playback_controller, "field 'playback_controller'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.feedback, "field 'feedback' and method 'onClick'");
    target.feedback = Utils.castView(view, R.id.feedback, "field 'feedback'", ColoringImageButton.class);
    feedbackView = view;
    feedbackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling the field first makes any second unbind throw instead of
    // touching fields that are already cleared.
    PlaybackControllerViewImpl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the target must not use these fields. Nulling them lets the view hierarchy be
    // released even while the target object lives on.
    target.start$pause = null;
    target.next = null;
    target.previous = null;
    target.shufflePattern = null;
    target.loopPattern = null;
    target.progress = null;
    target.currentSecond = null;
    target.duration = null;
    target.hdButton = null;
    target.fullScreen = null;
    target.badSong = null;
    target.likedSong = null;
    target.likeSong = null;
    target.playback_controller = null;
    target.feedback = null;

    // The anonymous listeners capture target, so removing each one breaks the link from the
    // buttons back to it.
    startPauseView.setOnClickListener(null);
    startPauseView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    previousView.setOnClickListener(null);
    previousView = null;
    shufflePatternView.setOnClickListener(null);
    shufflePatternView = null;
    loopPatternView.setOnClickListener(null);
    loopPatternView = null;
    hdButtonView.setOnClickListener(null);
    hdButtonView = null;
    fullScreenView.setOnClickListener(null);
    fullScreenView = null;
    badSongView.setOnClickListener(null);
    badSongView = null;
    likedSongView.setOnClickListener(null);
    likedSongView = null;
    likeSongView.setOnClickListener(null);
    likeSongView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
  }
}
