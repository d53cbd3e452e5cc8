/*
 * Asks whether streaming may use mobile data. Either button dismisses the dialog and stores the
 * answer in two places: STREAM_ONLY_WIFI through Preferences and ONLY_WIFI in the default shared
 * preferences. The host FragmentActivity is cached between onAttach and onDetach.
 */
package unnamed;

import com.alpha.stream.R;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.support.v7.app.AlertDialog;

public class StreamWifiDialog extends DialogFragment {

  private FragmentActivity activity;

  @Override public void onDetach() {
    super.onDetach();
    this.activity = null;
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    this.activity = (FragmentActivity) context;
  }

  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {

    AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(
        activity.getResources().getText(R.string.mobile_data_alert))
        .setMessage(Html.fromHtml(getResources().getString(R.string.mobile_data_alert_message)))
        .setPositiveButton(getResources().getText(R.string.allow_mobile_data),
            new DialogInterface.OnClickListener() {
              @Override public void onClick(DialogInterface dialog, int which) {
                // dismiss only commits a fragment transaction, so activity is still set when
                // setOnlyWifi runs within this click.
                dismiss();
                // Allowing mobile data stores false, meaning not Wi-Fi only.
                Preferences.putBoolean("STREAM_ONLY_WIFI", false);
                setOnlyWifi(false);
              }
            })
        .setNegativeButton(getResources().getText(R.string.wifi_only),
            new DialogInterface.OnClickListener() {
              @Override public void onClick(DialogInterface dialog, int which) {
                dismiss();
                Preferences.putBoolean("STREAM_ONLY_WIFI", true);
                setOnlyWifi(true);
              }
            });
    AlertDialog alertDialog = builder.create();
    // Neither back press nor outside touch closes the dialog, so the user must pick a button.
    setCancelable(false);
    alertDialog.setCanceledOnTouchOutside(false);
    return alertDialog;
  }

  /**
   * Uses a synchronous commit, so ONLY_WIFI is on disk before the method returns.
   */
  private void setOnlyWifi(boolean enabled) {
    SharedPreferences.Editor editor =
        PreferenceManager.getDefaultSharedPreferences(activity).edit();
    editor.putBoolean("ONLY_WIFI", enabled);
    editor.commit();
  }
}
