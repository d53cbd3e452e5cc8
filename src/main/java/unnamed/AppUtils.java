/*
 * Static helpers that query the PackageManager, app resources and build constants for this app or
 * another package, plus install-age checks that read the first install time from
 * InstallTimeProvider. Failed lookups are printed and turned into a fallback result instead of
 * being thrown: false, null, a caller default or an empty string. Callers must therefore test what
 * they get back.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

public class AppUtils {

    /**
     * Synchronized on the AppUtils class, a lock it shares with getLaunchIntent. Returns true only
     * if getApplicationInfo finds the package; NameNotFoundException is printed and the result
     * stays false. The GET_UNINSTALLED_PACKAGES flag lets the lookup also match packages that were
     * uninstalled with their data kept.
     */
    public static synchronized boolean isPackageInstalled(Context context,
                                                          String packageName) {
        Boolean installed =false;
        try {
            ApplicationInfo applicationInfo = context.getPackageManager()
                    .getApplicationInfo(packageName,
                            PackageManager.GET_UNINSTALLED_PACKAGES);

            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return installed;

    }

    /**
     * Null when the package has no launchable activity or the lookup throws, so check the result
     * before passing it to startActivity.
     */
    public static synchronized Intent getLaunchIntent(Context context, String packageName) {

        Intent intent = null;
        try {
            intent = context.getPackageManager().getLaunchIntentForPackage(
                    packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return intent;
    }

    /**
     * True while less than one day has passed since first install: 1000*60*60*24 = 86,400,000 ms,
     * which still fits in an int.
     */
    public static boolean isCheckDue(Context context) {
        long firstInstallTime = InstallTimeProvider.getFirstInstallTime(context);
        long currentTime = System.currentTimeMillis();
        return ((currentTime - firstInstallTime) < (1000 * 60 * 60 * 24));
    }
    /**
     * The 1000L literal makes the whole product a long; for days = 30 it is 2,592,000,000 ms,
     * which is beyond the int range.
     */
    public static boolean isCheckDueWithin(Context context, int days) {
        long firstInstallTime = InstallTimeProvider.getFirstInstallTime(context);
        long currentTime = System.currentTimeMillis();
        return ((currentTime - firstInstallTime) < (1000L * 60 * 60 * 24 * days));
    }
    /**
     * Prefixes "V", so a versionName of 1.2 gives "V1.2"; stays null if this app's own package
     * info cannot be read.
     */
    public static String getVersionName(Context context) {
        String versionName = null;
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(
                    context.getPackageName(), 0);
            versionName = "V" + info.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }
    /**
     * Looks the name up as a string resource, not an integer resource. Only an all-digit value is
     * parsed, so "42" gives 42, while "-5", " 42" or a missing resource (id 0) return
     * defaultValue.
     */
    public static int getIntResource(Context context, String resource, int defaultValue) {
        int id = context.getResources().getIdentifier(resource, "string", context.getPackageName());
        if (id > 0) {
            String str = context.getResources().getString(id);
            if (TextUtils.isDigitsOnly(str)){
                defaultValue = Integer.parseInt(str);
            }
        }

        return defaultValue;
    }
    /**
     * Returns defaultValue only when no string resource of that name exists in this package.
     */
    public static String getStringResource(Context context, String resource, String defaultValue) {
        int id = context.getResources().getIdentifier(resource, "string", context.getPackageName());
        if (id > 0) {
            return context.getResources().getString(id);
        }

        return defaultValue;
    }
    /**
     * Reads a meta-data entry from this app's manifest. Bundle.getString yields null for an absent
     * key; the empty string is returned only when the package lookup fails.
     */
    public static String getMetaDataString(Context context,String metaName) {
        String str = "";
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle aBundle =ai.metaData;
            str = aBundle.getString(metaName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        }
        return str;
    }
    /**
     * Joins board, device, model and SDK level with "|", e.g. board|device|model|30.
     */
    public static String getDeviceInfo() {
        String deviceInfo;
        deviceInfo = android.os.Build.BOARD + "|" + android.os.Build.DEVICE + "|"
                + android.os.Build.MODEL + "|" +
                android.os.Build.VERSION.SDK_INT;
        return deviceInfo;

    }
}
