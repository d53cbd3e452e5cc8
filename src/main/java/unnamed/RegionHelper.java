/*
 * Works out a region code from the network operator's country ISO. It falls back to the locale's
 * language and then to "default".
 */
package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

public class RegionHelper {

    /**
     * Caches the country ISO for the process. An empty result is not kept, so the lookup repeats
     * until the network reports a country.
     */
    private static String countryCache = "";

    public static String getRegion(Context context) {
        if (context == null) {
            return "default";
        }
        String country = getNetworkCountry(context);
        if (country != null && !TextUtils.isEmpty(country)) {
            return country;
        }

        // Example: with no network country and a Chinese locale, this returns "zh", which AdSlot
        // treats the same as "cn".
        String language = getLocaleLanguage(context);
        if (language != null && !TextUtils.isEmpty(language)) {
            return language;
        }

        return "default";
    }

    private static String getNetworkCountry(Context context) {
        TelephonyManager manager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager == null) {
            return null;
        }
        if (TextUtils.isEmpty(countryCache)) {
            countryCache = manager.getNetworkCountryIso();
        }
        return countryCache;
    }

    private static String getLocaleLanguage(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        return locale.getLanguage();
    }
}
