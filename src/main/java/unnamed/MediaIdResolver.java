/*
 * Turns a media id, parsed as a URI, into an observable page of songs: the URI scheme selects a
 * source and one query parameter supplies the id. Remote schemes pass the page token on to the
 * remote source. The video scheme builds its first page from a single song and uses a marker token
 * to move on to the remote list. Local lists are read from the local store when the observable is
 * subscribed. A missing required id or an unknown scheme produces an error observable, not a
 * thrown exception.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.db.entity.SongEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import rx.functions.Func1;
import rx.Observable;

public class MediaIdResolver {
    private final MusicDataSource remoteSource;
    private final SongSource videoSource;
    private final LocalDao localSource;

    public MediaIdResolver(MusicDataSource remoteSource, LocalDao localSource, SongSource videoSource) {
        this.remoteSource = remoteSource;
        this.videoSource = videoSource;
        this.localSource = localSource;
    }

    public Observable<Page<Song>> resolve(String mediaId, String pageToken, int pageSize) {
        Uri uri = Uri.parse(mediaId);
        // 根据 Scheme 来确定用户的想要播放的内容
        String scheme = uri.getScheme();

        if ("video".equals(scheme)) {
            final String videId = uri.getQueryParameter("video");
            if (TextUtils.isEmpty(videId)) {
                return Observable.error(new Exception("Invalid mediaId: " + mediaId));
            }
            //如果pageToken 为空则可以判定为第一页
            if (TextUtils.isEmpty(pageToken)) {
                // The first page holds only the requested song, with the marker string attached;
                // when that marker comes back as pageToken, the next branch handles it.
                return videoSource.loadSong(mediaId)
                        .map(new Func1<Song, Page<Song>>() {
                            @Override
                            public Page<Song> call(Song video) {
                                List<Song> list = new ArrayList<>(1);
                                list.add(video);
                                return new Page<>(list, pageToken, "_fake_first_page");
                            }
                        });
            } else if ("_fake_first_page".equals(pageToken)) {
                // The literal comparison is true, so album songs are fetched starting from a null
                // token.
                if ("web".equals("web")) {
                    return remoteSource.fetchAlbumSongs(videId, null, 1);
                } else {
                    return remoteSource.fetchSongs(videId, null, 1);
                }
            } else {
                // For later pages the caller's token is passed on unchanged.
                if ("web".equals("web")) {
                    return remoteSource.fetchAlbumSongs(videId, pageToken, 1);
                } else {
                    return null;
                }
            }
        } else if ("list".equals(scheme)) {
            String playlistId = uri.getQueryParameter("playlist");
            if (TextUtils.isEmpty(playlistId)) {
                return Observable.error(new Exception("Invalid mediaId: " + mediaId));
            }
            return remoteSource.getPlaylistSongs(playlistId, pageToken, 1);
        } else if ("local_list".equals(scheme)) {
            final String playlistID = uri.getQueryParameter("local_list_id");
            // fromCallable delays the local read until subscription; a non-numeric id makes
            // Long.parseLong throw, and the subscriber receives that as an error.
            return Observable.fromCallable(new Callable<Page<Song>>() {
                @Override
                public Page<Song> call() throws Exception {
                    List<Song> songs = new ArrayList<>();
                    // An empty or missing id gives an empty page with null tokens.
                    if (!TextUtils.isEmpty(playlistID)) {
                        List<SongEntity> videos = localSource.getSongEntities(Long.parseLong(playlistID), 0, 0);
                        if (videos != null && !videos.isEmpty()) {
                            for (SongEntity entity : videos) {
                                Song song = SongConverter.toSongForNextPlayer(entity);
                                songs.add(song);
                            }
                        }
                    }
                    return new Page<Song>(songs, null, null);
                }
            });
        } else if ("genres_list".equals(scheme))             // genres
        {
            String playlistId = uri.getQueryParameter("genres_list_id");
            if (TextUtils.isEmpty(playlistId)) {
                return Observable.error(new Exception("Invalid playlistID: " + mediaId));
            }
            return remoteSource.getPlaylistSongs(playlistId, pageToken, 2);
        } else if ("top_list".equals(scheme))                 // top
        {
            String channelId = uri.getQueryParameter("top_list_id");
            if (TextUtils.isEmpty(channelId)) {
                return Observable.error(new Exception("Invalid playlistID: " + mediaId));
            }
            return remoteSource.fetchPage(pageToken, 1);
        } else if ("recommend".equals(scheme)) {
            String recommendQuery = uri.getQueryParameter("recommend_song_id");
            // With no recommend id, execution falls through to the unknown-mediaId error below.
            if (!TextUtils.isEmpty(recommendQuery)) {
                return remoteSource.fetchAlbumSongs(recommendQuery, pageToken, 1);
            }
        } else if ("search_video".equals(scheme)) {
            String searchQuery = uri.getQueryParameter("search_query");
            return remoteSource.searchSongs(searchQuery, pageToken, 1);
        }

        return Observable.error(new Exception("Unknown mediaId: " + mediaId));
    }

}
