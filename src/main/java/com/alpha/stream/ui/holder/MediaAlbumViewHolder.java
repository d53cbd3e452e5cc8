/*
 * Shows one album in a list row: its title, its artist and its artwork, loaded through an injected
 * Picasso instance with a placeholder. A click on the row becomes a "click_album" intent that
 * carries the bound album.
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
import com.media.datasource.MediaAlbum;
import com.squareup.picasso.Picasso;
import unnamed.ComponentLocator;
import unnamed.ImageLoadUtil;
import unnamed.BaseItemViewHolder;
import unnamed.AlbumArtUtils;

public class MediaAlbumViewHolder extends BaseItemViewHolder<MediaAlbum> {

  public MediaAlbumViewHolder(View itemView) {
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

  private MediaAlbum model;

  @Override public void bind(MediaAlbum model) {
    // Kept for onClick, which reports whichever album was bound last; before the first bind it is
    // null.
    this.model = model;

    title.setText(model.getTitle());
    artist.setText(model.getArtist());
    Uri pictureUri = AlbumArtUtils.toUri(model.getArtwork().url);
    ImageLoadUtil.loadImageWithPlaceholder(imageLoader, album, pictureUri, R.mipmap.ic_album_placeholder);
  }

  @OnClick(R.id.album_item) public void onClick(View view) {
    Intent intent = new Intent("click_album");
    handleIntent(intent, view, model);
  }
}
