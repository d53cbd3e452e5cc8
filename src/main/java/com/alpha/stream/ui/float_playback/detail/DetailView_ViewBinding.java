/*
 * Connects DetailView's annotated fields and click methods to the views inside the inflated
 * layout. The constructor looks up each id in the given root, casting it to the field type and
 * failing when the view is absent. It then attaches debouncing click listeners that call
 * titleOnclick, onClickMoreOperate, goLockPlay and goSearch. unbind clears every field and
 * listener it set and may run only once.
 */
package com.alpha.stream.ui.float_playback.detail;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alpha.common.widget.ColoringImageButton;
import com.alpha.stream.R;
import com.alpha.stream.ui.common.RedPointImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DetailView_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, which uses it to detect a second call.
   */
  private DetailView detailView;

  /**
   * The four clickable views are kept so that unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View titleView;

  private View moreOperateView;

  private View goLockPlayView;

  private View searchButtonView;

  public DetailView_ViewBinding(final DetailView detailView, View view) {
    this.detailView = detailView;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // description string names the field in that error.
    detailView.playerContainer = Utils.findRequiredViewAsType(view, R.id.player_container, "field 'playerContainer'", ViewGroup.class);
    detailView.bottomLayout = Utils.findRequiredViewAsType(view, R.id.bottom_layout, "field 'bottomLayout'", ViewGroup.class);
    detailView.subTitle = Utils.findRequiredViewAsType(view, R.id.sub_title, "field 'subTitle'", TextView.class);
    View viewTitle = Utils.findRequiredView(view, R.id.title, "field 'title' and method 'titleOnclick'");
    detailView.title = Utils.castView(viewTitle, R.id.title, "field 'title'", TextView.class);
    titleView = viewTitle;
    // DebouncingOnClickListener suppresses repeated clicks in quick succession, so rapid taps do
    // not run the handler twice.
    viewTitle.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        detailView.titleOnclick(v);
      }
    });
    View viewMoreOperate = Utils.findRequiredView(view, R.id.more_operate, "field 'moreOperate' and method 'onClickMoreOperate'");
    detailView.moreOperate = Utils.castView(viewMoreOperate, R.id.more_operate, "field 'moreOperate'", ImageButton.class);
    moreOperateView = viewMoreOperate;
    viewMoreOperate.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        detailView.onClickMoreOperate(v);
      }
    });
    View viewGoLockPlay = Utils.findRequiredView(view, R.id.go_lock_play, "field 'goLockPlay' and method 'goLockPlay'");
    detailView.goLockPlay = Utils.castView(viewGoLockPlay, R.id.go_lock_play, "field 'goLockPlay'", RedPointImageView.class);
    goLockPlayView = viewGoLockPlay;
    viewGoLockPlay.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        detailView.goLockPlay(v);
      }
    });
    View viewSearchButton = Utils.findRequiredView(view, R.id.search_button, "field 'searchButton' and method 'goSearch'");
    detailView.searchButton = Utils.castView(viewSearchButton, R.id.search_button, "field 'searchButton'", FloatingActionButton.class);
    searchButtonView = viewSearchButton;
    viewSearchButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        detailView.goSearch(v);
      }
    });
    detailView.likedSong = Utils.findRequiredViewAsType(view, R.id.liked_song, "field 'likedSong'", ColoringImageButton.class);
    detailView.hdButton = Utils.findRequiredViewAsType(view, R.id.hd_button, "field 'hdButton'", ColoringImageButton.class);
    detailView.playback_controller = Utils.findRequiredViewAsType(view, R.id.playback_controller, "field 'playback_controller'", LinearLayout.class);
    detailView.shufflePattern = Utils.findRequiredViewAsType(view, R.id.shuffle_pattern, "field 'shufflePattern'", ColoringImageButton.class);
    detailView.loopPattern = Utils.findRequiredViewAsType(view, R.id.loop_pattern, "field 'loopPattern'", ColoringImageButton.class);
  }

  @Override
  public void unbind() {
    DetailView target = detailView;
    // A second unbind throws here, which is why DetailView.release nulls its unbinder after use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    detailView = null;

    target.playerContainer = null;
    target.bottomLayout = null;
    target.subTitle = null;
    target.title = null;
    target.moreOperate = null;
    target.goLockPlay = null;
    target.searchButton = null;
    target.likedSong = null;
    target.hdButton = null;
    target.playback_controller = null;
    target.shufflePattern = null;
    target.loopPattern = null;

    // Listeners are removed through the saved view references, because the target's fields were
    // cleared just above.
    titleView.setOnClickListener(null);
    titleView = null;
    moreOperateView.setOnClickListener(null);
    moreOperateView = null;
    goLockPlayView.setOnClickListener(null);
    goLockPlayView = null;
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
  }
}
