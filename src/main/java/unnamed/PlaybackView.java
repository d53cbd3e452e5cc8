/*
 * Declares the three updates a playback view takes: position and duration, session metadata, and
 * playback state.
 */
package unnamed;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;

public interface PlaybackView<T> extends Viewable<T> {

    void setProgress(float currentSecond, float duration);

    void setMetadata(MediaMetadataCompat metadata);

    void setPlaybackState(PlaybackStateCompat state);

}
