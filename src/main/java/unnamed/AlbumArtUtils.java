/*
 * Helpers for local audio: building album-art content URIs from MediaStore album ids, turning a
 * millisecond duration into a "minutes:seconds" label, and wrapping a storage-permission-gated
 * bitmap load in an RxJava Observable. The methods are independent and keep no shared state,
 * though albumArtUri and toUri produce the Uri form that loadAlbumBitmap reads.
 */
package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.alpha.stream.ui.home.HomeActivity;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import rx.functions.Func1;
import rx.Observable;
import rx.Subscriber;

public class AlbumArtUtils {

    /**
     * Appends the album id as the last path segment of the external album-art content URI. For
     * example, id 42 gives ".../audio/albumart/42".
     */
    public static Uri albumArtUri(long albumId) {
        return ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId);
    }

    /**
     * The uri of an album-art url as the MediaStore models carry it (see albumArtUri).
     */
    public static Uri toUri(String url) {
        return Uri.parse(url);
    }

    /**
     * Peels off whole days, then hours, minutes and seconds, subtracting each from the running
     * total, so every unit counts only what is left after the larger ones. Only minutes and
     * seconds reach the result. For example, 125000 ms gives 0 days, 0 hours, 2 minutes and 5
     * seconds, so the label is "02:05".
     */
    public static String formatDuration(long musicDuration) {
        long days = TimeUnit.MILLISECONDS.toDays(musicDuration);
        musicDuration -= TimeUnit.DAYS.toMillis(days);
        long hours = TimeUnit.MILLISECONDS.toHours(musicDuration);
        musicDuration -= TimeUnit.HOURS.toMillis(hours);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(musicDuration);
        musicDuration -= TimeUnit.MINUTES.toMillis(minutes);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(musicDuration);
        musicDuration -= TimeUnit.SECONDS.toMillis(seconds);

        // Values below 10 get a leading "0", so 5 becomes "05" and 12 stays "12".
        String formatDays = String.valueOf((days < 10) ? "0" + days : days);
        String formatHours = String.valueOf((hours < 10) ? "0" + hours : hours);
        String formatMinutes = String.valueOf((minutes < 10) ? "0" + minutes : minutes);
        String formatSeconds = String.valueOf((seconds < 10) ? "0" + seconds : seconds);
        String formatMilliSeconds = String.valueOf((musicDuration < 10) ? "0" + musicDuration : musicDuration);
        formatMilliSeconds = String.valueOf((musicDuration < 100) ? "0" + formatMilliSeconds : formatMilliSeconds);
        return String.format("%s:%s", formatMinutes, formatSeconds);
    }

    /**
     * Emits the given uri and maps it to a decoded Bitmap. No scheduler is set here, so the decode
     * runs on whatever thread subscribes.
     */
    public static Observable<Bitmap> loadAlbumBitmap(Uri albumUri, Context context) {
        return Observable.create(new Observable.OnSubscribe<Uri>() {
            @Override
            public void call(Subscriber<? super Uri> subscriber) {
                subscriber.onNext(albumUri);
            }
        })
                .map(new Func1<Uri, Bitmap>() {
                    @Override
                    public Bitmap call(Uri uri) {
                        Bitmap bm = null;
                        try {
                            // Without the storage permissions no read is attempted and null is
                            // emitted, so subscribers must accept a null Bitmap.
                            if (OverlayPermission.hasPermissions(context, HomeActivity.storagePermissions)) {
                                bm = MediaStore.Images.Media.getBitmap(
                                        context.getContentResolver(), uri);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return bm;
                    }
                });
    }
}
