/*
 * Keeps a playlist and a current index, drives a MediaPlayerWrapper through them, and reports song
 * changes and playback states to a PlaybackListener. The playlist setters persist the list in the
 * background and then call playCurrent, which saves the index and prepares and starts the song.
 * When a track ends, the wrapper calls getItem to pick and announce the next song, and it calls
 * onIndexChanged to turn its state codes into PlaybackStateCompat objects. The media session
 * callback maps transport commands onto the same methods, and restoreState reloads the saved
 * playlist, index and offset.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import com.media.datasource.MediaSong;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;


import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LocalPlaybackManager implements PlayerCallbacks.PlayerCallback {
    /**
     * Package-private so the member injector can assign it during the constructor's inject call;
     * restoreState skips loading while it is still null.
     */
    LocalQueueSource songSource;
    private MediaPlayerWrapper player;
    private PlaybackListener listener;
    private List<MediaSong> playlist = new ArrayList<>();
    private int position;
    private Context context;
    private boolean loaded = false;
    /**
     * Each navigation method rereads this from the "play_back_pattern" preference, so a changed
     * setting applies from the next song on.
     */
    private int playbackMode;
    public static int MODE_ORDER = 0;
    public static int MODE_SINGLE = 1;
    public static int MODE_RANDOM = 2;

    public LocalPlaybackManager(Context context, PlaybackListener listener) {
        this.playbackMode = Preferences.getInt("play_back_pattern", 0);
        this.listener = listener;
        this.context = context;
        player = new MediaPlayerWrapper(context);
        // Registering this object lets the wrapper fetch the next song on completion and report
        // its state changes here.
        player.setCallback(this);
        AppComponent component = (AppComponent) ComponentLocator.get(context.getApplicationContext(), "WEB_APP_COMPONENT");
        component.inject(this);
    }

    public void setPlaylist(List<MediaSong> songs) {
        this.playlist = songs;
        position = 0;
        persistSongs(playlist);
        playCurrent();
    }

    /**
     * Finds the chosen song by URL. With no match, position keeps its old value, which may lie
     * outside the new list; getCurrentSong then yields a new MediaSong in playCurrent.
     */
    public void setPlaylistAndSong(List<MediaSong> songs, MediaSong song) {
        this.playlist = songs;
        persistSongs(playlist);
        for (int i = 0; i < songs.size(); i++) {
            if (songs.get(i).getUrl().equals(song.getUrl())) {
                this.position = i;
                break;
            }
        }
        playCurrent();
    }


    /**
     * Converts the list with LocalQueueCopier and saves it through LocalSongStore on the io
     * scheduler. The result reaches the main thread and is ignored, so playback never waits for
     * the save.
     */
    private void persistSongs(final List<MediaSong> songs) {
        Observable.create(new rx.Observable.OnSubscribe<List<MediaSong>>() {
            @Override
            public void call(Subscriber<? super List<MediaSong>> subscriber) {
                subscriber.onNext(songs);
            }
        })
                .map(new rx.functions.Func1<List<MediaSong>, List<MediaSong>>() {
                    @Override
                    public List<MediaSong> call(List<MediaSong> songs) {
                        return LocalQueueCopier.convert(songs);
                    }
                })
                .map(new rx.functions.Func1<List<MediaSong>, Object>() {
                    @Override
                    public Object call(List<MediaSong> songs) {
                        LocalSongStore.from(context).save(songs);
                        return true;
                    }
                })
                .subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
            }
        });
    }

    public void selectSong(MediaSong song) {
        if (player != null) {
            for (int i = 0; i < playlist.size(); i++) {
                if (playlist.get(i).getUrl().equals(song.getUrl())) {
                    this.position = i;
                    break;
                }
            }
            playCurrent();
        }
    }

    /**
     * getCurrentSong never returns null, so an out-of-range index goes on with a new MediaSong,
     * and prepare runs only for a non-empty URL.
     */
    public void playCurrent() {
        if (player != null) {
            // Saved before playing so that restoreState can reopen this song in a later session.
            Preferences.putInt("POSITION_IN_TRACK", position);
            MediaSong song = getCurrentSong();
            if (song != null) {
                String url = song.getUrl();
                if (!TextUtils.isEmpty(url))
                    player.prepare(url);
                // prepare blocks until the source is loaded, so this flag already reflects the new
                // URL. If prepare was skipped, the flag left by the previous song decides whether
                // play runs.
                if (player.isPrepared()) {
                    player.play();
                }
                listener.onSongChanged(getCurrentSong());
            }
        }
    }

    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public void play() {
        if (player != null && player.isPrepared()) {
            player.play();
        }
    }

    public int getPosition() {
        if (player != null) {
            return player.getCurrentPosition();
        } else
            return -1;
    }

    public int getDuration() {
        if (player != null) {
            return player.getDuration();
        } else
            return -1;
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    /**
     * The wrapper calls this when a track ends. It picks the next index by mode, stores it,
     * notifies the listener and returns the song, or returns null for an empty playlist. In order
     * mode with 3 songs, index 2 goes to 0. Single mode keeps the index, so the song repeats.
     * Random mode may pick the current index again.
     */
    @Override
    public MediaSong getItem() {


        int newPosition = this.position;
        playbackMode = Preferences.getInt("play_back_pattern", 0);
        if (playbackMode == MODE_ORDER) {
            if (this.position != playlist.size() - 1)
                newPosition += 1;
            else
                newPosition = 0;
        } else if (playbackMode == MODE_RANDOM && !playlist.isEmpty()) {
            int random = new Random().nextInt(playlist.size());
            newPosition = random;
        }
        if (playlist != null && playlist.size() != 0) {
            if (newPosition < 0 || newPosition >= playlist.size()) {
                newPosition = 0;
            }
            this.position = newPosition;
            listener.onSongChanged(playlist.get(newPosition));
            return playlist.get(newPosition);
        } else
            return null;
    }

    /**
     * Moves position the same way getItem does, but leaves the listener notification to the
     * playCurrent call that onSkipToNext makes right after.
     */
    public void advanceIndex() {
        int newPosition = this.position;
        playbackMode = Preferences.getInt("play_back_pattern", 0);
        if (playbackMode == MODE_ORDER) {
            if (this.position != playlist.size() - 1)
                newPosition += 1;
            else
                newPosition = 0;
        } else if (playbackMode == MODE_RANDOM && !playlist.isEmpty()) {
            newPosition = new Random().nextInt(playlist.size());
        }

        this.position = newPosition;
    }

    /**
     * Uses an unknown position, speed 1 and the current elapsed realtime; only the playing and
     * paused states get an action set.
     */
    @Override
    public void onIndexChanged(int playbackState) {
        if (listener != null) {
            PlaybackStateCompat.Builder stateBuilder = new PlaybackStateCompat.Builder();
            stateBuilder.setState(playbackState, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1, SystemClock.elapsedRealtime());
            if (playbackState == PlaybackStateCompat.STATE_PLAYING) {
                // play/pause, skip next/previous and pause
                stateBuilder.setActions(562L);
            } else if (playbackState == PlaybackStateCompat.STATE_PAUSED) {
                // play/pause, skip next/previous and play
                stateBuilder.setActions(564L);
            }
            PlaybackStateCompat stateCompat = stateBuilder.build();
            listener.onPlaybackState(stateCompat);
        }
    }

    /**
     * The wrapper's play starts the MediaPlayer only when this returns true, yet it still reports
     * the playing state.
     */
    @Override
    public boolean isReady() {
        return listener.isReady();
    }

    @Override
    public void onCompleted() {

    }

    /**
     * An out-of-range index, e.g. -1 after a restore with no saved index, yields a new MediaSong
     * rather than null.
     */
    public MediaSong getCurrentSong() {
        if (position >= 0 && position < playlist.size())
            return playlist.get(position);
        return new MediaSong();
    }

    public MediaSessionCompat.Callback getMediaSessionCallback() {

        return new MediaSessionCompat.Callback() {
            @Override
            public void onPlay() {
                super.onPlay();
                // Session play commands are ignored when the "is_allow_action" preference, true by
                // default, is false; pause and stop are not gated.
                if (player != null && Preferences.getBoolean("is_allow_action", true))
                    player.play();
            }

            @Override
            public void onPause() {
                super.onPause();
                if (null != player) {
                    player.pause();
                }
            }

            @Override
            public void onSkipToNext() {
                super.onSkipToNext();
                advanceIndex();
                playCurrent();
            }

            @Override
            public void onSkipToPrevious() {
                super.onSkipToPrevious();
                // previousSong already notifies the listener, and playCurrent then notifies again
                // with the same song.
                previousSong();
                playCurrent();
            }

            @Override
            public void onStop() {
                super.onStop();
                if (null != player) {
                    player.stop();
                }

            }

            @Override
            public void onSeekTo(long position) {
                super.onSeekTo(position);
                if (player != null) {
                    player.seekTo((int) position);
                }
            }
        };
    }

    /**
     * In order mode it steps back and wraps index 0 to the last index (with 4 songs, 0 goes to 3).
     * It then applies getItem's range reset and notification, but it does not play.
     */
    public void previousSong() {
        int newPosition = this.position;
        playbackMode = Preferences.getInt("play_back_pattern", 0);
        if (playbackMode == MODE_ORDER) {
            if (this.position != 0)
                newPosition -= 1;
            else
                newPosition = playlist.size() - 1;

        } else if (playbackMode == MODE_RANDOM && !playlist.isEmpty()) {
            newPosition = new Random().nextInt(playlist.size());
        }
        if (playlist != null && playlist.size() != 0) {
            if (newPosition < 0 || newPosition >= playlist.size()) {
                newPosition = 0;
            }
            this.position = newPosition;
            listener.onSongChanged(playlist.get(newPosition));

        }
    }

    /**
     * Starts the load at most once, and only when the playlist is empty and a source was injected.
     * Loading runs on the io scheduler and restore runs on the main thread.
     */
    public synchronized void restoreState() {
        if (loaded || !playlist.isEmpty() || songSource == null) {

        } else {
            songSource.loadSongs()
                    .subscribeOn(Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Action1() {
                        @Override
                        public void call(Object o) {
                            restore((List<MediaSong>) o);
                        }

                        public void restore(List<MediaSong> songs) {
                            playlist = songs;
                            // POSITION holds the millisecond offset saved by the wrapper's pause
                            // and stop, and POSITION_IN_TRACK holds the playlist index saved by
                            // playCurrent; -1 marks a missing value.
                            int prevSeek = Preferences.getInt("POSITION", -1);
                            int prevIndex = Preferences.getInt("POSITION_IN_TRACK", -1);
                            position = prevIndex;
                            if (prevIndex > -1 && prevIndex < playlist.size() && !playlist.isEmpty()) {
                                player.prepare(playlist.get(prevIndex).getUrl());
                                listener.onSongChanged(playlist.get(prevIndex));
                                // The offset is applied only when the index is above 0, so a
                                // restored first song starts from the beginning.
                                if (prevIndex > 0) {
                                    player.seekTo(prevSeek);
                                }
                            } else if (prevSeek != -1 && prevIndex != -1 && !playlist.isEmpty()) {
                                player.prepare(playlist.get(0).getUrl());
                                listener.onSongChanged(playlist.get(0));
                            }
                        }


                    });
        }

        // Set before the asynchronous load finishes, so a call made during loading also returns
        // without starting another load.
        loaded = true;
    }


    public interface PlaybackListener {
        void onSongChanged(MediaSong item);

        void onPlaybackState(PlaybackStateCompat stateCompat);

        boolean isReady();
    }

}
