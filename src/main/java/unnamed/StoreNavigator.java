/*
 * Static helpers that launch activities and store pages. Every launch goes through launchIntent,
 * which adds new-task flags for non-Activity contexts and turns any exception into a false result;
 * startIntent also resets the "need_stop_activity" preference first. The store helpers try the
 * Play Store app and fall back to a web page, and startIntentOrToast shows a toast when nothing
 * could be launched.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alpha.stream.R;
import com.alpha.stream.ui.home.HomeActivity;

public class StoreNavigator {

    public static void startHome(Context context, Bundle bundles) {
        Intent intent = new Intent(context, HomeActivity.class);
        // With null bundles, the home screen starts with no extras.
        if (bundles != null) {
            intent.putExtras(bundles);
        }
        // Calls launchIntent directly, so unlike startIntent it leaves the preference unchanged.
        launchIntent(context, intent);
    }

    /**
     * Start an Activity.  This aliases to Context.startActivity, but catches
     * exceptions and logs them.  Returns false if an exception was caught, or true otherwise.
     */
    public static boolean startIntent(Context context, Intent intent) {
        Preferences.putBoolean("need_stop_activity", false);
        return launchIntent(context, intent);
    }

    private static boolean launchIntent(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK,
            // and CLEAR_TOP also removes activities above an existing instance of the target.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        try {
            context.startActivity(intent);
        } catch (Throwable e) {
            Log.e("stream", "Failed to startActivity " + intent.toUri(Intent.URI_INTENT_SCHEME) + ": " + e);
            return false;
        }
        return true;
    }

    /**
     * Start an Activity.  This aliases to startIntent, but it will also toast a message to the user in the event that
     * the Intent failed to launch.
     */
    public static boolean startIntentOrToast(Context context, Intent intent) {
        // Launches from the application context, so the new-task flags are always added; the toast
        // still uses the caller's context.
        boolean startedIntent = StoreNavigator
                .startIntent(context.getApplicationContext(), intent);
        if (!startedIntent) {
            CrashLogger.logIntentError(intent);

            Toast.makeText(context, R.string.message_store_not_installed, Toast.LENGTH_LONG).show();
        }
        return startedIntent;
    }

    /**
     * Open the Google Play web page of this application, or the given intent instead.
     */
    public static void openPlayStore(Context context, Intent additionalIntentParams) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                "http://play.google.com/store/apps/details?id=" + context.getPackageName()));
        intent.addCategory("android.intent.category.DEFAULT");

        if (additionalIntentParams != null) {
            // A non-null argument replaces the built intent entirely, so neither the URL nor the
            // category set above is kept.
            intent = additionalIntentParams;
        }
        StoreNavigator.startIntentOrToast(context.getApplicationContext(), intent);
    }

    /**
     * Open the Google Play Store page for this application.
     */
    public static void openOwnStorePage(final Context context) {
        openMarketPage(context, null);
    }

    /**
     * Open the Google Play Store page for application identified by appId.
     */
    public static void openMarketPage(final Context context, final String appId) {
        Uri uri = !TextUtils.isEmpty(appId)
                ? Uri.parse("market://details?id=" + appId)
                : Uri.parse("market://details?id=" + context.getPackageName());

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

        // If no market app accepted the intent, this falls back to the web page, which always
        // names this app's package even when an appId was given.
        if (!startIntent(context, intent)) {
            Intent webIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName()));
            webIntent.addCategory(Intent.CATEGORY_DEFAULT);

            StoreNavigator.startIntentOrToast(context.getApplicationContext(), webIntent);
        }
    }

    /**
     * Open the Google Play web page of this application.
     */
    public static void openPlayStoreHome(Context context) {
        openPlayStore(context.getApplicationContext(), null);
    }

    /**
     * Open the given store link with the referrer type "red".
     */
    public static void openStoreWithSource(Context context, String url) {
        openStoreWithReferrer(context, url, "red");
    }

    /**
     * Open the given store link. A link without '&' gets a referrer built from the package name and the type.
     */
    public static void openStoreWithReferrer(Context context, String url, String type) {
        if (url == null) {
            return;
        }

        String cleanUrl = stripQuery(url);
        if (url.equals(cleanUrl)) {
            url = appendReferrer(cleanUrl, context.getPackageName(), type);
        }
        Log.i("stream", "assembleInstallSource: " + url);
        openStoreLink(context, url);
    }

    /**
     * Exceptions from either branch are printed and swallowed, so callers get no sign of failure.
     */
    public static void openStoreLink(final Context context, String packageName) {
        try {
            if (isPlayStoreInstalled(context)) {
                openPlayStoreLink(context, packageName);
            } else {
                openWebStoreLink(context, packageName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isPlayStoreInstalled(Context context) {
        Context otherContext;
        try {
            // createPackageContext throws when the Play Store package is absent, so getting a
            // context back means it is installed.
            otherContext = context.createPackageContext("com.android.vending", 2);
        } catch (Exception e) {
            otherContext = null;
        }

        return (otherContext != null);
    }

    private static void openWebStoreLink(final Context context, String packageName) {
        Uri url = Uri.parse("http://market.android.com/details?id=" + packageName);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startIntent(context, intent);
    }

    private static void openPlayStoreLink(final Context context, String packageName) {
        Uri uri = Uri.parse("market://details?id=" + packageName + "&feature=top-free");
        Intent intent = new Intent();
        intent.setData(uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Setting the package restricts resolution to the Play Store app.
        intent.setPackage("com.android.vending");
        startIntent(context, intent);
    }

    private static String lastSegment(String s) {
        if (s == null) {
            return null;
        }
        // Returns the text after the last '.', such as "c" for "a.b.c", an empty string for a
        // trailing dot, and null when there is no dot.
        int i = s.lastIndexOf(".");
        if (i > -1 && i < s.length()) {
            return s.substring(i + 1, s.length());
        }

        return null;
    }

    private static String appendReferrer(String url, String packageName, String type) {
        // A null package name gives "unknow" as the source.
        return url + "&referrer=utm_source%3D" + (packageName == null ? "unknow" : lastSegment(packageName))
                + "_" + type;
    }

    private static String stripQuery(String url) {
        if (url == null) {
            return url;
        }

        int index = url.indexOf('&');
        if (index <= -1) {
            return url;
        }
        return url.substring(0, index);
    }
}
