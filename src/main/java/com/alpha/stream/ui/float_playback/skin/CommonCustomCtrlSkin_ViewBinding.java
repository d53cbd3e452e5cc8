/*
 * Connects CommonCustomCtrlSkin's annotated fields to views inside a source view and later clears
 * them. The constructor finds each view by id with Utils.findRequiredViewAsType, which fails with
 * a message naming the field if the view is missing or has another type. So once the constructor
 * returns, all fourteen fields are set. unbind reverses this and succeeds only once per binding
 * object.
 */
package com.alpha.stream.ui.float_playback.skin;

import com.alpha.stream.R;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alpha.common.widget.ColoringImageButton;

import butterknife.internal.Utils;

public class CommonCustomCtrlSkin_ViewBinding implements Unbinder {
  private CommonCustomCtrlSkin target;

  public CommonCustomCtrlSkin_ViewBinding(CommonCustomCtrlSkin target, View source) {
    this.target = target;

    // The quoted string only names the field in a failure message; the lookup itself uses the id
    // alone.
    target.start$pause = Utils.findRequiredViewAsType(source, R.id.start, "field 'start$pause'", ColoringImageButton.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", ColoringImageButton.class);
    target.previous = Utils.findRequiredViewAsType(source, R.id.previous, "field 'previous'", ColoringImageButton.class);
    target.shufflePattern = Utils.findRequiredViewAsType(source, R.id.shuffle_pattern, "field 'shufflePattern'", ColoringImageButton.class);
    target.badSong = Utils.findRequiredViewAsType(source, R.id.bad_song, "field 'badSong'", ColoringImageButton.class);
    target.likedSong = Utils.findRequiredViewAsType(source, R.id.liked_song, "field 'likedSong'", ColoringImageButton.class);
    target.likeSong = Utils.findRequiredViewAsType(source, R.id.like_song, "field 'likeSong'", ColoringImageButton.class);
    target.hdButton = Utils.findRequiredViewAsType(source, R.id.hd_button, "field 'hdButton'", ColoringImageButton.class);
    target.fullScreen = Utils.findRequiredViewAsType(source, R.id.full_screen, "field 'fullScreen'", ColoringImageButton.class);
    target.loopPattern = Utils.findRequiredViewAsType(source, R.id.loop_pattern, "field 'loopPattern'", ColoringImageButton.class);
    target.feedback = Utils.findRequiredViewAsType(source, R.id.feedback, "field 'feedback'", ColoringImageButton.class);
    target.currentSecond = Utils.findRequiredViewAsType(source, R.id.current_second, "field 'currentSecond'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", SeekBar.class);
  }

  @Override
  public void unbind() {
    // The target is cleared before the fields, so a second unbind finds null and throws instead of
    // running twice.
    CommonCustomCtrlSkin target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the skin object's references to the bound views so they can be
    // released with their layout.
    target.start$pause = null;
    target.next = null;
    target.previous = null;
    target.shufflePattern = null;
    target.badSong = null;
    target.likedSong = null;
    target.likeSong = null;
    target.hdButton = null;
    target.fullScreen = null;
    target.loopPattern = null;
    target.feedback = null;
    target.currentSecond = null;
    target.duration = null;
    target.progress = null;
  }
}
