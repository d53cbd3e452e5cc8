package unnamed;

/**
 * One of the signed-in user's YouTube playlists, as offered in the import picker.
 */
public class PlaylistEntry {
    private String title;
    private String id;
    private String thumbnail;

    /**
     * All three values are fixed here, and the class has no setters.
     */
    public PlaylistEntry(String title, String id, String thumbnail) {
        this.title = title;
        this.id = id;
        this.thumbnail = thumbnail;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
