/*
 * Row holder for a playlist entry that reuses the song row layout but hides the favorite, more and
 * duration views. bind fills the title, channel title and thumbnail from the playlist. A row click
 * sends a playlist_clicked intent with the bound playlist to handleIntent.
 */
package com.alpha.stream.ui.common;

import com.alpha.stream.R;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alpha.stream.data.I.IPlaylist;

import unnamed.BaseItemViewHolder;
import unnamed.DrawableProvider;
import com.squareup.picasso.Picasso;
import unnamed.ImageLoadUtil;

public class PlaylistViewHolder extends BaseItemViewHolder<IPlaylist> {

  @BindView(R.id.video_thumbnail) ImageView thumbnailView;
  @BindView(R.id.video_duration) TextView durationView;
  @BindView(R.id.video_title) TextView titleView;
  @BindView(R.id.video_channel_title) TextView channelTitleView;
  @BindView(R.id.video_view_count) TextView viewCountView;
  @BindView(R.id.video_favorite) ImageView favoriteView;
  @BindView(R.id.video_more) ImageView moreView;
  public Picasso imageLoader;
  public DrawableProvider icons;
  private IPlaylist playlist;

  @Override
  public void bind(IPlaylist item) {
    // Compared by reference: the same playlist object is not bound again.
    if (playlist == item) {
      return;
    }
    playlist = item;

    titleView.getContext();
    // The playlist id fills titleView, and its title fills channelTitleView.
    titleView.setText(item.getId());
    channelTitleView.setText(item.getTitle());

    ImageLoadUtil.loadImage(imageLoader, thumbnailView, item.getThumbnailUrl());
    favoriteView.setVisibility(View.GONE);
    favoriteView.setEnabled(false);
    moreView.setVisibility(View.GONE);
    moreView.setEnabled(false);

    durationView.setVisibility(View.GONE);
  }

  @OnClick({R.id.row, R.id.video_more})
  void onContainerClicked(View view) {
    // Clicks on video_more reach here too but are ignored.
    if(view.getId() == R.id.row) handleIntent(new Intent("playlist_clicked"), view, playlist);
  }

  protected PlaylistViewHolder() {
    super(null);
  }
}
