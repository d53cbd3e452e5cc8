/*
 * Builds an HTTPS player page URL and appends the app's package name and version code as the pn
 * and vc query parameters. A package "a.b" with version 7 ends in "red.html?pn=a.b&vc=7".
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

public class PlayerUrlBuilder {

    private static final String URL_AUTHORITY = "player.example";

    public static String buildPlayerUrl(Context context) {
        StringBuilder redUrlBuilder = new StringBuilder();
        redUrlBuilder.append("https://").append(URL_AUTHORITY).append("/player/red.html?");

        String packageName = context.getApplicationContext().getPackageName();
        // If the package name is empty, the URL ends with a bare "?".
        if (!TextUtils.isEmpty(packageName)) {
            // Add the package name to pn query param
            redUrlBuilder.append("pn=").append(packageName);
            int versionCode = getVersionCode(context);

            redUrlBuilder.append("&");
            // For vc
            redUrlBuilder.append("vc=").append(versionCode);
        }
        return redUrlBuilder.toString();
    }

    /**
     * Looks up this package's own PackageInfo. Any exception, such as a missing package, is
     * printed and turned into 0 rather than thrown.
     */
    private static int getVersionCode(Context context) {
        int versionCode ;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo
                    (context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e){
            e.printStackTrace();
            versionCode = 0;
        }
        return versionCode;
    }
}
