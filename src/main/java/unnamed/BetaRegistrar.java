package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Store links behind the "BETA_VERSION" preference and the drawer's check-for-updates row.
 */
public class BetaRegistrar {

    /**
     * Opens the Play testing page where the user joins the app's beta.
     */
    public static void register(Context context) {
        // The testing page is keyed by the running package name, so the link follows whatever
        // package this build is installed as.
        StoreNavigator.startIntentOrToast(context, new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/apps/testing/" + context.getPackageName())));
    }

    /**
     * Opens the app's own store page, which offers an update when there is one.
     */
    public static void checkForUpdates(Context context) {
        StoreNavigator.openOwnStorePage(context);
    }
}
