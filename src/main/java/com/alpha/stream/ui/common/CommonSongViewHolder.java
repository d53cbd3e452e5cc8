package com.alpha.stream.ui.common;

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

/**
 * Row holder for one Song; it can be dragged to reorder, but the drag callbacks do nothing.
 */
public class CommonSongViewHolder extends BaseItemViewHolder<Song>
    implements DragHandleViewHolder {

  @BindView(2131296664) ImageView thumbnailView;
  @BindView(2131296660) TextView durationView;
  @BindView(2131296666) TextView titleView;
  @BindView(2131296658) TextView channelTitleView;
  @BindView(2131296668) TextView viewCountView;
  @BindView(2131296661) ImageView favoriteView;
  @BindView(2131296530) ImageView reorder;
  @BindView(2131296662)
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
    // Same instance means nothing to redraw; a changed Song kept in the same instance is not
    // redrawn.
    if (this.song == song) {
      return;
    }
    this.song = song;

    Context context = titleView.getContext();
    // The id goes into the title view and the title into the channel view, so the labels do not
    // match the fields.
    titleView.setText(song.getId());
    channelTitleView.setText(song.getTitle());
    // Song size is formatted as a compact count into the string resource.
    viewCountView.setText(context.getString(2131755153,
        TimeFormatter.formatCompactCount(song.getSize())));

    ImageLoadUtil.loadImage(imageLoader, thumbnailView, song.getArtist());
    durationView.setText(TimeFormatter.formatDuration(song.getDuration()));

    // favoriteAvailable is never set, so this branch is never taken and the icon stays hidden.
    if (canShowFavorite()) {
      favoriteView.setImageDrawable(
          isFavorited() ? favoriteIcons.getPrimaryIcon() : favoriteIcons.getSecondaryIcon());
      favoriteView.setEnabled(true);
    } else {
      // The icon is hidden and disabled together so that taps on it are ignored.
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

  @OnClick({ 2131296661, 2131296662, 2131296535 })
  void onContainerClicked(View view) {
    // The favorite id is routed here as well but has no case, so its taps do nothing.
    switch (view.getId()) {
      case 2131296535:
        Intent intent = new Intent("song_clicked");
        // The adapter position travels with the intent so the receiver can find the row.
        intent.putExtra("song_index", getAdapterPosition());
        handleIntent(intent, view, song);
        break;
      case 2131296662:
        handleIntent(new Intent("action_song_more_clicked"), view, song);
        break;
    }
  }
}
