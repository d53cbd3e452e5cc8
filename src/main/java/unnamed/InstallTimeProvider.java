/*
 * Reads the app's first install time from the package manager once, then serves it from a static
 * map, so later calls skip the lookup.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class InstallTimeProvider {
    /**
     * Holds the install time as a boxed long under the key FIRST_INSTALL_TIME once the first
     * lookup succeeds.
     */
    private static Map<String, Object> cache = new HashMap<>();
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd-HH:mm:ss", Locale.US);

    /**
     * synchronized, so threads calling at the same time do the lookup once and share the cached
     * value.
     */
    public static synchronized long getFirstInstallTime(Context context) {

        if (cache.containsKey("FIRST_INSTALL_TIME")) {
            return (long) cache.get("FIRST_INSTALL_TIME");
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 8192);
            cache.put("FIRST_INSTALL_TIME", packageInfo.firstInstallTime);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return (long) cache.get("FIRST_INSTALL_TIME");
    }
}
