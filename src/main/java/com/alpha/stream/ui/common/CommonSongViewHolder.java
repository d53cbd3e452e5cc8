/*
 * Row holder for a Song in a list that supports drag reordering. The constructor binds the row's
 * views and then asks the app component for injected dependencies such as the image loader. bind
 * fills the views from the song. Clicks on the row or its more button become intents, which are
 * passed to handleIntent along with the bound song.
 */
package com.alpha.stream.ui.common;

import com.alpha.stream.R;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alpha.common.widget.ColoringImageButton;
import com.alpha.stream.data.I.Song;

import unnamed.StreamAppComponent;
import unnamed.BaseItemViewHolder;
import unnamed.ComponentLocator;
import unnamed.DragHandleViewHolder;
import unnamed.DrawableProvider;
import com.squareup.picasso.Picasso;
import unnamed.ImageLoadUtil;
import unnamed.TimeFormatter;

public class CommonSongViewHolder extends BaseItemViewHolder<Song>
    implements DragHandleViewHolder {

  @BindView(R.id.video_thumbnail) ImageView thumbnailView;
  @BindView(R.id.video_duration) TextView durationView;
  @BindView(R.id.video_title) TextView titleView;
  @BindView(R.id.video_channel_title) TextView channelTitleView;
  @BindView(R.id.video_view_count) TextView viewCountView;
  @BindView(R.id.video_favorite) ImageView favoriteView;
  @BindView(R.id.reorder) ImageView reorder;
  @BindView(R.id.video_more)
  ColoringImageButton videoMore;
  public Picasso imageLoader;
  public DrawableProvider favoriteIcons;
  private Song song;
  private boolean favoriteAvailable;

  public CommonSongViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
    ((StreamAppComponent) ComponentLocator.get(itemView.getContext())).inject(this);
  }

  @Override
  public void bind(Song song) {
    // Compared by reference: binding the same Song object again does nothing, even if its fields
    // have changed.
    if (this.song == song) {
      return;
    }
    this.song = song;

    Context context = titleView.getContext();
    // The song id fills titleView, and its title fills channelTitleView.
    titleView.setText(song.getId());
    channelTitleView.setText(song.getTitle());
    viewCountView.setText(context.getString(R.string.format_view_count,
        TimeFormatter.formatCompactCount(song.getSize())));

    // The thumbnail is loaded from the value that getArtist returns.
    ImageLoadUtil.loadImage(imageLoader, thumbnailView, song.getArtist());
    durationView.setText(TimeFormatter.formatDuration(song.getDuration()));

    // When favorites are unavailable, the icon is hidden and disabled, so it takes no clicks.
    if (canShowFavorite()) {
      favoriteView.setImageDrawable(
          isFavorited() ? favoriteIcons.getPrimaryIcon() : favoriteIcons.getSecondaryIcon());
      favoriteView.setEnabled(true);
    } else {
      favoriteView.setVisibility(View.GONE);
      favoriteView.setEnabled(false);
    }
  }

  @Override
  public void onDragStarted() {

  }

  @Override
  public void onDragFinished() {

  }

  private boolean canShowFavorite() {
    return favoriteAvailable;
  }

  private boolean isFavorited() {
    return false;
  }

  /**
   * A favorite click also reaches this method but matches no case, so it does nothing.
   */
  @OnClick({ R.id.video_favorite, R.id.video_more, R.id.row })
  void onContainerClicked(View view) {
    switch (view.getId()) {
      case R.id.row:
        Intent intent = new Intent("song_clicked");
        // Carries the holder's current adapter position so the receiver knows which row was
        // tapped.
        intent.putExtra("song_index", getAdapterPosition());
        handleIntent(intent, view, song);
        break;
      case R.id.video_more:
        handleIntent(new Intent("action_song_more_clicked"), view, song);
        break;
    }
  }
}
