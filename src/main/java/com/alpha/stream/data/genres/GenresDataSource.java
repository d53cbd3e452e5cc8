/*
 * Serves browse lists of genres and curated playlists as Observables that each emit one Page.
 * Fixed lists come from raw JSON resources, which readGenresJson or readRawResource cache as
 * strings in a shared LruCache. JsonParser parses them, and they are wrapped as Genres,
 * YoutubePlaylist or TopTrackPlaylist items with rewritten thumbnail addresses. Channel lists are
 * instead read from the local playlist store and returned at once. Each one starts a background
 * fetch that updates the stored thumbnails, which later calls see. Both resource readers lock on
 * the instance, so concurrent first callers do not read the same resource twice.
 */
package com.alpha.stream.data.genres;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;

import com.alpha.stream.R;
import com.alpha.stream.data.I.IPlaylist;
import com.alpha.stream.data.db.dao.DaoSession;
import com.alpha.stream.data.import_playlist.been.PlaylistBeen;
import com.alpha.stream.data.youtube.YoutubePlaylist;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.schedulers.Schedulers;

import com.google.gson.reflect.TypeToken;
import rx.Observable;
import rx.functions.Action1;
import unnamed.ComponentLocator;
import unnamed.TypedListItem;
import unnamed.Page;
import unnamed.JsonParser;
import unnamed.EmptyDataSource;
import unnamed.LocalDao;
import unnamed.DbPlayListStore;
import unnamed.PlaylistItem;
import unnamed.YoutubePlaylistFetcher;

public class GenresDataSource extends EmptyDataSource {
    private int maxMemory = (int) Runtime.getRuntime().maxMemory();
    private int cacheSize = maxMemory / 8;
    /**
     * sizeOf is not overridden, so each entry counts as one and cacheSize acts as an entry limit.
     * The readers use at most eight keys, so that limit is never reached.
     */
    private LruCache<String, String> cache = new LruCache<>(cacheSize);
    /**
     * Used for resource access, the package name, and the application context from which
     * ComponentLocator resolves the DAO session.
     */
    private Context context;

    public GenresDataSource(Context context) {
        this.context = context;
    }

    /**
     * Only s selects the content. "genres" parses the genre JSON into Genres, the seven playlist
     * keys go through loadPlaylists, and any other key yields an empty page. The work sits in the
     * callable, so nothing is read until subscription, and it runs on whatever scheduler the
     * subscriber applies.
     */
    @Override
    public Observable<Page<TypedListItem>> fetchGenreItems(final String s, final String s1, int page) {
        return Observable.fromCallable(new Callable<Page<TypedListItem>>() {
            @Override
            public Page<TypedListItem> call() throws Exception {
                List items = null;
                switch (s) {
                    case "genres":
                        String jsonString = readGenresJson();

                        TypeToken<List<Genres>> token = new TypeToken<List<Genres>>() {
                        };
                        // The raw List cast lets the parsed List<Genres> sit in the untyped items
                        // variable. Genres is a TypedListItem through IGenres.
                        items = (List) JsonParser.fromJson(jsonString, token.getType());

                        break;
                    case "activities":
                        items = loadPlaylists(s);
                        break;
                    case "artists":
                        items = loadPlaylists(s);
                        break;
                    case "charts":
                        items = loadPlaylists(s);
                        break;
                    case "picks":
                        items = loadPlaylists(s);
                        break;
                    case "toptracks":
                        items = loadPlaylists(s);
                        break;
                    case "newmusic":
                        items = loadPlaylists(s);
                        break;
                    case "popular":
                        items = loadPlaylists(s);
                        break;
                }
                // Reached for an unmatched key, or if fromJson returned null. loadPlaylists itself
                // returns an empty list rather than null.
                if (items == null){
                    items = new ArrayList<>();
                }
                return new Page<>(items, null, null);
            }
        });
    }

    @Override
    public Observable<Page<TypedListItem>> fetchChannelItems(final String s, String s1, int pageSize) {

        // Only these five keys are delegated, with pageSize passed as the page argument. Every
        // other key, including "newmusic" and "popular", is treated as a channel name in the local
        // playlist store.
        switch (s) {
            case "activities":
            case "artists":
            case "charts":
            case "picks":
            case "toptracks":
                return fetchGenreItems(s, s1, pageSize);
            default:
                return Observable.fromCallable(new Callable<Page<TypedListItem>>() {
                    @Override
                    public Page<TypedListItem> call() throws Exception {
                        List<Playlist> songPlaylist = new ArrayList<>();
                        // The store is built on each subscription from the session registered
                        // under "DAO_SESSION". It is final because the background callback below
                        // captures it.
                        final LocalDao localDataSource = new DbPlayListStore((DaoSession) ComponentLocator.get(context.getApplicationContext(), "DAO_SESSION"));
                        List<PlaylistItem> cachedPlaylist = localDataSource.getChannelPlayLists(s);
                        // The stored fields are reused: name carries the playlist id, description
                        // the thumbnail, and channelId the title.
                        for (PlaylistItem item : cachedPlaylist) {
                            Playlist playlist = new Playlist();
                            playlist.setPlaylist_id(item.getName());
                            playlist.setThumbnail(item.getDescription());
                            playlist.setTitle(item.getChannelId());
                            songPlaylist.add(playlist);
                        }
                        // For these two channels the order is reversed relative to the order the
                        // store returned.
                        if (s.equals("like_playlist") || s.equals("history_playlist")) {
                            Collections.reverse(songPlaylist);
                        }
                        // Not awaited: the refresh runs on the io scheduler after this page has
                        // been built from the stored thumbnails, so only later calls see the
                        // updated ones. The request uses the comma-joined stored names. A failure
                        // is logged at debug level and otherwise dropped.
                        new YoutubePlaylistFetcher()
                                .fetchPlaylist(joinPlaylistIds(cachedPlaylist))
                                .subscribeOn(Schedulers.io())
                                .subscribe(new Action1<PlaylistBeen>() {
                                    @Override
                                    public void call(PlaylistBeen playlistBeen) {
                                        localDataSource.updateOnlinePlayListThumbnails(s, playlistBeen.getItems());
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        Log.d("", "call: " + throwable.getMessage());
                                    }
                                });

                        // Double cast via List<?> is needed because List<IPlaylist> cannot be cast
                        // to List<TypedListItem> directly.
                        return new Page<>((List<TypedListItem>) (List<?>) toYoutubePlaylists(songPlaylist), null, null);
                    }
                });
        }
    }

    /**
     * Joins item names with commas and no trailing separator. Names a, b, c give "a,b,c"; an empty
     * list gives an empty string.
     */
    private String joinPlaylistIds(List<PlaylistItem> cachedPlaylist) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < cachedPlaylist.size(); i++) {
            builder.append(cachedPlaylist.get(i).getName());
            if (i != cachedPlaylist.size() - 1) {
                builder.append(",");
            }

        }
        return builder.toString();
    }


    /**
     * Converts parsed or stored playlists into YoutubePlaylist items in the same order, rewriting
     * each thumbnail as described below.
     */
    private List<IPlaylist> toYoutubePlaylists(List<Playlist> songPlaylist) throws Exception {
        List<IPlaylist> list = new LinkedList<IPlaylist>();


        for (Playlist item : songPlaylist) {
            YoutubePlaylist playlist = new YoutubePlaylist();
            playlist.setTitle(item.getTitle());
            playlist.setYoutubeId(item.getPlaylist_id());
            String thumb = item.getThumbnail();
            try {
                // contains checks anywhere in the string, not only at its start. A value beginning
                // with "//" gains an "https:" prefix, then every "/default" becomes "/mqdefault".
                // A null thumbnail makes contains throw, and the catch stores it unchanged.
                if (!thumb.contains("https:")) {
                    thumb = "https:" + thumb;
                }
                thumb = thumb.replace("/default", "/mqdefault");
                playlist.setThumbnail(thumb);

            } catch (Exception e) {
                playlist.setThumbnail(thumb);
            }

            list.add(playlist);
        }
        return list;
    }


    /**
     * Reads the genre resource on the first call and serves the cached string afterwards. Lines
     * are joined without separators, which JSON tolerates because line breaks there are only
     * whitespace. If reading fails, the reader is still closed, nothing is cached, and the next
     * call retries.
     */
    public String readGenresJson() throws Exception {
        synchronized (this) {
            BufferedReader reader = null;
            if (cache.get("genres") == null) {
                InputStream inputStream = context.getResources().openRawResource(R.raw.genres);
                reader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
                StringBuffer stringBuffer = new StringBuffer();
                String line;
                try {
                    while ((line = reader.readLine()) != null) {
                        stringBuffer.append(line);
                    }
                    cache.put("genres", stringBuffer.toString());
                } finally {
                    if (reader != null) {
                        reader.close();
                    }
                }
            }
            return cache.get("genres");

        }
    }

    private String readRawResource(String raw) throws Exception {
        synchronized (this) {
            BufferedReader reader = null;
            if (cache.get(raw) == null) {
                // getIdentifier maps the key, such as "charts", to a raw resource id. An unknown
                // name yields 0, openRawResource then throws, and loadPlaylists turns that into an
                // empty list.
                int rawResource = context.getResources().getIdentifier(raw, "raw", context.getPackageName());
                InputStream inputStream = context.getResources().openRawResource(rawResource);
                reader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
                StringBuffer stringBuffer = new StringBuffer();
                String line;
                try {
                    while ((line = reader.readLine()) != null) {
                        stringBuffer.append(line);
                    }
                    cache.put(raw, stringBuffer.toString());
                } finally {
                    if (reader != null) {
                        reader.close();
                    }
                }
            }
            return cache.get(raw);

        }
    }

    /**
     * Picks the wrapper by key. "toptracks" and "newmusic" get TopTrackPlaylist with rewritten
     * thumbnails, and "popular" gets TopTrackPlaylist with thumbnails untouched. The rest get
     * YoutubePlaylist. Any exception, from reading or parsing, yields an empty list instead of an
     * error.
     */
    private List<IPlaylist> loadPlaylists(String s) {

        try {
            String playlistJson = readRawResource(s);
            TypeToken<List<Playlist>> jsonTypeToken = new TypeToken<List<Playlist>>() {
            };
            List<Playlist> playlists = (List<Playlist>) JsonParser.fromJson(playlistJson, jsonTypeToken.getType());
            if (TextUtils.equals(s, "toptracks") ||
                    TextUtils.equals(s, "newmusic")) {
                return toTopTrackPlaylists(playlists, false);
            }
            if (TextUtils.equals(s, "popular")) {
                return toTopTrackPlaylists(playlists, true);
            }
            return toYoutubePlaylists(playlists);
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }

    }

    /**
     * When top is true the thumbnail is stored exactly as parsed. Otherwise it gets the same https
     * prefix and "/mqdefault" rewrite as toYoutubePlaylists. A null thumbnail is swallowed by the
     * empty catch and stored as null. Country is copied only here.
     */
    private List<IPlaylist> toTopTrackPlaylists(List<Playlist> playlists, boolean top) {
        List<IPlaylist> list = new LinkedList<IPlaylist>();


        for (Playlist item : playlists) {
            TopTrackPlaylist playlist = new TopTrackPlaylist();
            playlist.setTitle(item.getTitle());
            playlist.setYoutubeId(item.getPlaylist_id());
            playlist.setCountry(item.getCountry());

            String thumb = item.getThumbnail();
            if (!top) {
                try {
                    if (!thumb.contains("https:")) {
                        thumb = "https:" + thumb;
                    }
                    thumb = thumb.replace("/default", "/mqdefault");

                } catch (Exception e) {

                }
            }
            playlist.setThumbnail(thumb);
            list.add(playlist);
        }
        return list;
    }


    /**
     * Plain holder for a channel and its playlists; toString leaves out the thumbnail.
     */
    public static class Channel {

        private String id;
        private String title;
        private String thumbnail;
        private List<Playlist> playlists;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<Playlist> getPlaylists() {
            return playlists;
        }

        public void setPlaylists(List<Playlist> playlists) {
            this.playlists = playlists;
        }

        @Override
        public String toString() {
            return "Channel{" +
                    "id='" + id + '\'' +
                    ", title='" + title + '\'' +
                    ", playlists=" + playlists +
                    '}';
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public String getThumbnail() {
            return thumbnail;
        }
    }


    /**
     * Element type that the raw playlist JSON is parsed into, also used to carry rows read from
     * the local store.
     */
    public static class Playlist {


        private String title;
        private String playlist_id;
        private String thumbnail;
        private String country;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPlaylist_id() {
            return playlist_id;
        }

        public void setPlaylist_id(String playlist_id) {
            this.playlist_id = playlist_id;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }
    }

}
