/*
 * Reports a NewUserClickPlay event with the song id and whether permission was held, as true or
 * false.
 */
package unnamed;

public class NewUserClickPlayLogger {
    public static void logClickPlay(String songId, boolean hadPermission) {
        AnalyticsManager.getInstance().track(new EventParams("NewUserClickPlay")
                .addString("songId", songId)
                .addBoolean("hadPermission", hadPermission));
    }
}
