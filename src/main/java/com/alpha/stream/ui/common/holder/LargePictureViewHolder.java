/*
 * Shows a song with a large thumbnail, two text lines, and play and more controls; each click
 * sends its own intent carrying the stored song. bind puts the song's id in the title view and its
 * title in the channel-title view, then loads the image from the artist string through the
 * injected Picasso.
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
import com.alpha.stream.data.item.LargePictureSong;

import unnamed.StreamAppComponent;
import unnamed.BaseItemViewHolder;
import unnamed.ComponentLocator;
import com.squareup.picasso.Picasso;
import unnamed.ImageLoadUtil;

public class LargePictureViewHolder extends BaseItemViewHolder<LargePictureSong> {
    @BindView(R.id.thumbnail)
    ImageView thumbnailView;

    @BindView(R.id.title)
    TextView titleView;
    @BindView(R.id.channel_title)
    TextView channelTitleView;
    /**
     * Protected and set by bind. onClick passes it on, so it is null if a click arrives before any
     * bind.
     */
    protected LargePictureSong song;

    public Picasso imageLoader;

    public LargePictureViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        ((StreamAppComponent) ComponentLocator.getComponent(itemView.getContext())).inject(this);
    }

    @Override
    public void bind(LargePictureSong item) {
        super.bind(item);
        this.song = item;
        titleView.setText(song.getId());
        channelTitleView.setText(song.getTitle());
        // Loads from a string rather than a Uri, using getArtist as the image source.
        ImageLoadUtil.loadImageFromString(imageLoader, thumbnailView, item.getArtist());
    }

    @OnClick
    public void onClick(View view) {
        // Play and more each map to their own action. Any other id falls through with no action.
        switch (view.getId()) {
            case R.id.play:
                handleIntent(new Intent("song_clicked"), view, song);
                break;
            case R.id.more:
                handleIntent(new Intent("action_song_more_clicked"), view, song);
                break;
        }
    }
}
