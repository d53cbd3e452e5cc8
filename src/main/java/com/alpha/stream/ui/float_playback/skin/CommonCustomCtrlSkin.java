/*
 * Applies a named skin to the floating playback controls: eleven image buttons, two time labels
 * and a progress bar bound from the given view. The skin manager calls applySkin. For each button
 * it looks up a prefixed icon resource and falls back to a prefixed tint, then does the same for
 * the progress bar, and finally sets one shared text tint on the labels. Every resource name is
 * resourcePrefix plus a fixed base name, so layouts that differ only in their prefix can share
 * this class.
 */
package com.alpha.stream.ui.float_playback.skin;

import com.alpha.stream.R;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alpha.common.widget.ColoringImageButton;

import unnamed.SkinManager;
import unnamed.SkinDrawable;
import unnamed.SkinResolver;
import unnamed.SkinTint;
import unnamed.SkinUtils;

public class CommonCustomCtrlSkin implements SkinManager.SkinListener {

  public CommonCustomCtrlSkin(String resourcePrefix, View view) {
    this.resourcePrefix = resourcePrefix;
    // Binding has to run before the two arrays below are built, because they capture the bound
    // field values at this moment.
    ButterKnife.bind(this, view);
    // same order as iconResourceNames and tintResourceNames
    buttons = new ColoringImageButton[] {
        start$pause, next, previous, shufflePattern, badSong, likedSong, likeSong, hdButton,
        fullScreen, loopPattern, feedback
    };
    texts = new TextView[] {
        currentSecond, duration
    };
  }

  @BindView(R.id.start)
  ColoringImageButton start$pause;
  @BindView(R.id.next) ColoringImageButton next;
  @BindView(R.id.previous) ColoringImageButton previous;
  @BindView(R.id.shuffle_pattern) ColoringImageButton shufflePattern;
  @BindView(R.id.bad_song) ColoringImageButton badSong;
  @BindView(R.id.liked_song) ColoringImageButton likedSong;
  @BindView(R.id.like_song) ColoringImageButton likeSong;
  @BindView(R.id.hd_button) ColoringImageButton hdButton;
  @BindView(R.id.full_screen) ColoringImageButton fullScreen;
  @BindView(R.id.loop_pattern) ColoringImageButton loopPattern;
  @BindView(R.id.feedback) ColoringImageButton feedback;
  @BindView(R.id.current_second) TextView currentSecond;
  @BindView(R.id.duration) TextView duration;
  @BindView(R.id.progress) SeekBar progress;

  private ColoringImageButton[] buttons;
  private TextView[] texts;

  private String resourcePrefix = "";
  /**
   * Index i names the icon for buttons[i]. For example, with prefix "mini_", index 1 resolves
   * "mini_ctrl_next_icon" for the next button.
   */
  private final String[] iconResourceNames = {
      "ctrl_start&pause_icon", "ctrl_next_icon", "ctrl_previous_icon",
      "ctrl_playbackPattern_icon", "ctrl_badSong_icon", "ctrl_likedSong_icon", "ctrl_likeSong_icon",
      "ctrl_hd_icon", "ctrl_fullscreen_icon", "ctrl_loopPattern_icon", "ctrl_feedback_icon"
  };
  /**
   * Index i names the fallback tint for buttons[i], used only when the icon at the same index is
   * absent; the buttons share one of two tint names.
   */
  private final String[] tintResourceNames = {
      "ctrl_icon_tint", "ctrl_icon_tint", "ctrl_icon_tint", "song_like_tint",
      "ctrl_icon_tint", "song_like_tint", "ctrl_icon_tint", "song_like_tint",
      "ctrl_icon_tint", "song_like_tint", "ctrl_icon_tint"
  };

  /**
   * Errors reported by the skin manager are ignored here.
   */
  @Override public void onError(Throwable e) {
  }

  @Override public void applySkin(View view, Resources resources, String skinName) {
    // Nothing is changed unless SkinUtils.isSkinTarget accepts this view for the given skin name.
    if (SkinUtils.isSkinTarget(view, R.id.tag_skin, skinName)) {
      for (int i = 0; i < buttons.length; i++) {
        if (buttons[i] != null) {
          // skin icon if present, otherwise tint
          SkinDrawable sd = SkinResolver.resolveDrawable(resources, resourcePrefix + iconResourceNames[i], skinName);
          // An icon replaces the button image outright, and the tint is consulted only when no
          // icon is found. If neither exists, the button keeps its current look.
          if (sd.isPresent()) {
            buttons[i].setImageDrawable(sd.getDrawable());
          } else {
            SkinTint st = SkinResolver.resolveTint(resources, resourcePrefix + tintResourceNames[i], skinName);
            if (st.isPresent()) {
              buttons[i].setColoring(true, st.getColors());
            }
          }
        }
      }

      // progress
      SkinDrawable sd = SkinResolver.resolveDrawable(resources, resourcePrefix + "ctrl_progress_icon", skinName);
      SkinTint st = SkinResolver.resolveTint(resources, resourcePrefix + "ctrl_progress_tint", skinName);
      // This follows the same precedence as the buttons. A skin drawable replaces the progress
      // drawable; otherwise the current drawable is wrapped so the tint list can be applied
      // through DrawableCompat, then set back on the bar.
      if (sd.isPresent()) {
        progress.setProgressDrawable(sd.getDrawable());
      } else if (st.isPresent()) {
        Drawable tinted = DrawableCompat.wrap(progress.getProgressDrawable());
        DrawableCompat.setTintList(tinted, st.getColors());
        progress.setProgressDrawable(tinted);
      }

      for (TextView textView : texts) {
        if (textView != null) {
          // Both labels use the one prefixed "ctrl_text" tint, and a label keeps its current color
          // when that tint is absent.
          st = SkinResolver.resolveTint(resources, resourcePrefix + "ctrl_text", skinName);
          if (st.isPresent()) {
            textView.setTextColor(st.getColors());
          }
        }
      }
    }
  }
}
