/*
 * Shows two songs side by side in one list row, taken from entries 0 and 1 of a ListItem, and
 * turns taps on each half into intents. The constructor injects from the application component and
 * then binds views. bind copies both songs into fields, and onClick reads those fields, so a click
 * acts on the songs from the latest bind that had a non-null item.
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
import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.item.ListItem;

import unnamed.StreamAppComponent;
import unnamed.BaseItemViewHolder;
import unnamed.ComponentLocator;
import com.squareup.picasso.Picasso;
import unnamed.ImageLoadUtil;

public class SongPairViewHolder extends BaseItemViewHolder<ListItem<Song>> {
    public Picasso imageLoader;
    @BindView(R.id.item_thumbnail)
    ImageView thumbnailView;
    @BindView(R.id.item_title)
    TextView titleView;
    @BindView(R.id.first_desc)
    TextView channelTitleView;

    @BindView(R.id.second_thumbnail)
    ImageView thumbnailView2;
    @BindView(R.id.second_title)
    TextView titleView2;
    @BindView(R.id.second_desc)
    TextView channelTitleView2;
    private Song firstSong;
    private Song secondSong;

    public SongPairViewHolder(View itemView) {
        super(itemView);
        // The component found from the view's context is cast to StreamAppComponent, and injection
        // runs before ButterKnife binds the views.
        final StreamAppComponent appComponent = (StreamAppComponent) ComponentLocator.locate(itemView.getContext());
        appComponent.inject(this);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(ListItem<Song> item) {
        super.bind(item);

        // A null item leaves firstSong and secondSong as they were from the previous bind; a
        // non-null item must hold at least two songs, because indexes 0 and 1 are read.
        if (item != null) {
            firstSong = item.getItems().get(0);
            secondSong = item.getItems().get(1);
        }

        // Thumbnails are loaded from each song's getArtist value, the title views receive getId
        // and the description views receive getTitle.
        ImageLoadUtil.loadImage(imageLoader, thumbnailView, firstSong.getArtist());
        ImageLoadUtil.loadImage(imageLoader, thumbnailView2, secondSong.getArtist());
        titleView.setText(firstSong.getId());
        titleView2.setText(secondSong.getId());
        channelTitleView.setText(firstSong.getTitle());
        channelTitleView2.setText(secondSong.getTitle());
    }

    @OnClick({R.id.hellos_hot_left, R.id.hellos_hot_right, R.id.hellos_more_left, R.id.hellos_more_right})
    public void onClick(final View view) {
        // Left targets act on firstSong and right targets on secondSong; the hot targets send
        // "song_clicked" and the more targets send "action_song_more_clicked".
        switch (view.getId()) {
            case R.id.hellos_hot_left:
                handleIntent(new Intent("song_clicked"), view, firstSong);
                break;
            case R.id.hellos_more_left:
                handleIntent(new Intent("action_song_more_clicked"), view, firstSong);
                break;
            case R.id.hellos_hot_right:
                handleIntent(new Intent("song_clicked"), view, secondSong);
                break;
            case R.id.hellos_more_right:
                handleIntent(new Intent("action_song_more_clicked"), view, secondSong);
                break;
        }
    }
}
