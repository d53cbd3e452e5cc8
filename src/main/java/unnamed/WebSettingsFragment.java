/*
 * Settings screen built from a preference XML: it injects a search-history DAO, registers click
 * and change listeners by key, and handles each key in a switch. Changes update the Wi-Fi-only
 * streaming flag; clicks clear search history after confirmation, open the store page, share, show
 * feedback, sign out of the Google account through the host's IntentHandler, or register for beta.
 * Every change and click is first reported to analytics by title. onAttach must run before
 * onCreate, because onCreate and the handlers use the activity field it sets, which onDetach
 * clears.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.support.v4.app.FragmentActivity;
import com.github.machinarius.preferencefragment.PreferenceFragment;
import android.text.TextUtils;
import android.widget.Toast;

import com.alpha.stream.R;

import java.util.List;
import java.util.concurrent.Callable;

import rx.schedulers.Schedulers;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import android.support.v7.app.AlertDialog;

/**
 * Fragment to display settings information
 */
public class WebSettingsFragment extends PreferenceFragment implements
		Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {
	private ProgressDialog progressDialog;
	private FragmentActivity activity;
	/**
	 * Set only when the host activity implements IntentHandler; while null, sign-out only resets
	 * the summary.
	 */
	private IntentHandler callback;
	private Preference googleAccountPref;
	/**
	 * Package-visible so that SettingsFragmentMembersInjector can assign it during the inject call
	 * in onCreate; clearSearchHistory reads it.
	 */
	LocalDao searchHistory;
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        ((StreamAppComponent) ComponentLocator.locate(activity.getApplicationContext())).inject(this);
		addPreferencesFromResource(R.xml.settings);
		progressDialog = new ProgressDialog(getActivity());
		// Each of these keys must exist in the settings XML, or findPreference returns null and
		// this call throws.
		findPreference("CLEAR_SEARCH_HISTORY").setOnPreferenceClickListener(this);
		findPreference("RATE").setOnPreferenceClickListener(this);
		findPreference("SHARE").setOnPreferenceClickListener(this);
		findPreference("HELP").setOnPreferenceClickListener(this);
		findPreference("FEEDBACK").setOnPreferenceClickListener(this);
		findPreference("BETA_VERSION").setOnPreferenceClickListener(this);

		Preference streamingMobileNetPref = findPreference("ONLY_WIFI");
		streamingMobileNetPref.setDefaultValue(Preferences.getBoolean("STREAM_ONLY_WIFI", false));
		streamingMobileNetPref.setOnPreferenceChangeListener(this);

		googleAccountPref = findPreference("GOOGLE_ACCOUNT");
		String defaultValue = StreamApplication.getAppContext().getString(R.string.account_not_logged_in);
		// Shows the stored account name, or the not-logged-in text when none is stored; the
		// sign-out logic compares against that same text to decide whether anyone is logged in.
		String summary = Preferences.getString("GOOGLE_ACCOUNT",defaultValue);
		googleAccountPref.setSummary(summary);
		googleAccountPref.setOnPreferenceClickListener(this);
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		trackPreference(preference);
		// Keys are upper-cased before matching, so their case in the XML does not matter.
		switch (preference.getKey().toUpperCase()) {
		case"ONLY_WIFI":
			boolean onlyWifi= (Boolean) newValue;
			Preferences.putBoolean( "STREAM_ONLY_WIFI", onlyWifi);
			return true;
		default:
			return false;
		}
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		trackPreference(preference);
		switch (preference.getKey().toUpperCase()) {
		case "CLEAR_SEARCH_HISTORY":
			// Asks before clearing; only the Yes button starts clearSearchHistory, while No or
			// cancelling does nothing.
			AlertDialog.Builder clearHistoryDialog = new AlertDialog.Builder(activity);
			clearHistoryDialog
					.setTitle(R.string.dialog_msg_clear_search)
					.setNegativeButton(R.string.dialog_no,null)
					.setPositiveButton(R.string.dialog_yes,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,int which) {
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
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getResources() .getString(R.string.send_to));
			sharingIntent .putExtra(Intent.EXTRA_TEXT, ResourceUtil.getFormattedString(activity,R.string.msg_share_app_link_format,new int[] {R.string.app_name,R.string.share_product_name}));
			sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(Intent.createChooser(sharingIntent, activity.getResources().getString(R.string.send_to)));
			return true;
		// HELP is consumed without any action.
		case "HELP":
			return true;
		case "FEEDBACK":
			FeedbackDialog feedbackDialog = new FeedbackDialog();
			feedbackDialog.show(getFragmentManager(), activity.getResources()
					.getString(R.string.feed_back));
			return true;
		// Sign-out is offered only when the stored account differs from the not-logged-in text;
		// otherwise a toast says the account is already logged out.
		case "GOOGLE_ACCOUNT":
			AlertDialog.Builder dialogBuilder = null;

			if (!Preferences.getString("GOOGLE_ACCOUNT", StreamApplication.getAppContext().getString(R.string.account_not_logged_in))
					.equals(StreamApplication.getAppContext().getString(R.string.account_not_logged_in))) {
				dialogBuilder = new AlertDialog.Builder(activity);
				dialogBuilder
						.setTitle(StreamApplication.getAppContext().getString(R.string.save_changes))
						.setNegativeButton(R.string.dialog_cancel, null)
						.setPositiveButton(R.string.dialog_yes_sign_out,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										// Rechecks the login state at click time, since it may
										// change while the dialog is open, and sends no sign-out
										// intent once the fragment is detached.
										if(callback!= null && !Preferences.getString("GOOGLE_ACCOUNT",StreamApplication.getAppContext().getString(R.string.account_not_logged_in)).equals(StreamApplication.getAppContext().getString(R.string.account_not_logged_in)))
										{
											callback.handleIntent(new Intent("Action_sign_out"), null, null);
										}
										// The summary is reset whether or not a sign-out intent
										// was sent.
										googleAccountPref.setSummary(StreamApplication.getAppContext().getString(R.string.account_not_logged_in));
									}

								}).show();
			} else {
				Toast.makeText(activity, StreamApplication.getAppContext().getString(R.string.account_already_logged_out), Toast.LENGTH_SHORT).show();
			}

			return true;
		case "BETA_VERSION":
			BetaRegistrar.register(activity.getApplicationContext());
			return true;
		default:
			return false;
		}
	}

	/**
	 * Reports the preference title as the event source and skips untitled preferences. Any
	 * exception, including a failed cast of a non-String title, is printed so that it cannot break
	 * the click or change.
	 */
	private void trackPreference(Preference preference) {
		try {
			if (preference != null && !TextUtils.isEmpty(preference.getTitle())) {
				AnalyticsManager.getInstance().track(new EventParams("SettingMenuOperation")
						.addString("event_source", (String) preference.getTitle()));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Throws ClassCastException unless the host is a FragmentActivity.
		activity = (FragmentActivity) context;
		if(context instanceof IntentHandler){
			callback= (IntentHandler) context;
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Cleared on detach; any handler that runs afterwards sees a null activity and callback.
		activity = null;
		callback=null;
	}


	/**
	 * Both guards make show and dismiss idempotent, so a repeated call has no effect.
	 */
	private void hideProgress() {
		if(progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	private void showProgress() {
		if(progressDialog != null && !progressDialog.isShowing()) {
			progressDialog.show();
		}
	}


	/**
	 * Shows progress, then calls deleteSearchKeys with a null list on an IO thread. It hides the
	 * progress dialog on the main thread whether the call succeeds or fails.
	 */
	private void clearSearchHistory() {
			showProgress();
			Observable.fromCallable(new Callable<Object>() {
				@Override
				public Object call() throws Exception {
					searchHistory.deleteSearchKeys((List) null);
					return null;
				}
			}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
				@Override
				public void call(Object o) {
					hideProgress();
				}
			}, new Action1() {
				@Override
				public void call(Object o) {
					// A failure only hides the progress dialog; it is neither shown to the user
					// nor logged.
					handleError((Throwable) o);
				}

				public void handleError(Throwable e) {
					hideProgress();
				}
			});
	}
}
