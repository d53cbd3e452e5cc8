package unnamed;

/**
 * The one setting that points the app's web calls at a stand-in server: the Java system property
 * "stream.server", e.g. http://127.0.0.1:8080 (stubs/stubserver/StubServer). When it is set, url()
 * turns scheme://HOST/path?query of the hosts below into SERVER/HOST/path?query, so the server can
 * tell the hosts apart by the first path segment. When it is unset every URL stays as written.
 */
public final class ServerSetting {

    public static final String PROPERTY = "stream.server";

    private static final String[] HOSTS = {
            "m.youtube.com", "suggestqueries.google.com", "api.example", "gowc2014.appspot.com",
            "proxy.example", "youtube-proxy.example", "hooks.slack.com"};

    private ServerSetting() {
    }

    public static String url(String original) {
        String server = System.getProperty(PROPERTY);
        // When the property is unset or empty, no URL is rewritten.
        if (server == null || server.isEmpty()) {
            return original;
        }
        for (String host : HOSTS) {
            for (String scheme : new String[]{"https://", "http://"}) {
                if (original.startsWith(scheme + host + "/")) {
                    return (server.endsWith("/") ? server.substring(0, server.length() - 1) : server)
                            + "/" + original.substring(scheme.length());
                }
            }
        }
        return original;
    }
}
