/*
 * Keeps an app-wide state code in Preferences under "HOME_ACTIVITY_GLOBAL_STATE". An unset value
 * reads as 0, so isForeground is false while getStateName still reports "foreground".
 */
package unnamed;

public class GlobalState {

    /**
     * This field only caches the last read, and setGlobalState never updates it.
     */
    private static int globalState = 1;

    public static void setGlobalState(int state) {
        Preferences.putInt("HOME_ACTIVITY_GLOBAL_STATE", state);
    }

    public static int getGlobalState() {
        globalState = Preferences.getInt("HOME_ACTIVITY_GLOBAL_STATE", 0);
        return globalState;
    }

    public static boolean isForeground() {
        return getGlobalState() == 1;
    }

    public static String getStateName(){
        if (getGlobalState() == 2){
            return "background";
        }
        return "foreground";
    }

}
