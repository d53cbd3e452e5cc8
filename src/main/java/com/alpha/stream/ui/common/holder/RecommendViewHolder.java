/*
 * Shows a recommended playlist's thumbnail and title, and turns a tap into an intent whose action
 * depends on the kind of playlist. Youtube playlists whose type3 is picks or charts open as a
 * playlist; every other playlist is sent as a genres search.
 */
package com.alpha.stream.ui.common.holder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alpha.stream.R;
import com.alpha.stream.data.I.IPlaylist;
import com.alpha.stream.data.youtube.YoutubePlaylist;

import unnamed.StreamAppComponent;
import unnamed.BaseItemViewHolder;
import unnamed.ComponentLocator;
import com.squareup.picasso.Picasso;
import unnamed.ImageLoadUtil;

public class RecommendViewHolder extends BaseItemViewHolder<IPlaylist> {

  @BindView(R.id.image)
  ImageView thumbnailView;
  @BindView(R.id.title)
  TextView titleView;
  private IPlaylist playlist;
  public Picasso imageLoader;

  public RecommendViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
    ((StreamAppComponent) ComponentLocator.get(itemView.getContext())).inject(this);
  }

  @OnClick
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.container:
        Intent intent = new Intent();
        // The instanceof test comes before the casts, so other IPlaylist types fall through to the
        // search action.
        if (playlist instanceof YoutubePlaylist && (TextUtils.equals(((YoutubePlaylist)playlist).getType3(), "picks")
                || TextUtils.equals(((YoutubePlaylist)playlist).getType3(), "charts"))) {
          intent.setAction("playlist_clicked");
        } else {
          intent.setAction("genres_search_click");
        }
        intent.putExtra("playback_source", "genres_list");
        // The playlist ID serves as both the list ID and the list name.
        intent.putExtra("PLAY_LIST_ID", playlist.getId());
        intent.putExtra("PLAY_LIST_NAME", playlist.getId());
        handleIntent(intent, view, playlist);
        break;
    }
  }

  @Override
  public void bind(IPlaylist playlist) {
    this.playlist = playlist;
    // Any exception while binding is swallowed.
    try {
      if (playlist != null) {
        String url = playlist.getThumbnailUrl();
        // Swaps in a larger thumbnail, for example .../x/default.jpg becomes .../x/hqdefault.jpg.
        // String.replace changes every "/default" occurrence, not just the first.
        if (!TextUtils.isEmpty(url) && url.contains("/default")) {
          url = url.replace("/default", "/hqdefault");
        }
        ImageLoadUtil.loadImage(imageLoader, thumbnailView, url);
        titleView.setText(playlist.getId());
      }
    } catch (Exception e) {
    }
  }
}
