/*
 * Shows a local playlist row and maps clicks on three views to three intents, each carrying the
 * stored playlist. bind treats a create time of exactly 1 as a special playlist: it gets a fixed
 * type icon, a non-clickable type view, and hidden more and icon views. Any other value shows a
 * clickable, centered play icon and both views. The image loader and drawable provider are
 * injected after the views are bound.
 */
package com.alpha.stream.ui.common.holder;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alpha.stream.R;
import com.alpha.stream.data.item.LocalPlaylist;
import com.alpha.stream.ui.common.FloatPlayImageView;

import unnamed.StreamAppComponent;
import unnamed.BaseItemViewHolder;
import unnamed.ComponentLocator;
import unnamed.DrawableProvider;
import com.squareup.picasso.Picasso;
import unnamed.ImageLoadUtil;

public class LocalPlaylistViewHolder extends BaseItemViewHolder<LocalPlaylist> {
    @BindView(R.id.image)
    ImageView thumbnail;

    @BindView(R.id.type)
    FloatPlayImageView type;

    @BindView(R.id.more)
    ImageView more;

    @BindView(R.id.icon)
    ImageView icon;

    @BindView(R.id.title)
    TextView title;

    private LocalPlaylist playlist;

    public Picasso imageLoader;
    public DrawableProvider drawableProvider;

    public LocalPlaylistViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
        ((StreamAppComponent) ComponentLocator.getComponent(itemView.getContext())).inject(this);
    }

    @Override
    public void bind(LocalPlaylist item) {
        super.bind(item);
        this.playlist = item;

        title.setText(playlist.getTitle());
        // createTime is compared to the constant 1, not read as a time: 1 takes the special
        // branch, while 0 or any timestamp takes the normal one.
        if (this.playlist.getCreateTime() == 1) {
            type.setImageResource(R.mipmap.ic_playlist_type_special);
            // Both branches load the thumbnail the same way, substituting "unknown" for an empty
            // or null thumbnail so Uri.parse never gets null.
            ImageLoadUtil.loadImageWithPlaceholder(imageLoader, thumbnail, Uri.parse(TextUtils.isEmpty(playlist.getThumbnail()) ? "unknown" : playlist.getThumbnail()), R.mipmap.ic_playlist_placeholder);
            this.type.setClickable(false);
        } else {
            ImageLoadUtil.loadImageWithPlaceholder(imageLoader, thumbnail, Uri.parse(TextUtils.isEmpty(playlist.getThumbnail()) ? "unknown" : playlist.getThumbnail()), R.mipmap.ic_playlist_placeholder);
            // In the normal branch the type view shows a centered play icon and is clickable, so
            // it can send action_list_play_all.
            this.type.setShowPlayIcon(true);
            this.type.setClickable(true);
            this.type.setScaleType(ImageView.ScaleType.CENTER);
        }

        // Both views get their visibility set on every bind, so a recycled row never keeps a
        // previous item's visibility.
        more.setVisibility(playlist.getCreateTime() == 1 ? View.GONE : View.VISIBLE);
        icon.setVisibility(playlist.getCreateTime() == 1 ? View.GONE : View.VISIBLE);
    }

    @OnClick
    void onContainerClicked(View view) {
        // Container opens the playlist, type plays all, and more opens its menu. Other ids do
        // nothing.
        switch (view.getId()) {
            case R.id.container:
                handleIntent(new Intent("playlist_clicked"), view, playlist);
                break;
            case R.id.type:
                handleIntent(new Intent("action_list_play_all"), view, playlist);
                break;
            case R.id.more:
                handleIntent(new Intent("action_local_list_more_clicked"), view, playlist);
                break;

        }
    }

}
