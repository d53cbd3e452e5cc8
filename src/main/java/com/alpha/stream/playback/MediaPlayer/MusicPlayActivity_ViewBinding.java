/*
 * Binds MusicPlayActivity to its layout. The constructor finds each required view by id and stores
 * nine of them in the activity's fields. It attaches a debouncing click listener to seven views,
 * all forwarding to the single target.onClick, which then dispatches by view id. The private view
 * references let unbind remove those listeners. unbind nulls the fields and listeners and throws
 * if it is called twice.
 */
package com.alpha.stream.playback.MediaPlayer;

import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alpha.common.widget.ColoringImageButton;
import com.alpha.common.widget.PhonographView;
import com.alpha.stream.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MusicPlayActivity_ViewBinding implements Unbinder {
  private MusicPlayActivity target;

  /**
   * Held apart from the target's fields. Back, previous, next and playlist have no field on the
   * activity, so these references are the only handles for clearing their listeners.
   */
  private View playView;
  private View shuffleView;
  private View loopView;
  private View backButtonView;
  private View previousView;
  private View nextView;
  private View playlistView;

  public MusicPlayActivity_ViewBinding(final MusicPlayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, using the
    // description text in the message.
    target.songImage = Utils.findRequiredViewAsType(source, R.id.phonograph, "field 'songImage'", PhonographView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.author = Utils.findRequiredViewAsType(source, R.id.author, "field 'author'", TextView.class);
    target.current = Utils.findRequiredViewAsType(source, R.id.current_second, "field 'current'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'seekBar'", SeekBar.class);
    // The start button is bound both to the play field and to onClick. Its id R.id.start is what
    // onClick's switch matches to toggle pause and play.
    view = Utils.findRequiredView(source, R.id.start, "field 'play' and method 'onClick'");
    target.play = Utils.castView(view, R.id.start, "field 'play'", ImageButton.class);
    playView = view;
    // ButterKnife's DebouncingOnClickListener ignores further taps on any bound view until the
    // main thread re-enables it, so a quick double tap sends one command.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shuffle_pattern, "field 'shuffle' and method 'onClick'");
    target.shuffle = Utils.castView(view, R.id.shuffle_pattern, "field 'shuffle'", ColoringImageButton.class);
    shuffleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.loop_pattern, "field 'loop' and method 'onClick'");
    target.loop = Utils.castView(view, R.id.loop_pattern, "field 'loop'", ColoringImageButton.class);
    loopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back button only gets a click route. No field is set for it.
    view = Utils.findRequiredView(source, android.support.v4.preferencefragment.R.id.back_button, "method 'onClick'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.previous, "method 'onClick'");
    previousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "method 'onClick'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_list, "method 'onClick'");
    playlistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MusicPlayActivity target = this.target;
    // target is nulled on the first call, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.songImage = null;
    target.title = null;
    target.author = null;
    target.current = null;
    target.duration = null;
    target.seekBar = null;
    target.play = null;
    target.shuffle = null;
    target.loop = null;

    // Each listener is removed so that the views no longer reach the activity through the
    // anonymous listener after unbind.
    playView.setOnClickListener(null);
    playView = null;
    shuffleView.setOnClickListener(null);
    shuffleView = null;
    loopView.setOnClickListener(null);
    loopView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    previousView.setOnClickListener(null);
    previousView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    playlistView.setOnClickListener(null);
    playlistView = null;
  }
}
