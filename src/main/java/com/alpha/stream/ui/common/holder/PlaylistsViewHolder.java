/*
 * Shows a playlist's thumbnail, title and play count, and turns clicks into intents that the base
 * class handles. The three actions are opening the playlist, opening its more menu with the
 * channel name, or playing the whole list. Callers set the playback source and channel name, which
 * default to genres_list and null.
 */
package com.alpha.stream.ui.common.holder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alpha.stream.R;
import com.alpha.stream.data.I.IPlaylist;
import com.alpha.stream.data.item.LocalSong;
import com.alpha.stream.ui.common.FloatPlayImageView;

import unnamed.StreamAppComponent;
import unnamed.BaseItemViewHolder;
import unnamed.ComponentLocator;
import com.squareup.picasso.Picasso;
import unnamed.ImageLoadUtil;

public class PlaylistsViewHolder extends BaseItemViewHolder<IPlaylist> {

  @BindView(R.id.image)
  ImageView thumbnailView;
  @BindView(R.id.title)
  TextView titleView;
  @BindView(R.id.play_number)
  TextView viewCountView;
  @BindView(R.id.play_all)
  FloatPlayImageView playAll;
  /**
   * Sent with the more action; stays null unless setChannelName is called.
   */
  private String channelName;
  private String playbackSource = "genres_list";
  private IPlaylist playlist;

  public Picasso imageLoader;

  public PlaylistsViewHolder(View itemView) {
    super(itemView);
    // Views are bound before injection here, and bind needs both.
    ButterKnife.bind(this, itemView);
    ((StreamAppComponent) ComponentLocator.get(itemView.getContext())).inject(this);
  }

  @OnClick
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.container:{
        Intent intent = new Intent("playlist_clicked");
        intent.putExtra("playback_source", playbackSource);
        handleIntent(intent, view, playlist);
        break;
      }
      case R.id.more: {
        Intent intent = new Intent("action_list_more_clicked");
        intent.putExtra("channel_name", channelName);
        handleIntent(intent, view, playlist);
        break;
      }

      case R.id.play_all:{
        Intent intent = new Intent("genres_playlist_item_click");
        // Play all passes a marker song with the ID media_id_play_all plus the playlist's channel
        // ID, not the playlist itself.
        intent.putExtra("PLAY_LIST_ID", playlist.getChannelId());
        LocalSong song = new LocalSong();
        song.id = "media_id_play_all";
        handleIntent(intent, view, song);
      }
    }
  }

  public void setChannelName(String channelName) {
    this.channelName = channelName;
  }

  public void setPlaybackSource(String playbackSource) {
    this.playbackSource = playbackSource;
  }

  @Override
  public void bind(IPlaylist playlist) {
    this.playlist = playlist;
    // Any exception while binding is swallowed, which can leave the row partly filled.
    try {
      if (playlist != null) {
        ImageLoadUtil.loadImage(imageLoader, thumbnailView, playlist.getThumbnailUrl());
        titleView.setText(playlist.getId());
        // The count is written only when it is positive; otherwise the text from an earlier bind
        // stays.
        if (playlist.getType2() > 0) {
          viewCountView.setText(String.valueOf(playlist.getType2()));
        }
      }
    } catch (Exception e) {
    }
  }
}
