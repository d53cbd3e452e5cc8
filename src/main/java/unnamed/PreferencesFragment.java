/*
 * Builds the settings screen from R.xml.preferences_setting and acts on taps and value changes by
 * upper-cased preference key. onAttach must run before onCreate, because onCreate uses the stored
 * activity to inject dao. Clearing either history asks for confirmation first. It then runs the
 * dao delete on the io scheduler behind a progress dialog, which is hidden on the main thread.
 * Feedback and sign-out are forwarded as action Intents to the host activity when it implements
 * IntentHandler.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.support.v4.app.FragmentActivity;
import com.github.machinarius.preferencefragment.PreferenceFragment;
import android.text.TextUtils;
import android.widget.Toast;

import com.alpha.stream.R;

import java.util.List;
import java.util.concurrent.Callable;

import rx.schedulers.Schedulers;
import rx.functions.Action1;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import android.support.v7.app.AlertDialog;

public class PreferencesFragment extends PreferenceFragment
    implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {

  LocalDao dao;

  /**
   * Set only when the host activity implements IntentHandler; cleared again in onDetach.
   */
  private IntentHandler listener;
  private FragmentActivity activity;
  private ProgressDialog progressDialog;

  /**
   * Kept so the sign-out dialog can reset its summary after the screen is built.
   */
  private Preference googleAccountPref;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    ((AppComponent) ComponentLocator.from(activity.getApplicationContext())).inject(this);

    addPreferencesFromResource(R.xml.preferences_setting);

    progressDialog = new ProgressDialog(getActivity());

    // Each key here must exist in the XML: findPreference returns null for a missing key, and the
    // call on it would throw.
    findPreference("CLEAR_SEARCH_HISTORY").setOnPreferenceClickListener(this);
    findPreference("CLEAR_PLAYBACK_HISTORY").setOnPreferenceClickListener(this);
    findPreference("RATE").setOnPreferenceClickListener(this);
    findPreference("SHARE").setOnPreferenceClickListener(this);
    findPreference("HELP").setOnPreferenceClickListener(this);
    findPreference("FEEDBACK").setOnPreferenceClickListener(this);
    findPreference("BETA_VERSION").setOnPreferenceClickListener(this);
    // The XML key is ONLY_WIFI, but the value is stored under STREAM_ONLY_WIFI, which
    // onPreferenceChange keeps in sync.
    final Preference streamLimit = findPreference("ONLY_WIFI");
    streamLimit.setDefaultValue(Preferences.getBoolean("STREAM_ONLY_WIFI", false));
    streamLimit.setOnPreferenceChangeListener(this);

    googleAccountPref = findPreference("GOOGLE_ACCOUNT");
    // With no stored account name, the not-signed-in string is shown; that same string is used
    // later as the signed-out marker.
    String googleAccountName =
        Preferences.getString("GOOGLE_ACCOUNT", StreamApplication.getAppContext().getString(R.string.account_not_sign_in));
    googleAccountPref.setSummary(googleAccountName);
    googleAccountPref.setOnPreferenceClickListener(this);
  }

  @Override public boolean onPreferenceChange(Preference preference, Object value) {
    trackPreference(preference);
    // Upper-casing lets keys match case-insensitively; for example "only_wifi" becomes
    // "ONLY_WIFI". Returning true accepts the new value, while false makes the framework reject
    // the change for any other key.
    final String key = preference.getKey().toUpperCase();

    switch (key) {
      case "ONLY_WIFI":
        // The cast expects a Boolean, as a checkbox or switch preference supplies.
        Preferences.putBoolean("STREAM_ONLY_WIFI", (boolean) value);
        return true;
    }
    return false;
  }

  @Override public boolean onPreferenceClick(Preference preference) {
    trackPreference(preference);

    final String key = preference.getKey().toUpperCase();

    switch (key) {

      case "CLEAR_PLAYBACK_HISTORY":
        // The history is cleared only from the positive button; cancelling just dismisses the
        // dialog.
        new AlertDialog.Builder(activity).setTitle(R.string.you_sure_to_clear)
            .setNegativeButton(R.string.cancel_btn_text, null)
            .setPositiveButton(R.string.ok_btn_text, new DialogInterface.OnClickListener() {
              @Override public void onClick(DialogInterface dialog, int which) {
                clearPlaybackHistory();
              }
            })
            .setCancelable(true)
            .create()
            .show();
        return true;

      case "CLEAR_SEARCH_HISTORY":
        new AlertDialog.Builder(activity).setTitle(R.string.you_sure_to_clear)
            .setNegativeButton(R.string.cancel_btn_text, null)
            .setPositiveButton(R.string.ok_btn_text, new DialogInterface.OnClickListener() {
              @Override public void onClick(DialogInterface dialog, int which) {
                clearSearchHistory();
              }
            })
            .setCancelable(true)
            .create()
            .show();
        return true;

      case "RATE":
        StoreNavigator.openOwnStorePage(getActivity());
        return true;

      case "SHARE":
        // Shares plain text through a chooser; the NEW_TASK flag is set on the share intent
        // itself, not on the chooser.
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
            activity.getResources().getString(R.string.menu_share));
        // The text is R.string.share_text formatted with the app name and store address strings.
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,
            ResourceUtil.getFormattedString(activity, R.string.share_text, new int[] {
                R.string.app_name, R.string.store_address
            }));
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(shareIntent, activity.getResources()
            .getString(R.string.menu_share)));
        return true;

      case "HELP":
        return true;

      case "FEEDBACK":
        // Hands an intent with action "action_feedback" to the host, which decides what to open.
        listener.handleIntent(new Intent("action_feedback"), null, null);
        return true;
      case "GOOGLE_ACCOUNT":
        String googleAccountName =
            Preferences.getString("GOOGLE_ACCOUNT", StreamApplication.getAppContext().getString(R.string.account_not_sign_in));
        // Signed in means the stored name differs from the not-signed-in string. For example, with
        // no stored name the default is returned and matches, so the else branch shows the sign-in
        // toast.
        if (!googleAccountName.equals(StreamApplication.getAppContext().getString(R.string.account_not_sign_in))){

          new AlertDialog.Builder(activity)
              .setMessage(StreamApplication.getAppContext().getString(R.string.sett_sign_out))
              .setNegativeButton(R.string.action_text_cancel,null)
              .setPositiveButton(R.string.setting_sign_out_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                  // The state is checked again when the button is pressed, and the sign-out intent
                  // also needs a listener. The summary is reset to not-signed-in either way.
                  if (listener != null && !Preferences.getString("GOOGLE_ACCOUNT", StreamApplication.getAppContext().getString(R.string.account_not_sign_in))
                          .equals(StreamApplication.getAppContext().getString(R.string.account_not_sign_in))){
                    listener.handleIntent(new Intent("Action_sign_out"),
                            null,null
                    );
                  }
                  googleAccountPref.setSummary(StreamApplication.getAppContext().getString(R.string.account_not_sign_in));
                }
              })
              .show();
        }else{
          Toast.makeText(activity, StreamApplication.getAppContext().getString(R.string.sett_sign_in_account),Toast.LENGTH_SHORT).show();
        }
        return true;
      case "BETA_VERSION":
        BetaRegistrar.register(activity.getApplicationContext());
        return true;
    }

    return false;
  }

  /**
   * Logs a SettingMenuOperation event with the preference title as its source. Any exception,
   * including a title that is not a String, is printed and swallowed, so tracking never stops the
   * setting from being handled.
   */
  private void trackPreference(Preference preference) {
    try {
      if (preference != null && !TextUtils.isEmpty(preference.getTitle())) {
        AnalyticsManager.getInstance()
            .track(new EventParams("SettingMenuOperation").addString("event_source",
                (String) preference.getTitle()));
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // Throws ClassCastException if the host is not a FragmentActivity.
    activity = (FragmentActivity) context;
    if (context instanceof IntentHandler) {
      listener = (IntentHandler) context;
    }
  }

  @Override public void onDetach() {
    super.onDetach();
    // Dropping the references keeps the detached fragment from holding the activity.
    activity = null;
    listener = null;
  }

  /**
   * Both progress helpers check isShowing, so repeated calls neither dismiss nor show the dialog
   * twice.
   */
  private void hideProgress() {
    if (progressDialog != null) {
      if (progressDialog.isShowing()) {
        progressDialog.dismiss();
      }
    }
  }

  private void showProgress() {
    if (progressDialog != null) {
      if (!progressDialog.isShowing()) {
        progressDialog.show();
      }
    }
  }

  private void clearPlaybackHistory() {
    showProgress();

    // The delete runs on the io scheduler, and hideProgress runs on the main thread after success
    // or failure, so the dialog closes either way. The (List) cast fixes the static type of the
    // null argument.
    Observable.fromCallable(new Callable<Object>() {
      @Override public Object call() throws Exception {
        dao.deletePlaybackHistory((List) null);
        return null;
      }
    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
      @Override public void call(Object o) {
        hideProgress();
      }
    }, new Action1<Throwable>() {
      @Override public void call(Throwable throwable) {
        hideProgress();
      }
    });
  }

  private void clearSearchHistory() {
    showProgress();

    // Same flow as clearPlaybackHistory, but deletes search keys instead.
    Observable.fromCallable(new Callable<Object>() {
      @Override public Object call() throws Exception {
        dao.deleteSearchKeys((List) null);
        return null;
      }
    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
      @Override public void call(Object o) {
        hideProgress();
      }
    }, new Action1<Throwable>() {
      @Override public void call(Throwable throwable) {
        hideProgress();
      }
    });
  }

  @Override
  public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
    // Defers entirely to the base class.
    boolean result = super.onPreferenceTreeClick(preferenceScreen, preference);

    return result;
  }
}
