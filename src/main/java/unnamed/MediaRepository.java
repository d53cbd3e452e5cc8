package unnamed;

import com.media.datasource.MediaAlbum;
import com.media.datasource.MediaArtist;
import com.media.datasource.MediaSong;

import rx.Observable;

/**
 * The songs, artists and albums stored on the device. Each call gives the whole list as one page.
 */
public interface MediaRepository {

    /**
     * Songs whose title contains the query; all songs when it is null.
     */
    Observable<Page<MediaSong>> getSongs(String query);

    /**
     * The songs of the album, for playing it.
     */
    Observable<Page<MediaSong>> getSongs(MediaAlbum album);

    /**
     * Every artist with its album list; MediaRepositoryImpl runs one album query per artist.
     */
    Observable<Page<MediaArtist>> getArtists();

    /**
     * Gives the same result as getAlbums(null).
     */
    Observable<Page<MediaAlbum>> getAlbums();

    /**
     * The albums of the artist; all albums when it is null.
     */
    Observable<Page<MediaAlbum>> getAlbums(MediaArtist artist);
}
