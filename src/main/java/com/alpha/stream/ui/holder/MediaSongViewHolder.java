/*
 * Shows one song in a list row: the title, the artist and a cover image loaded from the song's
 * cover URL with a placeholder. A click on the item_holder view becomes a "click_song" intent that
 * carries the bound song.
 */
package com.alpha.stream.ui.holder;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alpha.stream.R;

import unnamed.AppComponent;
import com.media.datasource.MediaSong;
import com.squareup.picasso.Picasso;
import unnamed.ComponentLocator;
import unnamed.ImageLoadUtil;
import unnamed.BaseItemViewHolder;
import unnamed.AlbumArtUtils;

public class MediaSongViewHolder extends BaseItemViewHolder<MediaSong> {

  public MediaSongViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
    // inject dependencies from the application's component
    AppComponent component = (AppComponent) ComponentLocator.get(itemView.getContext().getApplicationContext(),
        "WEB_APP_COMPONENT");
    component.inject(this);
  }

  @BindView(R.id.title) TextView title;
  @BindView(R.id.image) ImageView album;
  @BindView(R.id.artist) TextView artist;

  @Inject public Picasso imageLoader;

  private MediaSong model;

  @Override public void bind(MediaSong model) {
    // Stored only so onClick can pass it to handleIntent; it stays null until bind is first
    // called.
    this.model = model;

    title.setText(model.getTitle());
    artist.setText(model.getArtist());
    Uri pictureUri = AlbumArtUtils.toUri(model.getCoverUrl());
    ImageLoadUtil.loadImageWithPlaceholder(imageLoader, album, pictureUri, R.mipmap.ic_album_placeholder);
  }

  @OnClick(R.id.item_holder) public void onClick(View view) {
    Intent intent = new Intent("click_song");
    handleIntent(intent, view, model);
  }
}
