package unnamed;

public class ImportPlaylistErrorLogger {
    /**
     * Logs an import error to both the event tracker and the component analytics under category
     * "import".
     */
    public static void logError(String error) {
        AnalyticsManager.getInstance().track(new EventParams("ImportPlaylistError")
                .addString("import_error", error));
        AppComponent component = (AppComponent)
        ComponentLocator
                .get(StreamApplication.getAppContext());
        component.getAnalytics().send(new AnalyticsEvent.AnalyticsEventBuilder()
                .setCategory("import")
                .setAction("import_error")
                .setLabel(error)
                .build());
    }
}
