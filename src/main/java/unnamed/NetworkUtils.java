/*
 * Checks connectivity through ConnectivityManager and a wifi-only streaming preference, and can
 * ping a host with the system ping tool. isStreamingAllowed combines the preference with
 * isNetworkAvailable and isWifiConnected and shows a Toast for each refusal. Because of the Toast
 * it needs a thread with a Looper, usually the main thread.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.alpha.stream.R;
import java.io.IOException;

public class NetworkUtils {
    /**
     * With STREAM_ONLY_WIFI on, a wifi network gives true and any other active network shows the
     * wifi-only Toast and gives false. With it off, any available network gives true. In both
     * cases, no available network shows the network-unavailable Toast and gives false.
     */
    public static boolean isStreamingAllowed(Context context) {
        boolean streamOnlyWifi  = Preferences.getBoolean("STREAM_ONLY_WIFI", false);
        if (streamOnlyWifi && isNetworkAvailable(context)) {
            if (isWifiConnected(context)) {
                return true;
            } else {
                Toast.makeText(context, context.getResources().getText(R.string.streaming_only_wifi_enabled), Toast.LENGTH_LONG).show();
            }
        } else if (isNetworkAvailable(context) && !Preferences.getBoolean("STREAM_ONLY_WIFI", false)) {
            return true;
        } else if (!isNetworkAvailable(context)) {
            Toast.makeText(context, context.getResources().getText(R.string.network_unavailable), Toast.LENGTH_LONG).show();
        }
        return false;
    }
    public static boolean isNetworkAvailable(Context context) {


        // Stays false when the connectivity service or the active network is missing.
        boolean hasUrl = false;
        ConnectivityManager connectMgr = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectMgr != null) {
            NetworkInfo activeInfo =
                    connectMgr.getActiveNetworkInfo();
            if (activeInfo != null) {
                hasUrl = activeInfo.isAvailable();
            }
        }
        return hasUrl;
    }
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager manager = ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE));
        if (manager.getActiveNetworkInfo() != null && manager.getActiveNetworkInfo().isAvailable()) {

            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info != null && info.isAvailable()) {
                // True only when the active network is of wifi type; mobile data or ethernet give
                // false.
                return (info.getType() == ConnectivityManager.TYPE_WIFI);
            }

        }

        return false;
    }
    public static boolean pingHost(final String hostAddress) {
        Boolean responsive = false;

        try {
            // Sends one echo request with a 10 second deadline and blocks until ping exits, so it
            // must not run on the main thread. Exit code 0 means a reply came back.
            Process process = Runtime.getRuntime().exec("/system/bin/ping -c 1 -w 10 "+hostAddress);
            int exitValue = process.waitFor();
            if (exitValue == 0) {
                responsive = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return responsive;
    }
}
