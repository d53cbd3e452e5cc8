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

import unnamed.DebouncingClickListener;
import unnamed.ViewBindingUtils;

public class DetailView_ViewBinding implements Unbinder {
  private DetailView detailView;

  private View titleView;

  private View moreOperateView;

  private View goLockPlayView;

  private View searchButtonView;

  /**
   * Every view here is required, so a missing id in the layout fails at bind time. Clicks go
   * through a debouncing listener, which filters out rapid repeat taps.
   */
  public DetailView_ViewBinding(final DetailView detailView, View view) {
    this.detailView = detailView;
    detailView.playerContainer = ViewBindingUtils.findRequiredViewAsType(view, R.id.player_container, "field 'playerContainer'", ViewGroup.class);
    detailView.bottomLayout = ViewBindingUtils.findRequiredViewAsType(view, R.id.bottom_layout, "field 'bottomLayout'", ViewGroup.class);
    detailView.subTitle = ViewBindingUtils.findRequiredViewAsType(view, R.id.sub_title, "field 'subTitle'", TextView.class);
    View viewTitle = ViewBindingUtils.findRequiredView(view, R.id.title, "field 'title' and method 'titleOnclick'");
    detailView.title = ViewBindingUtils.castView(viewTitle, R.id.title, "field 'title'", TextView.class);
    titleView = viewTitle;
    viewTitle.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        detailView.titleOnclick(v);
      }
    });
    View viewMoreOperate = ViewBindingUtils.findRequiredView(view, R.id.more_operate, "field 'moreOperate' and method 'onClickMoreOperate'");
    detailView.moreOperate = ViewBindingUtils.castView(viewMoreOperate, R.id.more_operate, "field 'moreOperate'", ImageButton.class);
    moreOperateView = viewMoreOperate;
    viewMoreOperate.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        detailView.onClickMoreOperate(v);
      }
    });
    View viewGoLockPlay = ViewBindingUtils.findRequiredView(view, R.id.go_lock_play, "field 'goLockPlay' and method 'goLockPlay'");
    detailView.goLockPlay = ViewBindingUtils.castView(viewGoLockPlay, R.id.go_lock_play, "field 'goLockPlay'", RedPointImageView.class);
    goLockPlayView = viewGoLockPlay;
    viewGoLockPlay.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        detailView.goLockPlay(v);
      }
    });
    View viewSearchButton = ViewBindingUtils.findRequiredView(view, R.id.search_button, "field 'searchButton' and method 'goSearch'");
    detailView.searchButton = ViewBindingUtils.castView(viewSearchButton, R.id.search_button, "field 'searchButton'", FloatingActionButton.class);
    searchButtonView = viewSearchButton;
    viewSearchButton.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        detailView.goSearch(v);
      }
    });
    detailView.likedSong = ViewBindingUtils.findRequiredViewAsType(view, R.id.liked_song, "field 'likedSong'", ColoringImageButton.class);
    detailView.hdButton = ViewBindingUtils.findRequiredViewAsType(view, R.id.hd_button, "field 'hdButton'", ColoringImageButton.class);
    detailView.playback_controller = ViewBindingUtils.findRequiredViewAsType(view, R.id.playback_controller, "field 'playback_controller'", LinearLayout.class);
    detailView.shufflePattern = ViewBindingUtils.findRequiredViewAsType(view, R.id.shuffle_pattern, "field 'shufflePattern'", ColoringImageButton.class);
    detailView.loopPattern = ViewBindingUtils.findRequiredViewAsType(view, R.id.loop_pattern, "field 'loopPattern'", ColoringImageButton.class);
  }

  /**
   * Can run only once. A second call throws, which is why DetailView sets its unbinder to null
   * after use. It clears the fields on the view and the click listeners, so later view accesses in
   * DetailView will see null.
   */
  @Override
  public void unbind() {
    DetailView target = detailView;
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
