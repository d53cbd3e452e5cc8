package unnamed;

/**
 * Play modes stored under "play_back_pattern" for local music. The values are the ones
 * LocalPlaybackManager steps by: NONE = MODE_ORDER, LOOP = MODE_SINGLE, SHUFFLE = MODE_RANDOM.
 */
public final class PlaybackPattern {
    /**
     * These differ from the "PLAYBACK_PATTERN" values PlaybackQueueManager reads, where 0 means
     * shuffle.
     */
    public static final int NONE = 0;
    public static final int LOOP = 1;
    public static final int SHUFFLE = 2;

    private PlaybackPattern() {
    }
}
