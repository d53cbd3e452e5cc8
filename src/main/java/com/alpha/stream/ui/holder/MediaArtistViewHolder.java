/*
 * Shows one artist in a list row: the name, a summary of album and song counts, and the artwork of
 * the artist's first album. A click on the row becomes a "click_artist" intent that carries the
 * bound artist. Views are bound and the image loader is injected in the constructor, before any
 * bind call.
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
import com.media.datasource.MediaArtist;
import com.squareup.picasso.Picasso;
import unnamed.ComponentLocator;
import unnamed.ImageLoadUtil;
import unnamed.BaseItemViewHolder;
import unnamed.AlbumArtUtils;

public class MediaArtistViewHolder extends BaseItemViewHolder<MediaArtist> {

  public MediaArtistViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
    // inject dependencies from the application's component
    AppComponent component = (AppComponent) ComponentLocator.get(itemView.getContext().getApplicationContext(),
        "WEB_APP_COMPONENT");
    component.inject(this);
  }

  @BindView(R.id.image) ImageView album;
  @BindView(R.id.title) TextView title;
  @BindView(R.id.artist) TextView artist;

  @Inject public Picasso imageLoader;

  private MediaArtist model;

  @Override public void bind(MediaArtist model) {
    this.model = model;

    title.setText(model.getName());
    // Each count is followed by a singular or plural word and a trailing space. For example, 1
    // album and 12 songs give "1 Album 12 Songs ", and 0 albums gives "0 Album " because only
    // counts above one are pluralized.
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append(model.getAlbumCount());
    if (model.getAlbumCount() > 1) {
      stringBuilder.append(" Albums ");
    } else {
      stringBuilder.append(" Album ");
    }
    stringBuilder.append(model.getSongCount());
    if (model.getSongCount() > 1) {
      stringBuilder.append(" Songs ");
    } else {
      stringBuilder.append(" Song ");
    }
    artist.setText(stringBuilder.toString());
    // Only the first album's artwork is used; an artist with no albums shows no artwork.
    if (model.getAlbums().isEmpty()) {
      // Cancelling matters for a reused row: without it, a load started for a previous artist
      // could still land in this view after it was cleared.
      imageLoader.cancelRequest(album);
      album.setImageDrawable(null);
      return;
    }
    Uri pictureUri = AlbumArtUtils.toUri(model.getAlbums().get(0).getArtwork().url);

    ImageLoadUtil.loadImageWithPlaceholder(imageLoader, album, pictureUri, R.mipmap.ic_album_placeholder);
  }

  @OnClick(R.id.album_item) public void onClick(View view) {
    // model is the artist from the last bind call, or null if bind has not run yet.
    Intent intent = new Intent("click_artist");
    handleIntent(intent, view, model);
  }
}
