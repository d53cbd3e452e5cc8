package unnamed;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * Tells which vendor ROM the device runs, from its build properties, so OverlayPermissionDialog
 * can pick the screen where that ROM grants the overlay permission. Each uses* check stands for
 * one ROM (and version) and matches the screen of the same name in OverlayPermissionHelper.
 */
public class RomUtils {

    /** MIUI and Flyme read the package from extras ("extra_pkgname" and "packageName"). */
    public static boolean needsPackageExtras() {
        // Both ROMs read the package from extras, but each reads it under its own key.
        return isMiui() || isFlyme();
    }

    /** MIUI V6 and later: the security center's permission editor. */
    public static boolean usesPermissionEditor() {
        return isMiui() && getMiuiVersion() >= 6;
    }

    /** MIUI V5 keeps the switch on the app details page. */
    public static boolean usesAppDetailsPage() {
        return isMiui() && getMiuiVersion() == 5;
    }

    /** Flyme (Meizu): the security center's app page. */
    public static boolean usesSecurityCenter() {
        return isFlyme();
    }

    /** EMUI 3.0 (Huawei): the permission manager of the system manager. */
    public static boolean usesPermissionManager() {
        // The three EMUI checks split on 3.0: below it, exactly 3.0 (as parsed from
        // "EmotionUI_3.0"), and above it.
        return isEmui() && getEmuiVersion() == 3.0;
    }

    /** EMUI 3.1 and later: the floating window manager of the system manager. */
    public static boolean usesFloatWindowManager() {
        // An unreadable EMUI version falls back to 4.0 and lands here. For example,
        // "EmotionUI_3.0.1" does not parse as a double, so it counts as 4.0.
        return isEmui() && getEmuiVersion() > 3.0;
    }

    /** EMUI before 3.0: the main screen of the phone manager. */
    public static boolean usesPhoneManager() {
        return isEmui() && getEmuiVersion() < 3.0;
    }

    /** 360 OS (QiKU): the overlay list in the system settings. */
    public static boolean usesAppOpsPage() {
        return is360Rom();
    }

    /** ColorOS (OPPO): the floating window list of the safe center. */
    public static boolean usesSafeCenter() {
        return !TextUtils.isEmpty(getSystemProperty("ro.build.version.opporom"));
    }

    /** Funtouch OS (vivo): the app's page in the permission manager. */
    public static boolean usesPrivacyPage() {
        return !TextUtils.isEmpty(getSystemProperty("ro.vivo.os.version"));
    }

    /** Smartisan OS: the system's application settings. */
    public static boolean usesAppSettingsPage() {
        return !TextUtils.isEmpty(getSystemProperty("ro.smartisan.version"));
    }

    /** Stock Android before 6.0 grants the overlay permission at install. */
    public static boolean grantsOverlayByDefault() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }

    /** Before 4.4 there is no app-op for overlays, so nothing can be switched. */
    public static boolean hasNoOverlaySetting() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT;
    }

    /** No known screen for this ROM: only logs what it is. */
    public static void checkOtherRom() {
        Log.w("RomUtils", "no overlay permission screen for " + Build.MANUFACTURER + " " + Build.DISPLAY);
    }

    private static boolean isMiui() {
        // Any non-empty name counts as MIUI, even one getMiuiVersion cannot parse. Such a device
        // has version -1 and matches neither usesPermissionEditor nor usesAppDetailsPage.
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }

    /** "V5" gives 5; -1 when it cannot be read. */
    private static int getMiuiVersion() {
        String name = getSystemProperty("ro.miui.ui.version.name");
        try {
            // substring(1) drops the leading letter, so "V10" gives 10. An empty name throws here,
            // as does one with more letters after the first, and both give -1.
            return Integer.parseInt(name.substring(1));
        } catch (Exception e) {
            return -1;
        }
    }

    private static boolean isFlyme() {
        // Lower-cased first, so "Flyme" and "FLYME" in the display text both match.
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme");
    }

    private static boolean isEmui() {
        return !TextUtils.isEmpty(getSystemProperty("ro.build.version.emui"));
    }

    /** "EmotionUI_3.1" gives 3.1; 4.0 when the version cannot be read. */
    private static double getEmuiVersion() {
        String version = getSystemProperty("ro.build.version.emui");
        try {
            // Without '_', indexOf gives -1 and the whole string is parsed. "3.1" gives 3.1, but
            // "EmotionUI3.1" fails and gives 4.0.
            return Double.parseDouble(version.substring(version.indexOf('_') + 1));
        } catch (Exception e) {
            return 4.0;
        }
    }

    private static boolean is360Rom() {
        // The match is case-sensitive: "qiku" does not match, while any manufacturer containing
        // "360" does.
        return Build.MANUFACTURER != null
                && (Build.MANUFACTURER.contains("QiKU") || Build.MANUFACTURER.contains("360"));
    }

    /** Reads android.os.SystemProperties by reflection; "" when it cannot. */
    private static String getSystemProperty(String key) {
        try {
            // If the class or its get method cannot be reached, every property reads "". All the
            // property-based checks above are then false.
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class);
            String value = (String) get.invoke(null, key);
            return value == null ? "" : value;
        } catch (Exception e) {
            return "";
        }
    }
}
