/*
 * Hosts the settings screen: a toolbar acting as the activity's action bar and a child preference
 * fragment looked up by the key "setting". onAttach stores the host activity and runs injection,
 * which fills pageTracker and settingsStore before any view or tracking code runs. Each start
 * configures the page tracker and each resume sends an open-view event. The toolbar skin is
 * applied when the view is created and removed when it is destroyed.
 */
package com.alpha.stream.ui.home.setting;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alpha.stream.R;

import java.util.Map;

import unnamed.AnalyticsManager;
import com.google.android.gms.analytics.Tracker;
import unnamed.StreamAppComponent;
import unnamed.AppUtils;
import unnamed.ComponentLocator;
import unnamed.ComponentRegistry;
import unnamed.ConfigHelper;
import unnamed.EventParams;
import unnamed.LocalDao;
import unnamed.NewUserOpenViewLogger;
import unnamed.SkinManager;
import unnamed.StreamApplication;
import android.support.v7.app.AppCompatActivity;
import unnamed.ToolbarSkinApplier;

public class SettingsFragment extends Fragment {

    /**
     * Public so the injection in onAttach can set it; onStart relies on it being filled.
     */
    public Tracker pageTracker;
    public LocalDao settingsStore;
    @BindView(R.id.toolbar)
    Toolbar toolbar;


    /**
     * Set in onAttach and cleared in onDetach, so it is valid only between those two callbacks.
     */
    private FragmentActivity activity;

    public SettingsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout's root layout_ attributes are not resolved
        // against a container.
        return inflater.inflate(R.layout.fragment_settings, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // Lets onOptionsItemSelected receive the toolbar's up button.
        setHasOptionsMenu(true);

        ((AppCompatActivity) activity).setSupportActionBar(toolbar);
        ((AppCompatActivity) activity).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitle(R.string.settings_title);

        try {
            // The class comes from the registry and is built by reflection, so it needs a public
            // no-argument constructor; any failure is only printed, and the prefs container stays
            // empty.
            Fragment fragment = (Fragment) ComponentRegistry.getFragmentClass("setting").newInstance();
            getChildFragmentManager().beginTransaction().replace(R.id.setting_prefs, fragment).addToBackStack(null).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

        SkinManager.getInstance().applySkin(toolbar, new ToolbarSkinApplier());
        SkinManager.getInstance().applySkin(view);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow pops the activity's own back stack, not this fragment's child stack.
            activity.getSupportFragmentManager().popBackStack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        ConfigHelper.configureWithDefaults(pageTracker, "setting");
    }

    @Override
    public void onResume() {
        super.onResume();

        Map<String, String> event = new EventParams("OpenView_v2");
        event.put("viewName", "Setting");
        AnalyticsManager.getInstance().track(event);

        // The extra new-user log is sent only when isCheckDue reports true for the app context.
        if (AppUtils.isCheckDue(StreamApplication.getAppContext())) {
            NewUserOpenViewLogger.logOpenView("Setting");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (FragmentActivity) context;
        ((StreamAppComponent) ComponentLocator.getComponent(activity.getApplicationContext())).inject(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guarded because the toolbar field is null whenever its binding was never made or has
        // been cleared.
        if (toolbar != null) {
            SkinManager.getInstance().removeSkin(toolbar);
        }
    }
}
