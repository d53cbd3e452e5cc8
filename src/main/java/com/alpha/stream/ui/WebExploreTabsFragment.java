/*
 * Explore tabs screen that adds a bottom playback bar. Once the view exists, it builds the bar's
 * view around bottomPlayerBar and a PlaybackPresenter tied to that view and to the background
 * playback service component. It then points the view back at the presenter. The presenter is
 * destroyed with the view while it is connected.
 */
package com.alpha.stream.ui;

import com.alpha.stream.R;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.alpha.stream.playback.MediaPlayer.BottomBarPlaybackView;
import com.alpha.stream.ui.home.explore.ExploreTabsFragment;

import unnamed.PlaybackCommands;
import unnamed.PlaybackPresenter;

public class WebExploreTabsFragment extends ExploreTabsFragment {

  @BindView(R.id.bottom_player_bar)
  ViewGroup bottomPlayerBar;
  private PlaybackPresenter playbackController;
  private BottomBarPlaybackView playerView;

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    playerView = new BottomBarPlaybackView(getHostActivity(), bottomPlayerBar);
    playbackController = new PlaybackPresenter(getHostActivity(), playerView);
    playbackController.setServiceComponent(PlaybackCommands.getBackgroundComponent(getContext()));
    playerView.setController(playbackController);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    // Skipped when onViewCreated never ran or when the presenter has no connection.
    if (playbackController != null && playbackController.isConnected()) {
      playbackController.onDestroy();
    }
  }


}
