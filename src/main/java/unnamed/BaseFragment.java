/*
 * Fragment base that, on attach, takes the host as its intent handler and data-source listener and
 * fetches the app's analytics tracker, then undoes those links on detach. While attached,
 * handleIntent forwards to that handler. onStart configures the tracker under the lowercased view
 * name, and onResume records an "OpenView_v2" event; each step is gated by an overridable flag.
 * Subclasses supply only getViewName.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.analytics.Tracker;

import java.util.Map;

public abstract class BaseFragment extends Fragment implements DataSource.Listener, IntentHandler {
    private IntentHandler listener;
    private DataSource parentListener;

    private FragmentActivity activity;

    private EventTracker analytics = AnalyticsManager.getInstance();

    private Tracker tracker;

    public void setListener(IntentHandler listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A handler given earlier through setListener takes precedence; the host is used only as a
        // fallback.
        if (listener == null && context instanceof IntentHandler) {
            listener = (IntentHandler) context;
        }

        if (context instanceof DataSource) {
            parentListener = (DataSource) context;
            parentListener.addListener(this);
        }
        // The host must be a FragmentActivity, since any other Context throws ClassCastException
        // here.
        activity = (FragmentActivity) context;
        tracker = ((AppComponent) ComponentLocator.get(context.getApplicationContext())).getAnalyticsTracker();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unregistering stops the DataSource from calling back into a detached fragment.
        if (parentListener != null) {
            parentListener.removeListener(this);
        }
        listener = null;
        parentListener = null;
        activity = null;
    }

    @Override
    public boolean handleIntent(Intent intent, View eventView, Object customTraceKey) {
        // Returns false when no handler is set, for example after onDetach has cleared it.
        if (listener != null) {
            return listener.handleIntent(intent, eventView, customTraceKey);
        }
        return false;
    }

    public FragmentActivity getHostActivity() {
        return activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shouldTrackView()) {
            Map<String, String> args = new EventParams("OpenView_v2");
            args.put("viewName", getViewName());
            analytics.track(args);

            // NewUserOpenViewLogger also gets the view name, but only when AppUtils.isCheckDue
            // reports true; the normal event is recorded either way.
            if (AppUtils.isCheckDue(StreamApplication.getAppContext())) {
                NewUserOpenViewLogger.logOpenView(getViewName());
            }
        }
    }

    protected boolean shouldTrackStart() {
        return true;
    }

    protected abstract String getViewName();

    protected boolean shouldTrackView() {
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();

        if (shouldTrackStart()) {
            // Configuration is skipped when the tracker could not be obtained or the view name is
            // null or empty.
            if (tracker != null && !TextUtils.isEmpty(getViewName())) {
                ConfigHelper.configureWithDefaults(tracker, getViewName().toLowerCase());
            }
        }
    }
}
