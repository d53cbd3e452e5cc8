/*
 * Shadows for MediaSession, MediaController and its TransportControls that link them inside the
 * test process. They share three static collections: every constructed session, every constructed
 * controller, and the last metadata each session token was given. A session's setMetadata and
 * setPlaybackState run the framework method and then push the value to each controller on the same
 * token. A new controller is primed with its session's stored metadata and current playback state,
 * so the session must exist first. A transport-control call finds the sessions with the
 * controller's token and invokes their dispatch methods reflectively.
 */
package com.alpha.stream.jobs;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Context;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager.RemoteUserInfo;
import android.media.session.PlaybackState;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaController;
import org.robolectric.shadows.ShadowMediaSession;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Robolectric has no media-session service: a controller's transport controls reach no session and
 * a session's metadata and state reach no controller. These shadows carry both, in the process,
 * between a session and the controllers of its token, as the system's session service does.
 */
public final class SessionRelay {
    /**
     * Filled by the shadow constructors; the relays below look up partners in these lists by
     * session token.
     */
    private static final List<MediaSession> sessions = new ArrayList<>();
    private static final List<MediaController> controllers = new ArrayList<>();
    /**
     * Keyed by token so a controller built later can be given metadata set before it existed;
     * holds null for a session that never set any.
     */
    private static final java.util.Map<MediaSession.Token, MediaMetadata> metadata = new java.util.HashMap<>();

    @ForType(MediaSession.class)
    interface Real {
        @Direct void setMetadata(MediaMetadata metadata);
        @Direct void setPlaybackState(PlaybackState state);
    }

    @Implements(MediaSession.class)
    public static class Sessions extends ShadowMediaSession {
        @RealObject MediaSession session;

        @Override
        @Implementation
        protected void __constructor__(Context context, String tag) {
            super.__constructor__(context, tag);
            // Registered after the super constructor, so the session already has the token it is
            // matched by.
            sessions.add(session);
        }

        @Implementation
        protected void setMetadata(MediaMetadata metadata) {
            // The real call runs first so the session itself holds the new metadata before
            // anything is relayed.
            reflector(Real.class, session).setMetadata(metadata);
            SessionRelay.metadata.put(session.getSessionToken(), metadata);
            // Each controller on this token receives the change through its shadow's callback
            // path; with no controller the loop does nothing.
            for (MediaController c : controllersOf(session.getSessionToken())) {
                ((ShadowMediaController) Shadow.extract(c)).executeOnMetadataChanged(metadata);
            }
        }

        @Implementation
        protected void setPlaybackState(PlaybackState state) {
            // Playback state goes into no map; a controller built later reads it straight from the
            // session's mPlaybackState field.
            reflector(Real.class, session).setPlaybackState(state);
            for (MediaController c : controllersOf(session.getSessionToken())) {
                ((ShadowMediaController) Shadow.extract(c)).executeOnPlaybackStateChanged(state);
            }
        }
    }

    @Implements(MediaController.class)
    public static class Controllers extends ShadowMediaController {
        @RealObject MediaController controller;

        @Override
        @Implementation
        protected void __constructor__(Context context, MediaSession.Token token) {
            super.__constructor__(context, token);
            controllers.add(controller);
            for (MediaSession session : sessions) {
                if (session.getSessionToken().equals(token)) {
                    // These are the controller shadow's own setters, so the new controller reports
                    // the session's metadata and state.
                    setMetadata(metadata.get(token));
                    setPlaybackState(ReflectionHelpers.<PlaybackState>getField(session, "mPlaybackState"));
                }
            }
        }
    }

    /**
     * Returns a fresh list, so a callback that constructs another controller does not change the
     * list being iterated.
     */
    private static List<MediaController> controllersOf(MediaSession.Token token) {
        List<MediaController> found = new ArrayList<>();
        for (MediaController c : controllers) {
            if (token.equals(c.getSessionToken())) found.add(c);
        }
        return found;
    }

    @Implements(MediaController.TransportControls.class)
    public static class Controls {
        @RealObject MediaController.TransportControls controls;

        private void send(String name, ClassParameter<?>... args) {
            // Reads the MediaController that encloses this inner TransportControls instance, to
            // learn its token and package.
            MediaController controller = ReflectionHelpers.getField(controls, "this$0");
            for (MediaSession session : sessions) {
                if (session.getSessionToken().equals(controller.getSessionToken())) {
                    ClassParameter<?>[] all = new ClassParameter<?>[args.length + 1];
                    // The session's dispatch methods take the caller first, so a RemoteUserInfo
                    // naming the controller's package, with zero pid and uid, is prepended;
                    // seekTo(5000) becomes dispatchSeekTo(info, 5000L).
                    all[0] = ClassParameter.from(RemoteUserInfo.class, new RemoteUserInfo(controller.getPackageName(), 0, 0));
                    System.arraycopy(args, 0, all, 1, args.length);
                    ReflectionHelpers.callInstanceMethod(session, name, all);
                }
            }
        }

        /**
         * Each control maps to one session dispatch method by name; with no matching session the
         * call does nothing.
         */
        @Implementation protected void play() { send("dispatchPlay"); }
        @Implementation protected void pause() { send("dispatchPause"); }
        @Implementation protected void stop() { send("dispatchStop"); }
        @Implementation protected void skipToNext() { send("dispatchNext"); }
        @Implementation protected void skipToPrevious() { send("dispatchPrevious"); }
        @Implementation protected void seekTo(long pos) { send("dispatchSeekTo", ClassParameter.from(long.class, pos)); }

        @Implementation
        protected void playFromMediaId(String mediaId, Bundle extras) {
            send("dispatchPlayFromMediaId", ClassParameter.from(String.class, mediaId), ClassParameter.from(Bundle.class, extras));
        }

        @Implementation
        protected void sendCustomAction(String action, Bundle args) {
            send("dispatchCustomAction", ClassParameter.from(String.class, action), ClassParameter.from(Bundle.class, args));
        }
    }
}
