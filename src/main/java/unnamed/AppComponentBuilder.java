package unnamed;

/**
 * The component WebApp builds for its own screens (local music and its playback manager). With one
 * AppComponent type this is AppComponentImpl's builder, so WebApp holds a second graph of its own,
 * with its own HTTP client, image loader and stores.
 */
public final class AppComponentBuilder {
  /**
   * Each call starts a new builder, so building twice gives two separate graphs.
   */
  public static AppComponentImpl.Builder builder() {
    return AppComponentImpl.builder();
  }
}
