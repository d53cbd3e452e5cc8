/*
 * Reports a ClickPlay event with the song id, whether permission was held (sent as the text true
 * or false) and the source.
 */
package unnamed;

public class ClickPlayLogger {
    public static void logClickPlay(String songId, boolean hadPermission, String source) {
        AnalyticsManager.getInstance().track(new EventParams("ClickPlay")
                .addString("songId", songId)
                .addBoolean("hadPermission", hadPermission)
                .addString("source", source));
    }
}
