/*
 * Shows a compact now-playing bar. A presenter pushes playback state, metadata and progress into
 * it through the PlaybackView callbacks, and it mirrors them on the bound title, channel, artwork,
 * progress and play/pause views. ButterKnife binds those views in the constructor, and tapping the
 * whole bar opens MusicPlayActivity. setController has to be called before the play button is
 * tapped, because onClick reads the presenter to reconnect or to send pause and play. The last
 * reported state is cached so the play button knows which command to send.
 */
package com.alpha.stream.playback.MediaPlayer;

import com.alpha.stream.R;
import android.content.Context;
import android.content.Intent;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import unnamed.PlaybackControllerWrapper;
import unnamed.PlaybackPresenter;
import unnamed.PlaybackView;

public class BottomBarPlaybackView implements PlaybackView {

    @BindView(R.id.video_title)
    TextView videoTitle;
    @BindView(R.id.video_channel_title)
    TextView channelTitle;
    @BindView(R.id.play)
    ImageView play;
    @BindView(R.id.player_container)
    ImageView playerImage;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Starts as STATE_NONE, so a tap on play sends neither pause nor play until setPlaybackState
     * has run once.
     */
    private int playbackState = PlaybackStateCompat.STATE_NONE;

    private PlaybackPresenter controller;
    private Context context;

    public BottomBarPlaybackView(final Context context, View v) {
        this.context = context;
        ButterKnife.bind(this, v);

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MusicPlayActivity.class);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Takes Object and casts it, so passing anything other than a PlaybackPresenter throws
     * ClassCastException here rather than later.
     */
    public void setController(Object c) {
        this.controller = (PlaybackPresenter) c;
    }


    @Override
    public void setPlaybackState(PlaybackStateCompat state) {
        // Cached for onClick. The icon shows pause only in STATE_PLAYING and shows play for every
        // other state.
        playbackState = state.getState();
        if (PlaybackStateCompat.STATE_PLAYING == state.getState()) {
            play.setImageResource(R.mipmap.ic_bar_pause);
        } else {
            play.setImageResource(R.mipmap.ic_bar_play);
        }
    }

    @Override
    public void setMetadata(MediaMetadataCompat metadata) {
        videoTitle.setText(metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE));
        // Joins author and subtitle with a hyphen, e.g. "Author-Subtitle". A missing key is
        // concatenated as the text "null".
        channelTitle.setText(metadata.getString(MediaMetadataCompat.METADATA_KEY_AUTHOR) + "-"
                + metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE));
        // Picasso shows the placeholder in the artwork view until the icon URI has loaded.
        Picasso.with(context).load(metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI))
                .placeholder(R.mipmap.ic_album_placeholder).into(playerImage);
    }

    @Override
    public void setProgress(float currentPosition, float duration) {
        // The casts truncate toward zero, so a duration of 1999.9 gives a max of 1999. The max is
        // set before the progress so the new position is measured against the new range.
        progressBar.setMax((int) duration);
        progressBar.setProgress((int) currentPosition);
    }

    @OnClick
    public void onClick(View v) {
        int id = v.getId();
        // When not connected, the tap only starts the browser connection and does nothing else, so
        // the user has to tap again once connected.
        if (!controller.isConnected()) {
            controller.connectBrowser().subscribe();
            return;
        }
        if (id == R.id.play) {
            if (controller != null) {
                // A new wrapper is built on every tap around the presenter's current media
                // controller, so no controller is held between taps.
                PlaybackControllerWrapper mPlaybackControls = new PlaybackControllerWrapper(controller.getMediaController(),
                        "BottomBarPlaybackView");
                // Only PLAYING and PAUSED lead to a command. In any other cached state the tap
                // does nothing.
                if (playbackState == PlaybackStateCompat.STATE_PLAYING) {
                    mPlaybackControls.pause();
                } else if (playbackState == PlaybackStateCompat.STATE_PAUSED) {
                    mPlaybackControls.play();
                }
            }
        }
    }
}
