/*
 * Answers whether the app may draw over other apps, choosing the check by API level. Also checks
 * through PackageManager whether a set of permissions is granted. canDrawOverlays takes its
 * context from StreamApplication rather than from the caller.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;

import java.lang.reflect.Method;

public class OverlayPermission {

    /**
     * Validates if the application can draw over other ANDROID applications.
     * @return true if drawing over other applications is allowed.
     */
    public static boolean canDrawOverlays() {
        // API 23 and up asks Settings; API 19 to 22 reads the app-op through reflection; below 19
        // the overlay is treated as allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(StreamApplication.getAppContext());
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                return isAppOpAllowed(StreamApplication.getAppContext());
            } else {
                return true;

            }
        }
    }

    /**
     * Calls AppOpsManager.checkOp(int, int, String) by reflection. Any exception from the lookup,
     * the invoke or the cast gives false. Only MODE_ALLOWED counts, so MODE_IGNORED, MODE_ERRORED
     * and MODE_DEFAULT all give false.
     */
    private static boolean isAppOpAllowed(Context context) {

        try {
            boolean isAllowed = false;

            Object object = context.getSystemService(Context.APP_OPS_SERVICE);
            if (object == null) {
                return false;
            }
            Class serviceClass = object.getClass();
            Class[] paramTypes = new Class[3];
            paramTypes[0] = Integer.TYPE;
            paramTypes[1] = Integer.TYPE;
            paramTypes[2] = String.class;
            Method method = serviceClass.getMethod("checkOp", paramTypes);
            if (method == null) {
                return false;
            }
            final int OP_SYSTEM_ALERT_WINDOW = 24;
            Object[] args = new Object[3];
            args[0] = OP_SYSTEM_ALERT_WINDOW;
            // Outside an incoming binder call this is the app's own uid, which matches the package
            // name passed next.
            args[1] = Binder.getCallingUid();
            args[2] = context.getPackageName();
            int m = ((Integer) method.invoke(object, args)).intValue();
            isAllowed = (m == AppOpsManager.MODE_ALLOWED);

            return isAllowed;

        } catch (Exception ex) {
            return false;

        }
    }

    /**
     * Returns false at the first permission not granted to this package, and true for an empty
     * array.
     */
    public static boolean hasPermissions(Context context,
                                         String[] permissions) {

        PackageManager pm = context.getPackageManager();
        for (String permission : permissions) {
            int hasPermission = pm.checkPermission(permission,
                    context.getPackageName());
            if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }
}
