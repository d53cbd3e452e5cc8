/*
 * Callback contract reporting an import failure for a playlist id, or overall completion.
 */
package unnamed;

public interface ImportCallback {
    void onError(String playlistId, String error);
    void onComplete();
}
