/*
 * Plain data holder for an online playlist: id, name, url, owning channel id and description.
 * ChannelEntity.getPlaylists returns lists of these, linked through channelId.
 */
package unnamed;

public class PlaylistItem {
    String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    String channelId;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    String url;

    /**
     * A primitive long, so the no-argument constructor leaves it at 0.
     */
    long id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    String name;


    /**
     * The arguments are stored unchanged; channelId is the key ChannelEntity uses to find its
     * playlists.
     */
    public PlaylistItem(long id, String name, String url, String channelId,
            String description) {
        this.id = id;
        this.name = name;
        this.url = url;
        this.channelId = channelId;
        this.description = description;
    }


    public PlaylistItem() {
    }


    public long getId() {
        return this.id;
    }


    public void setId(long id) {
        this.id = id;
    }
}
