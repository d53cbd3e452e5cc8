/*
 * Shows a liked or history channel entry with title, channel type icon and thumbnail, and hides
 * the more button. On a play click it sends a genres_click intent whose playback source depends on
 * the title text. The injected Picasso loader comes from the application context's component.
 */
package com.alpha.stream.ui.common.holder;

import com.alpha.stream.R;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alpha.stream.data.genres.Genres;

import unnamed.StreamAppComponent;
import unnamed.BaseItemViewHolder;
import unnamed.ComponentLocator;
import com.squareup.picasso.Picasso;
import unnamed.ImageLoadUtil;

public class LikedChannelViewHolder extends BaseItemViewHolder<Genres> {
    @BindView(R.id.thumbnail)
    ImageView thumbnail;

    @BindView(R.id.type)
    ImageView type;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.more)
    ImageView more;

    public Picasso imageLoader;
    private Genres genre;

    public LikedChannelViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
        ((StreamAppComponent) ComponentLocator.getComponent(itemView.getContext().getApplicationContext())).inject(this);
    }

    @Override
    public void bind(final Genres item) {
        super.bind(item);
        this.genre = item;
        title.setText(item.getTitle());
        type.setImageResource(R.mipmap.ic_channel_type);

        // An empty or null thumbnail is replaced with "unknown", so Uri.parse never receives null.
        // The placeholder resource is passed to the loader along with it.
        ImageLoadUtil.loadImageWithPlaceholder(imageLoader, thumbnail, Uri.parse(TextUtils.isEmpty(item.getThumbnail()) ? "unknown" : item.getThumbnail()), R.mipmap.ic_playlist_placeholder);
        // Set on every bind, so a recycled row keeps the more button hidden.
        more.setVisibility(View.GONE);
    }

    @OnClick
    public void onClick(View view) {
        // Only the two exact titles map to a source; any other title, including null, leaves it
        // null, and that null extra is still put on the intent.
        String playBackSource = null;
        if (TextUtils.equals(genre.getTitle(), "Liked Playlists")) {
            playBackSource = "liked_playlists";
        } else if (TextUtils.equals(genre.getTitle(), "History Playlists")) {
            playBackSource = "history_playlists";
        }

        Intent intent = new Intent("genres_click");
        intent.putExtra("playback_source", playBackSource);
        handleIntent(intent, view, genre);
    }
}
