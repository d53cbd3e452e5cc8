/*
 * Wraps the saved-playlist read in an Observable, so the read runs only on subscription and on the
 * thread it is subscribed on.
 */
package unnamed;

import android.content.Context;

import com.media.datasource.MediaSong;

import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Reads back the local player's last playlist, as LocalPlaybackManager saved it.
 */
public class LocalQueueSource {
    private final Context context;

    public LocalQueueSource(Context context) {
        // Keeping the application context lets this outlive the activity that created it without
        // holding on to that activity.
        this.context = context.getApplicationContext();
    }

    public Observable<List<MediaSong>> loadSongs() {
        // fromCallable delays the load until subscription and sends any exception it throws to
        // onError.
        return Observable.fromCallable(new Callable<List<MediaSong>>() {
            @Override
            public List<MediaSong> call() {
                return LocalSongStore.from(context).load();
            }
        });
    }
}
