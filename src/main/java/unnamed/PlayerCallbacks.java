package unnamed;

/**
 * Callbacks a playback controller uses to query a player item and to report index changes and
 * completion.
 */
public interface PlayerCallbacks {
    interface PlayerCallback {
        boolean isReady();

        PlayerItem getItem();

        void onIndexChanged(int index);

        void onCompleted();
    }
}
