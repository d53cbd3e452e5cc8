package com.alpha.stream.ui.float_playback.skin;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alpha.common.widget.ColoringImageButton;

import butterknife.internal.Utils;

/**
 * Copies each bound view from the layout into the target's fields and clears them again on unbind.
 */
public class CommonCustomCtrlSkin_ViewBinding implements Unbinder {
  private CommonCustomCtrlSkin target;

  /**
   * Every view is required, so a layout missing any of these ids fails here instead of leaving a
   * null field.
   */
  public CommonCustomCtrlSkin_ViewBinding(CommonCustomCtrlSkin target, View source) {
    this.target = target;

    target.start$pause = Utils.findRequiredViewAsType(source, 2131296594, "field 'start$pause'", ColoringImageButton.class);
    target.next = Utils.findRequiredViewAsType(source, 2131296483, "field 'next'", ColoringImageButton.class);
    target.previous = Utils.findRequiredViewAsType(source, 2131296514, "field 'previous'", ColoringImageButton.class);
    target.shufflePattern = Utils.findRequiredViewAsType(source, 2131296574, "field 'shufflePattern'", ColoringImageButton.class);
    target.badSong = Utils.findRequiredViewAsType(source, 2131296318, "field 'badSong'", ColoringImageButton.class);
    target.likedSong = Utils.findRequiredViewAsType(source, 2131296439, "field 'likedSong'", ColoringImageButton.class);
    target.likeSong = Utils.findRequiredViewAsType(source, 2131296438, "field 'likeSong'", ColoringImageButton.class);
    target.hdButton = Utils.findRequiredViewAsType(source, 2131296401, "field 'hdButton'", ColoringImageButton.class);
    target.fullScreen = Utils.findRequiredViewAsType(source, 2131296395, "field 'fullScreen'", ColoringImageButton.class);
    target.loopPattern = Utils.findRequiredViewAsType(source, 2131296456, "field 'loopPattern'", ColoringImageButton.class);
    target.feedback = Utils.findRequiredViewAsType(source, 2131296386, "field 'feedback'", ColoringImageButton.class);
    target.currentSecond = Utils.findRequiredViewAsType(source, 2131296351, "field 'currentSecond'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, 2131296369, "field 'duration'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, 2131296516, "field 'progress'", SeekBar.class);
  }

  @Override
  public void unbind() {
    CommonCustomCtrlSkin target = this.target;
    // A second unbind throws rather than passing silently, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the bound fields are cleared; the buttons and texts arrays built in the constructor
    // still point to the old views.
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
