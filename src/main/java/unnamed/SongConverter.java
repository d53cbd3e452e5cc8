/*
 * Converts between Song, the stored SongEntity and player-ready SongForNextPlayer items.
 * toSongEntity and toSongForNextPlayer work as a pair: each value is read back from the same
 * entity field it was written to. Changing one mapping therefore requires changing the other.
 */
package unnamed;

import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.db.entity.SongEntity;
import com.alpha.stream.data.item.LocalHistorySong;
import com.alpha.stream.data.item.LocalLikedSong;
import com.alpha.stream.data.item.LocalSong;
import com.alpha.stream.data.next.SongForNextPlayer;

import java.util.LinkedList;
import java.util.List;

public class SongConverter {

    /**
     * Song fields land in differently named entity fields: getAlbum goes to id, getId to title,
     * getTitle to channelTitle and getArtist to thumbnails_url. saveTime is set to now. type tags
     * the row, and toSongForNextPlayer reads 1L as history and 0L as liked.
     */
    public static SongEntity toSongEntity(Song song, long type) {
        SongEntity entry = new SongEntity();
        entry.setId(song.getAlbum());
        entry.setTitle(song.getId());
        entry.setChannelTitle(song.getTitle());
        entry.setThumbnails_url(song.getArtist());
        entry.setSaveTime(System.currentTimeMillis());
        entry.setSongType(type);
        entry.setDuration(song.getDuration());
        return entry;
    }



    public static SongForNextPlayer toSongForNextPlayer(SongEntity songEntry) {
        LocalSong imageTrack;
        // Song type picks the subclass: 1L gives LocalHistorySong, 0L gives LocalLikedSong and any
        // other value a plain LocalSong.
        if (songEntry.getSongType() == 1L){
             imageTrack = new LocalHistorySong();
        }else if (songEntry.getSongType() == 0L) {
            imageTrack = new LocalLikedSong();
        }else {
             imageTrack = new LocalSong();
        }
        imageTrack.snippet = new SongForNextPlayer.Snippet();
        imageTrack.snippet.title = songEntry.getTitle();
        imageTrack.snippet.channelTitle = songEntry.getChannelTitle();
        imageTrack.snippet.thumbnails = new SongForNextPlayer.Thumbnails();
        imageTrack.snippet.thumbnails.defaultThumbnail = new SongForNextPlayer.Thumbnail();
        imageTrack.snippet.thumbnails.defaultThumbnail.url = songEntry.getThumbnails_url();
        imageTrack.contentDetails = new SongForNextPlayer.ContentDetails();
        // TimeFormatter turns the stored duration back into an ISO 8601 duration string.
        imageTrack.contentDetails.duration = TimeFormatter.toIso8601Duration (songEntry.getDuration());
        imageTrack.id = songEntry.getId();
        return imageTrack;
    }
    /**
     * Keeps the input order; a null or empty list returns null, not an empty list.
     */
    public static LinkedList<TypedListItem> toSongs (List<SongEntity> songEntryList) {
        LinkedList<TypedListItem> listTrackItems = null;
        if (songEntryList != null && songEntryList.size()>0){
            listTrackItems = new LinkedList<>();
            for (SongEntity entry: songEntryList){
                listTrackItems.add(toSongForNextPlayer(entry));
            }
        }

        return listTrackItems;
    }

}
