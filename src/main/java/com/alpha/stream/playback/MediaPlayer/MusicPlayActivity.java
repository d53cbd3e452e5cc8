/*
 * Full-screen player that acts as a PlaybackView. Its presenter is created in onCreate and
 * connects to the playback service in onStart, then pushes state, progress and metadata back into
 * the seek bar, labels, buttons and spinning artwork. Button taps go through onClick, which first
 * makes sure there is a connection and then sends transport commands through a
 * PlaybackControllerWrapper built on the presenter's current media controller. The shuffle and
 * loop choice is stored as one integer under "play_back_pattern" in Preferences.
 * updatePlayBackPattern reads it at startup and the pattern buttons rewrite it. onDestroy releases
 * the presenter and unregisters from the skin manager.
 */
package com.alpha.stream.playback.MediaPlayer;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import com.alpha.stream.R;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alpha.common.widget.ColoringImageButton;
import com.alpha.common.widget.PhonographView;

import rx.schedulers.Schedulers;

import unnamed.AlbumArtUtils;
import unnamed.BaseActivity;
import rx.functions.Action1;
import unnamed.PlaybackCommands;
import unnamed.PlaybackControllerWrapper;
import unnamed.PlaybackPattern;
import unnamed.PlaybackPresenter;
import unnamed.PlaybackView;
import unnamed.Preferences;
import rx.android.schedulers.AndroidSchedulers;
import unnamed.SkinManager;

public class MusicPlayActivity extends BaseActivity implements PlaybackView {
    @BindView(R.id.phonograph)
    PhonographView songImage;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.author)
    TextView author;
    @BindView(R.id.current_second)
    TextView current;
    @BindView(R.id.duration)
    TextView duration;
    @BindView(R.id.progress)
    SeekBar seekBar;
    @BindView(R.id.start)
    ImageButton play;
    @BindView(R.id.shuffle_pattern)
    ColoringImageButton shuffle;
    @BindView(R.id.loop_pattern)
    ColoringImageButton loop;
    private PlaybackPresenter controller;
    /**
     * Defaults to 0, the value of STATE_NONE, so the start button sends nothing until the first
     * state arrives.
     */
    private int playbackState;
    private PlaybackControllerWrapper mPlaybackControls;
    /**
     * True while the user drags the seek bar. setProgress skips its updates during a drag so the
     * thumb is not pulled away from the finger.
     */
    private boolean isTracking = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is locked on every API level except Oreo (API 26).
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_music_play);
        ButterKnife.bind(this);
        // Created after ButterKnife.bind and before the seek bar listener, which reads it when a
        // drag ends.
        controller = new PlaybackPresenter<>(this, this);
        controller.setServiceComponent(PlaybackCommands.getBackgroundComponent(getApplicationContext()));
        // Must run after ButterKnife.bind because it reads and sets the shuffle and loop buttons.
        updatePlayBackPattern();
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isTracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isTracking = false;
                // setProgress sets the bar's range from the reported duration, so the progress
                // value is a position in the same units as the reported position, and it goes
                // straight to seekTo.
                int current = seekBar.getProgress();
                mPlaybackControls = new PlaybackControllerWrapper(controller.getMediaController(), "MusicPlayActivity");
                mPlaybackControls.seekTo(current);
            }
        });
        SkinManager.getInstance().register(this);
    }

    private void updatePlayBackPattern() {
        // A missing key falls back to NONE, so on first run both pattern buttons show as off.
        int patternStatus = Preferences.getInt("play_back_pattern", PlaybackPattern.NONE);
        // SHUFFLE and LOOP exclude each other: each branch switches the other button off. NONE
        // always resets loop, but resets shuffle only if it is selected.
        if (patternStatus == PlaybackPattern.SHUFFLE) {
            shuffle.setSelected(true);
            shuffle.setImageResource(R.mipmap.ic_shuffle_on);
            if (loop.isSelected()) {
                loop.setImageResource(R.mipmap.ic_loop_normal);
                loop.setSelected(false);
            }
        } else if (patternStatus == PlaybackPattern.LOOP) {
            loop.setImageResource(R.mipmap.ic_loop_on);
            loop.setSelected(true);
            shuffle.setSelected(false);
            shuffle.setImageResource(R.mipmap.ic_shuffle_normal);
        } else if (patternStatus == PlaybackPattern.NONE) {
            if (shuffle.isSelected()) {
                shuffle.setSelected(false);
                shuffle.setImageResource(R.mipmap.ic_shuffle_normal);
            }
            loop.setImageResource(R.mipmap.ic_loop_normal);
            loop.setSelected(false);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Connects each time the screen becomes visible. The observable is subscribed without
        // callbacks, so its result is not handled here.
        controller.connectBrowser().subscribe();
    }

    @OnClick
    public void onClick(View v) {
        int id = v.getId();
        // While disconnected, every tap, back and playlist included, only starts a reconnect.
        if (!controller.isConnected()) {
            controller.connectBrowser().subscribe();
            return;
        }
        // Built on every connected tap, including back and playlist, which do not use it.
        mPlaybackControls = new PlaybackControllerWrapper(controller.getMediaController(), "MusicPlayActivity");
        switch (id) {
            case R.id.previous:
                mPlaybackControls.previous();
                break;
            case R.id.next:
                mPlaybackControls.next();
                break;
            case R.id.start:
                if (playbackState == PlaybackStateCompat.STATE_PLAYING) {
                    mPlaybackControls.pause();
                } else if (playbackState == PlaybackStateCompat.STATE_PAUSED) {
                    mPlaybackControls.play();
                }
                break;
            case R.id.back_button:
                finish();
                break;
            case R.id.shuffle_pattern:
                // A stored SHUFFLE toggles to NONE. Any other stored value (NONE or LOOP) becomes
                // SHUFFLE and clears the loop button.
                int lastPattern = Preferences.getInt("play_back_pattern", PlaybackPattern.NONE);
                if (lastPattern == PlaybackPattern.SHUFFLE) {
                    shuffle.setSelected(false);
                    shuffle.setImageResource(R.mipmap.ic_shuffle_normal);
                    Preferences.putInt("play_back_pattern", PlaybackPattern.NONE);
                } else {
                    shuffle.setSelected(true);
                    shuffle.setImageResource(R.mipmap.ic_shuffle_on);
                    loop.setImageResource(R.mipmap.ic_loop_normal);
                    loop.setSelected(false);
                    Preferences.putInt("play_back_pattern", PlaybackPattern.SHUFFLE);
                }
                break;
            case R.id.loop_pattern:
                int lastPatternLoop = Preferences.getInt("play_back_pattern", PlaybackPattern.NONE);
                // Loop takes two taps from NONE. The first tap only selects the button with
                // ic_loop_selected and saves nothing. A second tap while it is selected shows
                // ic_loop_on and saves LOOP.
                if (lastPatternLoop == PlaybackPattern.NONE) {
                    if (loop.isSelected()) {
                        loop.setImageResource(R.mipmap.ic_loop_on);
                        Preferences.putInt("play_back_pattern", PlaybackPattern.LOOP);
                    } else {
                        loop.setSelected(true);
                        loop.setImageResource(R.mipmap.ic_loop_selected);
                    }
                } else if (lastPatternLoop == PlaybackPattern.LOOP) {
                    if (loop.isSelected()) {
                        loop.setImageResource(R.mipmap.ic_loop_normal);
                        loop.setSelected(false);
                        Preferences.putInt("play_back_pattern", PlaybackPattern.NONE);
                    }
                } else if (lastPatternLoop == PlaybackPattern.SHUFFLE) {
                    if (shuffle.isSelected()) {
                        shuffle.setSelected(false);
                        shuffle.setImageResource(R.mipmap.ic_shuffle_normal);
                    }
                    if (!loop.isSelected()) {
                        loop.setSelected(true);
                        loop.setImageResource(R.mipmap.ic_loop_selected);
                        Preferences.putInt("play_back_pattern", PlaybackPattern.NONE);
                    }

                }
                break;
            case R.id.play_list:
                startActivity(new Intent(this, PlaylistActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter after the base class has finished its own teardown.
        controller.onDestroy();
        SkinManager.getInstance().unregister(this);
    }

    @Override
    public void setPlaybackState(PlaybackStateCompat playbackState) {
        Log.d("MusicService", "onPlaybackStateChanged: activity" + playbackState.getState());
        this.playbackState = playbackState.getState();
        // The artwork spins only in STATE_PLAYING. Every other state pauses it and shows the play
        // icon.
        if (PlaybackStateCompat.STATE_PLAYING == playbackState.getState()) {
            play.setImageResource(R.mipmap.ic_player_pause);
            songImage.startSpinning();
        } else {
            play.setImageResource(R.mipmap.ic_player_play);
            songImage.pauseSpinning();
        }
    }

    @Override
    public void setProgress(float currentPosition, float duration) {
        // The whole update is skipped during a drag, so the labels also keep their last values
        // until the drag ends.
        if (!isTracking) {
            seekBar.setProgress((int) currentPosition);
            seekBar.setMax((int) duration);
            // formatDuration receives the values as long, so any fractional part is dropped.
            current.setText(AlbumArtUtils.formatDuration((long) currentPosition));
            this.duration.setText(AlbumArtUtils.formatDuration((long) duration));
        }
    }

    @Override
    public void setMetadata(MediaMetadataCompat metadata) {
        title.setText(metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE));
        author.setText(metadata.getString(MediaMetadataCompat.METADATA_KEY_AUTHOR));
        String iconUri = metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI);
        // With no icon URI, the placeholder is shown and no load is started.
        if (iconUri == null) {
            songImage.setThumbnail(R.mipmap.ic_album_placeholder);
            return;
        }
        // The bitmap is loaded on the IO scheduler and delivered on the main thread, because the
        // view can only be changed there. A null bitmap falls back to the placeholder.
        AlbumArtUtils.loadAlbumBitmap(Uri.parse(iconUri), getApplication())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object t) {
                        // Action1 is used raw, so the item arrives as Object and must be cast to
                        // Bitmap.
                        showThumbnail((Bitmap) t);
                    }

                    public void showThumbnail(Bitmap bitmap) {
                        if (bitmap != null) {
                            songImage.setThumbnail(bitmap);
                        } else {
                            songImage.setThumbnail(R.mipmap.ic_album_placeholder);
                        }
                    }
                });
    }
}
