/*
 * Explains the floating-window permission; the settings button then sends the user to a screen
 * where it can be granted. On Android M and later it uses the standard overlay settings when that
 * intent resolves; otherwise it uses a ROM-specific page chosen by RomUtils. Each time the dialog
 * is shown, it sends a floatview event to the app's analytics tracker. The host activity is cached
 * between onAttach and onDetach and is used by every button path.
 */
package unnamed;

import com.alpha.stream.R;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.Html;

import com.google.android.gms.analytics.HitBuilders;
import android.support.v7.app.AlertDialog;

public class OverlayPermissionDialog extends DialogFragment {

  /**
   * Cast from the attach context, so attaching to anything other than a FragmentActivity throws
   * ClassCastException.
   */
  private FragmentActivity activity;
  @Override public void onDetach() {
    super.onDetach();
    activity = null;
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    activity = (FragmentActivity) context;
  }

  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    AlertDialog.Builder builder =
        new AlertDialog.Builder(activity).setTitle(activity.getResources()
            .getText(R.string.permission_title))
            .setMessage(Html.fromHtml(activity.getResources()
                .getString(R.string.float_window_permission_message)))
            .setPositiveButton(activity.getResources().getText(R.string.settings_title),
                new DialogInterface.OnClickListener() {
                  @Override public void onClick(DialogInterface dialog, int which) {
                    // The click is logged before any navigation, whichever path follows.
                    PermissionDialogLogger.logClickPermissionDialog(activity);
                    // On M and later, this app's overlay settings screen is tried first; the
                    // package URI limits it to this app.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                      final Intent intent = new Intent(
                          Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                          Uri.parse("package:" + activity.getPackageName()));
                      // When nothing resolves the intent, the ROM fallback is used instead of
                      // starting it.
                      if (OverlayPermissionHelper.isIntentAvailable(intent,
                          activity.getApplicationContext())) {
                        try {
                          // Some ROMs read the package from extras, so the package is added under
                          // both extra names.
                          if (RomUtils.needsPackageExtras()) {
                            intent.putExtra("packageName", activity.getPackageName());
                            intent.putExtra("extra_pkgname", activity.getPackageName());
                          }
                          Preferences.putBoolean("need_stop_activity", false);
                          // Request code 1111 is used by every startActivityForResult call here,
                          // so the host's result handler sees one code whatever screen was opened.
                          activity.startActivityForResult(intent, 1111);
                        } catch (Exception e) {
                          e.printStackTrace();
                          // If starting the standard screen throws, the ROM fallback gets a second
                          // try.
                          openFallbackSettings();
                        }
                      } else {
                        openFallbackSettings();
                      }
                    } else {
                      // Below M, only ROMs that need package extras get a settings screen; on
                      // others, the click just logs and dismisses.
                      if (RomUtils.needsPackageExtras()) {
                        openFallbackSettings();
                      }
                    }
                    // Reached on every click path, including after swallowed failures.
                    OverlayPermissionDialog.this.dismiss();
                  }

                  // Opens the ROM specific overlay permission screen
                  private void openFallbackSettings() {
                    // Checks the RomUtils predicates in a fixed order and opens only the first
                    // match. The editor and app-details intents start for a result with code 1111
                    // when non-null; the other screens are opened from the application context.
                    try {
                      if (RomUtils.usesPermissionEditor()) {
                        Intent intent = OverlayPermissionHelper.getPermissionEditorIntent(activity);
                        if (intent != null) {
                          activity.startActivityForResult(intent, 1111);
                        }
                      } else if (RomUtils.usesAppDetailsPage()) {
                        Intent intent = OverlayPermissionHelper.getAppDetailsIntent(activity);
                        if (intent != null) {
                          activity.startActivityForResult(intent, 1111);
                        }
                      } else if (RomUtils.usesSecurityCenter()) {
                        OverlayPermissionHelper.openSecurityCenter(activity.getApplicationContext());
                      } else if (RomUtils.usesPermissionManager()) {
                        OverlayPermissionHelper.openPermissionManager(activity.getApplicationContext());
                      } else if (RomUtils.usesFloatWindowManager()) {
                        OverlayPermissionHelper.openFloatWindowManager(activity.getApplicationContext());
                      } else if (RomUtils.usesPhoneManager()) {
                        OverlayPermissionHelper.openPhoneManager(activity.getApplicationContext());
                      } else if (RomUtils.usesAppOpsPage()) {
                        OverlayPermissionHelper.openAppOpsPage(activity.getApplicationContext());
                      } else if (RomUtils.usesSafeCenter()) {
                        OverlayPermissionHelper.openSafeCenter(activity.getApplicationContext());
                      } else if (RomUtils.usesPrivacyPage()) {
                        OverlayPermissionHelper.openPrivacyPage(activity.getApplicationContext());
                      } else if (RomUtils.usesAppSettingsPage()) {
                        OverlayPermissionHelper.openAppSettingsPage(activity.getApplicationContext());
                      } else if (!RomUtils.grantsOverlayByDefault() && !RomUtils.hasNoOverlaySetting()) {
                        RomUtils.checkOtherRom();
                      }
                    } catch (Exception e) {
                      // Exceptions are caught and not rethrown, so the click handler still goes on
                      // to dismiss.
                      e.getStackTrace();
                    }
                  }
                });
    AlertDialog alertDialog = builder.create();
    // Back press and outside touches cannot cancel, so the settings button is the only way out.
    setCancelable(false);
    alertDialog.setCanceledOnTouchOutside(false);
    alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
      @Override public void onShow(DialogInterface dialog) {
        // Runs on every show, sending one event with category floatview and action floatcheck.
        AppComponent component =
            (AppComponent) ComponentLocator.get(activity.getApplicationContext());
        component.getAnalyticsTracker()
            .send(new HitBuilders.EventBuilder().setCategory("floatview")
                .setAction("floatcheck")
                .build());
      }
    });
    return alertDialog;
  }
}
