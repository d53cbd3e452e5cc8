/*
 * Binds one playlist to a thumbnail-and-title row and turns a click into a genres_search_click
 * intent passed to the base class's handleIntent. The constructor binds the views first, then has
 * the application component inject the Picasso loader. bind stores the playlist that onClick later
 * reads.
 */
package com.alpha.stream.ui.common.holder;

import com.alpha.stream.R;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alpha.stream.data.I.IPlaylist;

import unnamed.StreamAppComponent;
import unnamed.BaseItemViewHolder;
import unnamed.ComponentLocator;
import com.squareup.picasso.Picasso;
import unnamed.ImageLoadUtil;

public class GenresSearchViewHolder extends BaseItemViewHolder<IPlaylist> {

    @BindView(R.id.thumbnail)
    ImageView thumbnailView;

    @BindView(R.id.title)
    TextView titleView;

    /**
     * Public so the component can inject it; the constructor injects it before any bind can use
     * it.
     */
    public Picasso imageLoader;
    private IPlaylist playlist;

    public GenresSearchViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        ((StreamAppComponent) ComponentLocator.getComponent(itemView.getContext().getApplicationContext())).inject(this);
    }

    @Override
    public void bind(final IPlaylist item) {
        super.bind(item);
        this.playlist = item;
        // The title view shows the playlist id, and the click extras use the same id for both
        // PLAY_LIST_ID and PLAY_LIST_NAME.
        titleView.setText(playlist.getId());
        ImageLoadUtil.loadImage(imageLoader, thumbnailView, item.getThumbnailUrl());
    }

    @OnClick
    public void onClick(View view) {
        // Reads the playlist stored by bind, so a click before the first bind finds it null.
        Intent intent = new Intent("genres_search_click");
        intent.putExtra("playback_source", "genres_list");
        intent.putExtra("PLAY_LIST_ID", playlist.getId());
        intent.putExtra("PLAY_LIST_NAME", playlist.getId());
        handleIntent(intent, view, playlist);
    }
}
