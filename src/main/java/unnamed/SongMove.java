package unnamed;

/**
 * One step of a drag in a song list: the song at index from goes to index to.
 */
public class SongMove {
    private final int from;
    private final int to;

    /**
     * Both indices are stored as given, with no bounds or ordering check.
     */
    public SongMove(int from, int to) {
        this.from = from;
        this.to = to;
    }

    public int getFrom() {
        return from;
    }

    public int getTo() {
        return to;
    }
}
