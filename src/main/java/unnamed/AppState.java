/*
 * Keeps the current player screen as an integer code in Preferences under APP_GLOBAL_STATE.
 * Readers therefore see the last value setState stored, not a cached copy. The is* checks compare
 * that code with the constants. isScreenLocked combines the lockEnabled flag with the system
 * keyguard.
 */
package unnamed;

import android.app.KeyguardManager;
import android.content.Context;

public class AppState {

    public static int STATE_LOCK_SCREEN = 0x1 ;
    @Deprecated
    public static int STATE_FLOAT_WINDOW_V1 = 0x2;
    @Deprecated
    public static int STATE_FLOAT_WINDOW_V2 = 3 ;
    public static int STATE_DETAIL = 4 ;
    public static int STATE_FLOAT_WINDOW = 5;
    public static int STATE_FULL_SCREEN = 6;

    public static boolean lockEnabled ;

    private static int state = 0 ;

    /**
     * Rereads Preferences on every call. Before any setState it returns 0, which matches none of
     * the constants.
     */
    public static int getState() {
        state = Preferences.getInt("APP_GLOBAL_STATE", 0) ;
        return state ;
    }

    public static boolean isLockScreen() {
        return (getState() == STATE_LOCK_SCREEN) ;
    }

    public static boolean isDetailState() { return (getState() == STATE_DETAIL) ; }

    public static boolean isFullScreen() { return (getState() == STATE_FULL_SCREEN) ; }

    public static boolean isFloatWindow() { return (getState() == STATE_FLOAT_WINDOW) ; }

    /**
     * True only when lockEnabled is set and the keyguard restricts input. When lockEnabled is
     * false, the && short-circuits and the keyguard is never queried.
     */
    public static boolean isScreenLocked(Context context) {
        KeyguardManager ctx = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE) ;
        return (lockEnabled && ctx.inKeyguardRestrictedInputMode()) ;
    }

    /**
     * Writes only to Preferences. The static field is refreshed on the next getState.
     */
    public static void setState(int state) {
        Preferences.putInt("APP_GLOBAL_STATE", state);
    }
}
