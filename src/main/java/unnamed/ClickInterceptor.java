/*
 * Wraps another IntentHandler. It first inspects a clicked playlist or genre, chosen by the intent
 * action, then hands the same intent, view and kind to the delegate and returns the delegate's
 * result. The analytics tracker comes from the application's AppComponent when the object is
 * built.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.analytics.Tracker;

import com.alpha.stream.data.I.IPlaylist;
import com.alpha.stream.data.genres.IGenres;

public class ClickInterceptor implements IntentHandler {

    private IntentHandler delegate;
    private Tracker analytics;

    public ClickInterceptor(IntentHandler delegate) {
        this.delegate = delegate;
        // Requires the component for the application context to be an AppComponent, otherwise the
        // cast throws during construction.
        AppComponent appComponent = (AppComponent) ComponentLocator.from(StreamApplication.getAppContext());
        this.analytics = appComponent.getAnalyticsTracker();
    }

    @Override
    public boolean handleIntent(Intent intent, View view, Object kind) {
        try {
            String action = intent.getAction();
            // A null action makes the string switch throw. The catch below absorbs that, so the
            // delegate still receives the click.
            switch (action) {
                case "playlist_clicked":
                    if (kind != null && kind instanceof IPlaylist) {
                        ((IPlaylist) kind).getId();
                    }
                    break;
                case "genres_click":
                    if (kind != null && kind instanceof IGenres) {
                        ((IGenres) kind).getTitle();
                    }
                    break;
            }
        } catch (Exception ignore) { }
        return delegate.handleIntent(intent, view, kind);
    }
}
