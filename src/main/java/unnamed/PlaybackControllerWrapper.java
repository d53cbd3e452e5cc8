/*
 * Forwards playback commands from a tagged caller to a MediaControllerCompat's transport controls,
 * and reads its state and metadata with fallbacks. Each command is logged with the tag first, so
 * logging happens even when no controller exists. Without a controller, isControllerReady shows a
 * toast and the getters return DEFAULT_STATE or DEFAULT_METADATA. When a controller returns null
 * state or metadata, this is tracked as an event and reported with an error code, and the null
 * passes through to the caller; the getters built on top therefore guard against it or catch the
 * failure.
 */
package unnamed;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.widget.Toast;

import com.google.android.gms.analytics.Tracker;

import java.util.Map;

public class PlaybackControllerWrapper {
    /**
     * Used when no controller exists, so that getState and isPlaying report the error state
     * instead of failing.
     */
    private static PlaybackStateCompat DEFAULT_STATE = new PlaybackStateCompat.Builder()
            .setState(PlaybackStateCompat.STATE_ERROR, 0, 1)
            .build();
    private MediaControllerCompat controller;
    private String tag;
    private EventTracker logger = AnalyticsManager.getInstance();
    /**
     * Fallback metadata for a missing controller: "unknown" strings and no duration entry.
     */
    private static MediaMetadataCompat DEFAULT_METADATA = new MediaMetadataCompat.Builder().putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, "unknown")
            .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, "unknown")
            .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, "unknown")
            .putString(MediaMetadataCompat.METADATA_KEY_AUTHOR, "unknown")
            .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, "unknown")
            .build();
    private Tracker config;

    /**
     * A null controller is reported at construction but still accepted; every later call then
     * falls back through isControllerReady.
     */
    public PlaybackControllerWrapper(MediaControllerCompat controller, String tag) {
        this.controller = controller;
        this.tag = tag;
        config = ((AppComponent) ComponentLocator.get(StreamApplication.getAppContext())).getAnalyticsTracker();
        if (controller == null) {
            PlaybackErrorReporter.reportError(StreamApplication.getAppContext(), 1005);
        }
    }

    public boolean isPlaying() {

        // Only an actual playing state counts; a missing controller or a null state both mean not
        // playing.
        return getState() == PlaybackStateCompat.STATE_PLAYING;
    }

    public void stop() {

        if (isControllerReady()) {
            controller.getTransportControls().stop();
        }
    }

    public void play() {
        PlaybackOperationLogger.logOperation(getTag(), "play");
        // play and next mark the play source as a manual action from this tag, while pause and
        // previous leave it unchanged.
        PlaybackTimer.setPlaySource(getTag() + ":hand");
        recordAction("play");

        if (isControllerReady()) {
            controller.getTransportControls().play();
        }

    }

    public void pause() {
        PlaybackOperationLogger.logOperation(getTag(), "pause");
        recordAction("pause");
        if (isControllerReady()) {
            controller.getTransportControls().pause();
        }
    }

    public void next() {
        PlaybackOperationLogger.logOperation(getTag(), "next");
        PlaybackTimer.setPlaySource(getTag() + ":hand");
        recordAction("next");
        if (isControllerReady()) {
            controller.getTransportControls().skipToNext();
        }
    }

    public void previous() {
        PlaybackOperationLogger.logOperation(getTag(), "prev");
        recordAction("previous");
        if (isControllerReady()) {
            controller.getTransportControls().skipToPrevious();
        }
    }

    private void recordAction(String action) {
    }

    /**
     * With no controller, getPlaybackState runs twice here and repeats the toast. A null state
     * from a present controller is tracked once and mapped to the error state.
     */
    public int getState() {
        if (getPlaybackState() == null) {
            return PlaybackStateCompat.STATE_ERROR;
        }
        return getPlaybackState().getState();
    }

    public void seekTo(long position) {
        PlaybackOperationLogger.logOperation(getTag(), "seekBar");
        recordAction("seek");
        if (isControllerReady()) {
            controller.getTransportControls().seekTo(position);
        }
    }

    public PlaybackStateCompat getPlaybackState() {
        if (isControllerReady()) {
            PlaybackStateCompat stateCompat = controller.getPlaybackState();
            if (stateCompat == null) {
                Map<String, String> event = new EventParams("Crashlytics");
                event.put("msg2", getTag() + ":PlaybackControllerWrapper.getStateCompat == null");
                logger.track(event);
                PlaybackErrorReporter.reportError(StreamApplication.getAppContext(), 1003);

            }
            return stateCompat;
        }

        return DEFAULT_STATE;
    }

    public MediaMetadataCompat getMetadata() {
        if (isControllerReady()) {
            MediaMetadataCompat metadataCompat = controller.getMetadata();
            if (metadataCompat == null) {
                Map<String, String> event = new EventParams("MediaMetadataCompat");
                event.put("Log", getTag() + ":PlaybackControllerWrapper.getMediaMetadataCompat == null");
                logger.track(event);
                PlaybackErrorReporter.reportError(StreamApplication.getAppContext(), 1002);
            }
            return metadataCompat;
        }

        return DEFAULT_METADATA;
    }

    public String getMediaId() {

        MediaMetadataCompat metadata = getMetadata();
        // Null metadata gives a null id, which is tracked the same way as a missing id.
        String id = metadata == null ? null : metadata.getDescription().getMediaId();
        if (id == null) {
            Map<String, String> event = new EventParams("MediaMetadataCompat");
            event.put("Log", getTag() + ":PlaybackControllerWrapper.getMediaID == null");
            logger.track(event);
        }
        return id;
    }

    public String getIconUrl() {
        MediaMetadataCompat metadata = getMetadata();
        String s = metadata == null ? null : metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI);
        if (s == null) {
            Map<String, String> event = new EventParams("MediaMetadataCompat");
            event.put("Log", getTag() + ":PlaybackControllerWrapper.getMediaIconURL == null");
            logger.track(event);
        }
        return s;
    }

    /**
     * Any failure, such as null metadata or a null title, is caught and tracked, and null is
     * returned. The message field joins the tag directly onto the exception message.
     */
    public String getTitle() {
        try {
            return getMetadata().getDescription().getTitle().toString();
        } catch (Exception e) {
            Map<String, String> event = new EventParams("Crashlytics");
            event.put("msg2", getTag() + ":PlaybackControllerWrapper.getMediaTitle == null");
            event.put("msg", getTag() + e.getMessage());
            logger.track(event);
            return null;
        }

    }

    /**
     * Same handling as getTitle, applied to the subtitle.
     */
    public String getSubtitle() {
        try {
            return getMetadata().getDescription().getSubtitle().toString();
        } catch (Exception e) {
            Map<String, String> event = new EventParams("Crashlytics");
            event.put("msg2", getTag() + ":PlaybackControllerWrapper.getChannelTitle == null");
            event.put("msg", getTag() + e.getMessage());
            logger.track(event);
            return null;
        }

    }

    public Long getDuration() {
        try {
            // getLong gives 0 for a missing key, so DEFAULT_METADATA yields 0; the catch covers
            // null metadata and returns null.
            return getMetadata().getLong(MediaMetadataCompat.METADATA_KEY_DURATION);
        } catch (Exception e) {
            Map<String, String> event = new EventParams("Crashlytics");
            event.put("msg2", getTag() + ":PlaybackControllerWrapper.getDuration == null");
            event.put("msg", getTag() + e.getMessage());
            logger.track(event);
            return null;
        }
    }

    public String getTag() {
        return tag;
    }


    /**
     * Shows the toast on every call made while the controller is null, including calls from the
     * getters.
     */
    private boolean isControllerReady() {
        if (controller == null) {
            Toast.makeText(StreamApplication.getAppContext(), "Loading, please do this later", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

}
