/*
 * Two kinds of helper. The get*Intent methods probe the package manager and return an intent only
 * when some activity would answer it. The open* methods build an explicit intent for a fixed
 * screen and start it at once through start, with no probe.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

/**
 * Builds or opens the screen where a vendor ROM grants the overlay permission; RomUtils tells
 * which one applies. The open* calls start from an application context, so they add
 * FLAG_ACTIVITY_NEW_TASK; a screen that is missing throws, which the dialog catches.
 */
public class OverlayPermissionHelper {

    /**
     * Looks for installed activities that accept the default category. An empty result means
     * startActivity would fail, so callers get false instead of an exception.
     */
    public static boolean isIntentAvailable(Intent intent, Context context) {
        return !context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    /** MIUI's permission editor, or null when the device has none. */
    public static Intent getPermissionEditorIntent(Context context) {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.putExtra("extra_pkgname", context.getPackageName());
        intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
        if (isIntentAvailable(intent, context)) {
            return intent;
        }
        // MIUI V6 and V7 name the editor differently.
        intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
        // This is the same intent object that was probed first. setClassName only replaced its
        // target, so the action and package extra carry over to this second probe. Null means
        // neither editor exists.
        return isIntentAvailable(intent, context) ? intent : null;
    }

    /** This app's details page, or null when the device has none. */
    public static Intent getAppDetailsIntent(Context context) {
        // The package URI, with no fragment, points the details screen at this app.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        return isIntentAvailable(intent, context) ? intent : null;
    }

    public static void openSecurityCenter(Context context) {
        // Unlike the screens built with component, this intent carries an action as well as an
        // explicit class, and names the target app in an extra.
        Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
        intent.setClassName("com.meizu.safe", "com.meizu.safe.security.AppSecActivity");
        intent.putExtra("packageName", context.getPackageName());
        start(context, intent);
    }

    public static void openPermissionManager(Context context) {
        start(context, component("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity"));
    }

    public static void openFloatWindowManager(Context context) {
        start(context, component("com.huawei.systemmanager", "com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity"));
    }

    public static void openPhoneManager(Context context) {
        start(context, component("com.huawei.systemmanager", "com.huawei.systemmanager.mainscreen.MainScreenActivity"));
    }

    public static void openAppOpsPage(Context context) {
        // The $ is the binary name of a nested activity class, which is the form ComponentName
        // expects.
        start(context, component("com.android.settings", "com.android.settings.Settings$OverlaySettingsActivity"));
    }

    public static void openSafeCenter(Context context) {
        start(context, component("com.coloros.safecenter", "com.coloros.safecenter.sysfloatwindow.FloatWindowListActivity"));
    }

    public static void openPrivacyPage(Context context) {
        Intent intent = component("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity");
        intent.putExtra("packagename", context.getPackageName());
        start(context, intent);
    }

    public static void openAppSettingsPage(Context context) {
        start(context, new Intent(Settings.ACTION_APPLICATION_SETTINGS));
    }

    /**
     * Builds an explicit intent with no action, so it reaches exactly one activity or none.
     */
    private static Intent component(String packageName, String className) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(packageName, className));
        return intent;
    }

    private static void start(Context context, Intent intent) {
        // Adds the flag to the caller's own intent object. Nothing is probed first, so a missing
        // activity shows up as startActivity's exception.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
