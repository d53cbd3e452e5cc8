/*
 * Holds the current PlaybackQueue and answers PlaybackManager's song requests as rx Observables.
 * loadMedia creates a new queue for a different media id, and releaseSession drops it. Extending
 * android's Observable gives it a list of SongLoadListener observers, and onSongReady and
 * onSongsReady from the queue are forwarded to each of them. getSongAtOffset picks the next song
 * from the stored play pattern. Most getters handle a missing queue by returning null, -1, an
 * empty list or a single null, while refreshPlaylist, refreshPlaylistAt and getSessionId need one.
 */
package unnamed;

import android.database.Observable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alpha.stream.R;
import com.alpha.stream.data.I.Song;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Delegates loading of the next and previous song to the current PlaybackQueue.
 */
public class PlaybackQueueManager extends Observable<SongLoadListener> implements
        SongLoadListener {

    /**
     * Handed to every PlaybackQueue this class creates.
     */
    private final MediaIdResolver songRepository;
    /**
     * Resolves metadata for "video" ids in loadMedia.
     */
    private final SongSource playbackSettings;
    /**
     * Null until the first loadMedia, and null again after releaseSession.
     */
    private PlaybackQueue currentPlaylist;

    /**
     * Set by loadMedia: null for video ids, the local_list_id parameter for local_list, the
     * PLAY_LIST_ID extra for genres_list, and left unchanged for other schemes.
     */
    private String localListId;


    public PlaybackQueueManager(MediaIdResolver songRepository,
                          SongSource playbackSettings) {
        this.songRepository = songRepository;
        this.playbackSettings = playbackSettings;
    }

    /**
     * Returns the song of the current playlist matching the given media id, or null.
     * @param mediaId The media id to look up
     * @return the matching song or null
     */
    public Song findSongByMediaId(String mediaId) {
        Song song = null;
        if (currentPlaylist != null) {
            song = currentPlaylist.selectSongByUri(mediaId);
        }
        return song;
    }

    public rx.Observable<Song> getCurrentSong() {
        // With no queue it emits a single null, which PlaybackManager treats as a missing song.
        if (currentPlaylist == null) {
            return rx.Observable.just(null);
        } else {
            return currentPlaylist.resolveCurrentSong();
        }
    }


    public rx.Observable<Song> loadMedia(String mediaId, Bundle extras) {
        // The same id as the current queue's source key keeps the queue and reloads its current
        // index, so a repeated request does not reset the position.
        if (currentPlaylist != null && TextUtils.equals(mediaId, currentPlaylist.getSourceKey())) {
            Log.d("stream", "mediaId not changed, play current song: " + currentPlaylist.getCurrentIndex());
            return currentPlaylist.ensureSongLoaded(currentPlaylist.getCurrentIndex());
        }
        // Any other id replaces the queue before the scheme is checked, so the new queue stays
        // current even if its load later fails.
        currentPlaylist = new PlaybackQueue(songRepository, this, mediaId, null);
        final Uri uri = Uri.parse(mediaId);
        final String scheme = uri.getScheme();
        if ("video".equals(scheme)) {
            localListId = null;
            Log.d("stream","appStart to query meta for mediaId: " + mediaId);
            // Captured locally so the callback updates the queue it created, even if
            // currentPlaylist is replaced before the metadata arrives.
            final PlaybackQueue playlist = currentPlaylist;
            return playbackSettings.loadSong(mediaId).flatMap(new Func1<Song, rx.Observable<Song>>() {
                @Override
                public rx.Observable<Song> call(Song meta) {
                    // A null meta is reported and yields no song.
                    if(meta ==null){
                        PlaybackErrorReporter.reportError(StreamApplication.getAppContext(), 1007);
                        return rx.Observable.just(null);
                    }
                    Log.d("stream", "meta for mediaId: " + meta.getId());
                    // The metadata id becomes the queue's source id, then the first song is
                    // loaded.
                    playlist.setSourceId(meta.getId());
                    return playlist.ensureSongLoaded(0);
                }
            });
        } else if ("local_list".equals(scheme)) {
            localListId = uri.getQueryParameter("local_list_id");
            return currentPlaylist.loadLocalSong();
        } else if ("genres_list".equals(scheme)) {
            int songIndex = 0;
            // song_index defaults to 0 when absent; the genres_list and search_video branches read
            // extras without a null check.
            if (extras.containsKey("song_index")) {
                songIndex = extras.getInt("song_index");
            }
            localListId = extras.getString("PLAY_LIST_ID");
            return currentPlaylist.loadGenresSong(songIndex);
        } else if ("top_list".equals(scheme)) {
            return currentPlaylist.loadFirstSong();
        } else if ("search_video".equals(scheme)) {
            int songIndex = 0;
            if(extras.containsKey("song_index")){
                songIndex = extras.getInt("song_index");
            }
            return currentPlaylist.loadSearchSong(songIndex);
        } else {
            // Any other scheme, including a missing one, starts the new queue at index 0.
            return currentPlaylist.ensureSongLoaded(0);
        }
    }

    public rx.Observable<Song> getSongAtOffset(int offset) {
        // Without a queue there is nothing to move through, and PlaybackManager.subscribeSong
        // ignores the null.
        if (currentPlaylist == null){
            return null;
        }
        int currentIndex = getCurrentIndex();
        // The pattern defaults to 1 when none has been stored.
        int playPattern = Preferences.getInt("PLAYBACK_PATTERN", 1);

        switch (playPattern) {
            case 0://shuffle
                if (currentPlaylist.getSongCount() > 1){
                    Random rand = new Random();
                    int max = currentPlaylist.getSongCount() - 1;
                    int min = 0;
                    // Pattern 0 ignores the offset and picks uniformly in 0..count-1; for example,
                    // with 5 songs nextInt(5) gives 0..4, and the modulo by 5 leaves it unchanged.
                    // A single-song queue keeps its index.
                    currentIndex = rand.nextInt((max-min+1)) %(max - min + 1) + min;
                }else{
                    currentIndex = getCurrentIndex();
                }
                break;
            case 1:
            case 2:
                // Offsets 1 and -1 pass through unchanged. Integer.MAX_VALUE, sent on track
                // completion, becomes 0 in pattern 2 and 1 in pattern 1. Any other offset is added
                // as it is.
                if (offset == 1) {
                    offset = 1;
                } else if (offset == -1) {
                    offset = -1;
                } else if (offset == Integer.MAX_VALUE){
                    if (2 == playPattern){
                        offset = 0;
                    }else{
                        offset = 1;
                    }
                }
                currentIndex = currentIndex + offset;
                break;
            default:
                // Any unknown pattern steps forward one, whatever the offset.
                currentIndex = currentIndex + 1;

        }

        // Out-of-range indexes go to 0 in both directions: with 5 songs, 4 + 1 = 5 becomes 0, and
        // 0 - 1 = -1 also becomes 0 rather than 4.
        if (currentIndex > currentPlaylist.getSongCount() - 1 || currentIndex < 0){
            currentIndex = 0;
        }
        rx.Observable<Song> songObservable = currentPlaylist.getSongAt(currentIndex);
        return songObservable;
    }

    public List<Song> getPlaylist() {
        return (currentPlaylist == null) ? Collections.<Song>emptyList() : currentPlaylist.getSongs();
    }

    @Override
    public void onSongReady(int index, Song song) {
        // mObservers is the list kept by the android Observable base class.
        for(SongLoadListener ref : mObservers) {
            ref.onSongReady(index, song);
        }
        // Index -1, which PlaybackManager sends when a song starts, only notifies observers. Any
        // other index with a current queue also calls loadRemainingCount(5), and a failure there
        // shows a toast and goes to reportCrash.
        if (currentPlaylist != null && index != -1) {
            currentPlaylist.loadRemainingCount(5).subscribe(new Action1<Integer>() {
                @Override
                public void call(Integer size) {
                    Log.d("stream", "size : " + size);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    Log.d("stream", "call: " + throwable.getMessage());
                    throwable.printStackTrace();
                    Toast.makeText(StreamApplication.getAppContext(), StreamApplication.getAppContext().getResources().getString(R.string.exception_100_toast), Toast.LENGTH_LONG).show();
                    reportCrash(throwable.getMessage());
                }
            });
        }
    }

    public void refreshPlaylist() {
        // Needs a current queue, since currentPlaylist is dereferenced directly; a failure shows a
        // toast and goes to reportCrash.
        currentPlaylist.insertSongsAfter(null, 2, -1).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer size) {
                Log.d("stream", "size : " + size);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Log.d("stream", "call: " + throwable.getMessage());
                throwable.printStackTrace();
                Toast.makeText(StreamApplication.getAppContext(), StreamApplication.getAppContext().getResources().getString(R.string.exception_100_toast), Toast.LENGTH_LONG).show();
                reportCrash(throwable.getMessage());
            }
        });
    }

    public void refreshPlaylistAt(String insertMediaId, int index) {
        // Same as refreshPlaylist but passes the given media id and index to insertSongsAfter; it
        // also needs a current queue.
        currentPlaylist.insertSongsAfter(insertMediaId, 2, index).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer size) {
                Log.d("stream", "size : " + size);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Log.d("stream", "call: " + throwable.getMessage());
                throwable.printStackTrace();
                Toast.makeText(StreamApplication.getAppContext(), StreamApplication.getAppContext().getResources().getString(R.string.exception_100_toast), Toast.LENGTH_LONG).show();
                reportCrash(throwable.getMessage());
            }
        });
    }

    private void reportCrash(final String message) {
        // Runs on the ExecutorHolder executor, keeping the connectivity ping off the calling
        // thread. The Crashlytics event records the message and whether a fixed host answered the
        // ping.
        rx.Observable.just(message).subscribeOn(ExecutorHolder.getExecutor()).subscribe(new Action1<String>() {
            @Override
            public void call(String url) {
                Map<String, String> properties = new EventParams("Crashlytics");
                properties.put("msg", message);
                Log.d("stream", "*************** Thread: " + Thread.currentThread().getName());
                if (NetworkUtils.pingHost("www.youtube.com")) {
                    properties.put("connectivity", "ping www.youtube.com success");
                } else {
                    properties.put("connectivity", "ping www.youtube.com fail");
                }
                AnalyticsManager.getInstance().track(properties);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    @Override
    public void onSongsReady(String initialKey, List<Song> songs) {
        for(SongLoadListener ref : mObservers) {
            ref.onSongsReady(initialKey, songs);
        }
    }

    public boolean hasObserver(SongLoadListener listener) {
        return mObservers.contains(listener);
    }

    public void releaseSession() {
        if(this.currentPlaylist != null){
            // Songs are cleared before the reference is dropped, so observers holding the old
            // queue see it empty.
            currentPlaylist.clearSongs();
            currentPlaylist = null;
        }
    }

    public int getCurrentIndex() {
        return currentPlaylist == null ? -1 : currentPlaylist.getCurrentIndex();
    }

    public String getCurrentMediaId() {
        return currentPlaylist == null ? null : currentPlaylist.getSourceKey();
    }

    /**
     * For a scheme other than video, list or local_list, album stays null and error 1009 is
     * reported. A null scheme is handled the same way.
     */
    public Song findSongByUri(String mediaId) {
        Song song = null;
        if (TextUtils.isEmpty(mediaId)) {
            return null;
        }

        final Uri uri = Uri.parse(mediaId);
        final String scheme = uri.getScheme();

        String album = null;
        switch (scheme == null ? "" : scheme) {
            case "video":
                album = uri.getQueryParameter("video");
                break;
            case "list":
                album = uri.getQueryParameter("playlist");
                break;
            case "local_list":
                album = uri.getQueryParameter("local_song_id");
                break;
        }

        // The album value is whichever query parameter the scheme selects; when it is empty, 1009
        // is reported.
        if (TextUtils.isEmpty(album)) {
            PlaybackErrorReporter.reportError(StreamApplication.getAppContext(), 1009);
            return null;
        }

        // The first playlist song whose album equals the value is returned, and 1008 is reported
        // when none matches.
        for (Song tmp : getPlaylist()) {
            if (tmp.getAlbum().equals(album)) {
                song = tmp;
                break;
            }
        }

        if (song == null) {
            PlaybackErrorReporter.reportError(StreamApplication.getAppContext(), 1008);
        }
        return song;
    }

    public String getLocalListId() {
        // Returns an empty string in place of null, so callers need no null check.
        return localListId == null ? "" : localListId;
    }

    public void setPlaybackPosition(int position) {
        // Without a queue the position is dropped.
        if (currentPlaylist != null) {
            currentPlaylist.setCurrentIndex(position);
        }
    }

    public String getSessionId() {
      // Needs a current queue and returns its page token.
      return  this.currentPlaylist.getPageToken();
    }
}
