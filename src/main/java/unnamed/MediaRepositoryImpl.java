/*
 * Answers each repository call with a lazy ContentResolver query. Every public method wraps its
 * work in Observable.fromCallable, so nothing touches MediaStore until someone subscribes, and the
 * query runs on the subscribing thread. Songs go through querySongs and albums through
 * queryAlbums, which getArtists also calls once per artist to fill that artist's album list. Each
 * result is the whole list in one Page with its other two arguments null.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.media.datasource.MediaAlbum;
import com.media.datasource.MediaArtist;
import com.media.datasource.MediaSong;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Reads songs, artists and albums from MediaStore through the ContentResolver when subscribed.
 * Needs the storage read permission; without it the queries fail and the error reaches the list.
 */
public class MediaRepositoryImpl implements MediaRepository {

    private final ContentResolver resolver;

    public MediaRepositoryImpl(Context context) {
        this.resolver = context.getContentResolver();
    }

    @Override
    public Observable<Page<MediaSong>> getSongs(final String query) {
        return Observable.fromCallable(new Callable<Page<MediaSong>>() {
            @Override
            public Page<MediaSong> call() {
                // The query is wrapped in %, so LIKE matches it anywhere in the title: "love"
                // becomes "%love%". It is passed as a bound argument, so quotes in it are not read
                // as SQL, but % and _ typed by the user still act as wildcards.
                return query == null ? querySongs(null, null)
                        : querySongs(MediaStore.Audio.Media.TITLE + " LIKE ?", "%" + query + "%");
            }
        });
    }

    @Override
    public Observable<Page<MediaSong>> getSongs(final MediaAlbum album) {
        return Observable.fromCallable(new Callable<Page<MediaSong>>() {
            @Override
            public Page<MediaSong> call() {
                // A null album throws inside the callable, and the error reaches the subscriber as
                // onError.
                return querySongs(MediaStore.Audio.Media.ALBUM_ID + " = ?", String.valueOf(album.getId()));
            }
        });
    }

    /**
     * The music files, filtered by one more condition with one argument when it is given.
     */
    private Page<MediaSong> querySongs(String condition, String arg) {
        List<MediaSong> songs = new ArrayList<>();
        // The base filter keeps only rows flagged as music. An extra condition is joined with AND,
        // and its one-argument array is passed only when a condition exists, so the number of
        // placeholders always matches the arguments. Rows are sorted by title, ignoring case.
        Cursor cursor = resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
                        MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM_ID},
                MediaStore.Audio.Media.IS_MUSIC + " != 0" + (condition == null ? "" : " AND " + condition),
                condition == null ? null : new String[]{arg}, MediaStore.Audio.Media.TITLE + " COLLATE NOCASE");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Columns are read by their position in the projection: 0 id, 1 title, 2 artist, 3
                // album id. The song URI is the audio content URI with the id appended; the art
                // URI comes from the album id.
                songs.add(new MediaSong(cursor.getString(1), cursor.getString(2),
                        ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)).toString(),
                        AlbumArtUtils.albumArtUri(cursor.getLong(3)).toString()));
            }
            cursor.close();
        }
        return new Page<>(songs, null, null);
    }

    @Override
    public Observable<Page<MediaArtist>> getArtists() {
        return Observable.fromCallable(new Callable<Page<MediaArtist>>() {
            @Override
            public Page<MediaArtist> call() {
                List<MediaArtist> artists = new ArrayList<>();
                Cursor cursor = resolver.query(MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Audio.Artists.ARTIST, MediaStore.Audio.Artists.NUMBER_OF_ALBUMS,
                                MediaStore.Audio.Artists.NUMBER_OF_TRACKS},
                        null, null, MediaStore.Audio.Artists.ARTIST + " COLLATE NOCASE");
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        String name = cursor.getString(0);
                        // Every artist row runs its own album query, so n artists cost n+1
                        // queries.
                        artists.add(new MediaArtist(name, cursor.getInt(1), cursor.getInt(2), queryAlbums(name)));
                    }
                    cursor.close();
                }
                return new Page<>(artists, null, null);
            }
        });
    }

    @Override
    public Observable<Page<MediaAlbum>> getAlbums() {
        return getAlbums(null);
    }

    @Override
    public Observable<Page<MediaAlbum>> getAlbums(final MediaArtist artist) {
        return Observable.fromCallable(new Callable<Page<MediaAlbum>>() {
            @Override
            public Page<MediaAlbum> call() {
                return new Page<>(queryAlbums(artist == null ? null : artist.getName()), null, null);
            }
        });
    }

    /**
     * The albums of the named artist, or all albums for null.
     */
    private List<MediaAlbum> queryAlbums(String artist) {
        List<MediaAlbum> albums = new ArrayList<>();
        // The artist name must match exactly; it is not a LIKE match.
        Cursor cursor = resolver.query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Albums._ID, MediaStore.Audio.Albums.ALBUM, MediaStore.Audio.Albums.ARTIST},
                artist == null ? null : MediaStore.Audio.Albums.ARTIST + " = ?",
                artist == null ? null : new String[]{artist},
                MediaStore.Audio.Albums.ALBUM + " COLLATE NOCASE");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Column 0 serves as the album id and also as the key for its art URI.
                albums.add(new MediaAlbum(cursor.getLong(0), cursor.getString(1), cursor.getString(2),
                        AlbumArtUtils.albumArtUri(cursor.getLong(0)).toString()));
            }
            cursor.close();
        }
        return albums;
    }
}
