/*
 * Stands in for the platform's media-session service inside the test process. For each new
 * session, Manager's createSession builds a Record and returns its ISession proxy. That proxy
 * stores metadata, state and extras and passes each change, and every sent event, to the
 * controller callbacks registered so far. The Record's ISessionController proxy, handed out by
 * getController, reads those stored values back and keeps the callback list. It also turns media
 * buttons and transport calls into calls on the session's ISessionCallback. Both proxies answer
 * asBinder with the Record's single Binder.
 */
package com.alpha.stream.jobs;

import android.content.Intent;
import android.media.MediaMetadata;
import android.media.session.ISession;
import android.media.session.ISessionCallback;
import android.media.session.ISessionController;
import android.media.session.ISessionControllerCallback;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Binder;
import android.os.Bundle;
import android.os.Process;
import android.view.KeyEvent;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaSessionManager;

/**
 * Robolectric answers the platform's media-session service with do-nothing proxies, so a
 * session's controllers never reach its callback and read back none of its metadata or state.
 * These shadows play that service in process, as the system does: a controller's transport calls
 * and media buttons reach the session's callback, and it reads the metadata, state and extras the
 * session set (also told to registered controller callbacks).
 */
public final class InProcessMediaSessions {

    /** The framework's own MediaController, which asks the session record below. */
    @Implements(MediaController.class)
    public static class RealController {
    }

    /**
     * Extends Robolectric's own media-session-manager shadow and overrides only createSession; the
     * tag and info arguments are ignored.
     */
    @Implements(MediaSessionManager.class)
    public static class Manager extends ShadowMediaSessionManager {
        @Implementation
        protected ISession createSession(MediaSession.CallbackStub callback, String tag, Bundle info) {
            // Each session gets a fresh Record, so sessions share no stored values or listeners.
            return new Record(callback).session;
        }
    }

    /**
     * Holds one session's last metadata, state and extras and its controller listeners. The three
     * values stay null until the session sets them, so a controller reads null before that.
     */
    private static final class Record {
        final Binder binder = new Binder();
        /**
         * Copy-on-write, so a listener can register or unregister while a notification loop walks
         * the list without a concurrent-modification error.
         */
        final List<ISessionControllerCallback> listeners = new CopyOnWriteArrayList<>();
        final ISessionCallback callback;
        /**
         * Both proxies call back into this Record through method references, so whatever the
         * session sets, the controller reads.
         */
        final ISessionController controller = proxy(ISessionController.class, this::control);
        final ISession session = proxy(ISession.class, this::update);
        MediaMetadata metadata;
        PlaybackState state;
        Bundle extras;

        Record(ISessionCallback callback) {
            this.callback = callback;
        }

        /**
         * The session side: each set call stores its value and then notifies every registered
         * listener with it. Every call except getController returns null, so ISession methods not
         * listed here do nothing.
         */
        Object update(Method method, Object[] args) throws Exception {
            switch (method.getName()) {
                case "getController":
                    return controller;
                case "setMetadata":
                    metadata = (MediaMetadata) args[0];
                    for (ISessionControllerCallback l : listeners) l.onMetadataChanged(metadata);
                    break;
                case "setPlaybackState":
                    state = (PlaybackState) args[0];
                    for (ISessionControllerCallback l : listeners) l.onPlaybackStateChanged(state);
                    break;
                case "setExtras":
                    extras = (Bundle) args[0];
                    for (ISessionControllerCallback l : listeners) l.onExtrasChanged(extras);
                    break;
                case "sendEvent":
                    for (ISessionControllerCallback l : listeners) l.onEvent((String) args[0], (Bundle) args[1]);
                    break;
            }
            return null;
        }

        /**
         * The controller side: the listed getters and callback bookkeeping return at once, and
         * sendMediaButton reports true after passing the key event as a media-button intent. Every
         * other call falls through to the name mapping below.
         */
        Object control(Method method, Object[] args) throws Exception {
            String name = method.getName();
            switch (name) {
                case "getMetadata":
                    return metadata;
                case "getPlaybackState":
                    return state;
                case "getExtras":
                    return extras;
                case "getPackageName":
                    return RuntimeEnvironment.getApplication().getPackageName();
                case "registerCallback":
                    // The callback is registerCallback's second argument; the first is not used.
                    listeners.add((ISessionControllerCallback) args[1]);
                    return null;
                case "unregisterCallback":
                    // unregisterCallback's only argument is the callback, removed by equals; one
                    // never registered leaves the list unchanged.
                    listeners.remove(args[0]);
                    return null;
                case "sendMediaButton":
                    callback.onMediaButtonFromController((String) args[0], Process.myPid(), Process.myUid(),
                            new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, (KeyEvent) args[1]));
                    return true;
                case "sendCustomAction":
                    // sendCustomAction has to reach onCustomAction rather than onSendCustomAction,
                    // so its name is changed before the mapping.
                    name = "customAction";
                    break;
            }
            // A transport call name(package, args...) reaches the session as onName(package, pid, uid, args...).
            String target = "on" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
            for (Method m : ISessionCallback.class.getMethods()) {
                // Only methods with exactly two more parameters than the call match. A call with
                // null args skips the mapping and just gets its default value.
                if (m.getName().equals(target) && args != null && m.getParameterCount() == args.length + 2) {
                    Object[] full = new Object[args.length + 2];
                    full[0] = args[0];
                    full[1] = Process.myPid();
                    full[2] = Process.myUid();
                    // Arguments after the package shift right by two to make room for pid and uid,
                    // so a call with one argument after the package fills four slots: package,
                    // pid, uid, argument.
                    System.arraycopy(args, 1, full, 3, args.length - 1);
                    m.invoke(callback, full);
                }
            }
            // The controller always gets the zero, false or null of the method's return type,
            // whatever the callback did.
            return defaultValue(method.getReturnType());
        }

        interface Handler {
            Object handle(Method method, Object[] args) throws Exception;
        }

        <T> T proxy(Class<T> type, Handler handler) {
            // asBinder gets the shared Binder. Object methods such as hashCode and toString run on
            // the Record itself, so both proxies of one Record give the same hash. Everything else
            // goes to the handler.
            return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                    (p, method, args) -> method.getName().equals("asBinder") ? binder
                            : method.getDeclaringClass() == Object.class ? method.invoke(this, args)
                            : handler.handle(method, args)));
        }

        /**
         * A proxy that returns null for a primitive return type throws, so boolean, long, int and
         * float get a zero value; everything else, void included, gets null.
         */
        static Object defaultValue(Class<?> type) {
            if (type == boolean.class) return false;
            if (type == long.class) return 0L;
            if (type == int.class) return 0;
            if (type == float.class) return 0f;
            return null;
        }
    }
}
