/*
 * Keeps the song queue for one source key, loads it page by page and tracks which song is current.
 * Every load goes through loadPage, or through loadPageFor for a query, which fetch pages from the
 * MediaIdResolver on a shared executor and deliver them on the main thread to loadObserver. That
 * observer is the only code that creates or grows the songs list, and it passes the whole list to
 * the listener each time. The load methods then pick a song by index or by matching an id parsed
 * from the source key against Song.getAlbum, and selectIndex stores that index and tells the
 * listener. The list stays null until the first page arrives, so selectSongByUri returns null
 * before any load.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alpha.stream.data.I.Song;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

class PlaybackQueue {
    private final String sourceKey;
    private final MediaIdResolver repository;
    private final SongLoadListener listener;
    private int currentIndex;
    /**
     * Media URI for the first resolveCurrentSong lookup only; it is set to null once a matching
     * song has been emitted.
     */
    private String initialMediaId;
    private List<Song> songs;
    /**
     * Continuation token of the last appended page; loadPage resumes from it, and
     * loadRemainingCount treats an empty value as no further pages.
     */
    private String pageToken;
    private String sourceId;
    private EventTracker crashReporter = AnalyticsManager.getInstance();
    /**
     * Set by insertSongsAfter and cleared by loadObserver on every page; while it is true, further
     * insert requests get an empty Observable.
     */
    private boolean loading = false;
    /**
     * -1 means new pages are appended; any other value makes loadObserver splice the next page in
     * after that position.
     */
    private int insertPosition = -1;
    private boolean pending;

    public PlaybackQueue(MediaIdResolver repository, SongLoadListener listener, String sourceKey, String initialMediaId) {
        this.repository = repository;
        this.listener = listener;
        this.sourceKey = sourceKey;
        this.initialMediaId = initialMediaId;
    }

    public String getSourceKey() {
        return sourceKey;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public List<Song> getSongs() {
        return songs;
    }

    public String getPageToken() {
        return pageToken;
    }

    /**
     * With no initial id, this loads as far as currentIndex and selects it; with one, it scans
     * loaded pages for the song whose album equals the id parsed from that URI.
     */
    public Observable<Song> resolveCurrentSong() {
        if (TextUtils.isEmpty(initialMediaId)) {
            return ensureSongLoaded(currentIndex);
        } else {
            // The initial media id is only used for the first lookup
            return searchForSong(initialMediaId).doOnNext(new Action1<Song>() {
                @Override
                public void call(Song song) {
                    initialMediaId = null;
                }
            });
        }
    }

    public Observable<Song> getSongAt(int index) {
        return ensureSongLoaded(index);
    }

    /**
     * Picks the id parser from the URI's scheme and selects the first song whose album equals that
     * id. A "list" scheme or an unknown scheme leaves mediaId at the "undefine" marker, which
     * reports an error code and then matches only a song whose album is that same marker. A parser
     * exception returns null without selecting anything.
     */
    public Song selectSongByUri(String uri) {
        int position = 0;
        String mediaId = "undefine";

        if (getSongs() == null) {
            PlaybackErrorReporter.reportError(StreamApplication.getAppContext(), 1010);
            return null;
        }
        try {
            String scheme = Uri.parse(uri).getScheme();
            // A URI without a scheme gives null, and switching on a null String throws
            // NullPointerException, which the catch below turns into a null result.
            switch (scheme) {
                case "video":
                    mediaId = MediaUris.parseVideoId(uri);
                    break;
                case "genres_list":
                    mediaId = MediaUris.parseGenresListItemId(uri);
                    break;
                case "local_list":
                    mediaId = MediaUris.parseLocalSongId(uri);
                    break;
                case "list":
                    break;
            }
        } catch (Exception e) {
            return null;
        }
        if (TextUtils.equals(mediaId, "undefine")) {
            PlaybackErrorReporter.reportError(StreamApplication.getAppContext(), 1009);
        }
        for (Song song : getSongs()) {
            if (TextUtils.equals(mediaId, song.getAlbum())) {
                selectIndex(position);
                return song;
            }
            position++;
        }
        return null;
    }

    /**
     * Returns the index it was given so callers can write songs.get(selectIndex(i)); the caller
     * must keep the index within the list, or songs.get throws.
     */
    private int selectIndex(int index) {
        Log.d("stream", "update current index: " + index);
        currentIndex = index;
        listener.onSongReady(currentIndex, songs.get(index));
        return index;
    }

    private Observable<Song> searchForSong(String mediaId) {
        final String id;
        try {
            id = MediaUris.parseVideoId(mediaId);
        } catch (Exception e) {
            return Observable.error(new Exception("Invalid initial mediaId: " + mediaId));
        }
        // The counter starts at the current list size because loadObserver runs before the flatMap
        // and appends each page to the end. For example, with 20 songs already loaded, the third
        // item of the next page is counted as index 22.
        final AtomicInteger counter = new AtomicInteger(getSongCount());
        return loadPage(256).flatMap(new Func1<Page<Song>, Observable<Song>>() {
            @Override
            public Observable<Song> call(Page<Song> page) {
                return Observable.from(page.getItems());
            }
        }).filter(new Func1<Song, Boolean>() {
            @Override
            public Boolean call(Song song) {
                // Every match is selected and emitted, and the counter does not advance on a
                // match, so the position for a later match is one lower than the song's real
                // index.
                if (id.equals(song.getAlbum())) {
                    selectIndex(counter.get());
                    return true;
                }
                counter.incrementAndGet();
                return false;
            }
        });
    }

    /**
     * Songs already in the list are selected at once. Otherwise it requests index + 1 - size more
     * songs, takes the first page and wraps the index by the new size. For example, asking for
     * index 25 with 20 loaded, when the next page adds only 3 songs, selects 25 % 23 = 2 instead
     * of failing.
     */
    public Observable<Song> ensureSongLoaded(final int index) {
        int size = songs == null ? 0 : songs.size();
        if (size > index) {
            assert songs != null;
            return Observable.just(songs.get(selectIndex(index)));
        } else {
            return loadPage(index + 1 - size).first().map(new Func1<Page<Song>, Song>() {
                @Override
                public Song call(Page<Song> page) {
                    if (songs != null && songs.size() > 0) {
                        return songs.get(selectIndex(index % songs.size()));
                    } else {
                        PlaybackErrorReporter.reportError(StreamApplication.getAppContext(), 1010);
                        throw new RuntimeException("List is empty");
                    }
                }
            });
        }
    }

    /**
     * Requests index + 1 songs regardless of how many are loaded, then looks up the genres item id
     * parsed from the source key. An empty id or "media_id_play_all" selects index 0. A parse
     * exception is printed, and it ends in the same RuntimeException as finding no match.
     */
    public Observable<Song> loadGenresSong(final int index) {
        return loadPage(index + 1).first().map(new Func1<Page<Song>, Song>() {
            @Override
            public Song call(Page<Song> page) {
                if (songs == null || songs.size() <= 0) {
                    PlaybackErrorReporter.reportError(StreamApplication.getAppContext(), 1010);
                    throw new RuntimeException("List is empty");
                }
                String currId = null;
                try {
                    for (int i = 0; i < songs.size(); i++) {
                        currId = MediaUris.parseGenresListItemId(getSourceKey());
                        if (TextUtils.isEmpty(currId) || TextUtils.equals(currId, "media_id_play_all"))
                            return songs.get(selectIndex(0));
                        if (currId.equals(songs.get(i).getAlbum())) {
                            return songs.get(selectIndex(i % songs.size()));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                throw new RuntimeException("Can't find the current list of local indexes");
            }
        });
    }

    /**
     * Even with a till-index of 0, the load goes through loadObserver before index 0 is selected,
     * so the list is filled first.
     */
    public Observable<Song> loadFirstSong() {
        return loadPage(0).first().map(new Func1<Page<Song>, Song>() {
            @Override
            public Song call(Page<Song> page) {
                if (songs != null && songs.size() > 0) {
                    return songs.get(selectIndex(0));
                } else {
                    PlaybackErrorReporter.reportError(StreamApplication.getAppContext(), 1010);
                    throw new RuntimeException("List is empty");
                }
            }
        });
    }

    /**
     * parseLocalSongId throws when the scheme, host or id does not fit; that exception is printed
     * and, like finding no match, ends in the "Can't find" RuntimeException.
     */
    public Observable<Song> loadLocalSong() {
        return loadPage(0).first().map(new Func1<Page<Song>, Song>() {
            @Override
            public Song call(Page<Song> page) {
                if (songs != null && songs.size() > 0) {
                    try {
                        String currId = MediaUris.parseLocalSongId(getSourceKey());
                        if (!TextUtils.isEmpty(currId) && !TextUtils.equals(currId, "media_id_play_all")) {
                            for (int i = 0; i < songs.size(); i++) {
                                if (currId.equals(songs.get(i).getAlbum())) {
                                    return songs.get(selectIndex(i % songs.size()));
                                }
                            }
                        } else return songs.get(selectIndex(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    throw new RuntimeException("Can't find the current list of local indexes");
                } else {
                    PlaybackErrorReporter.reportError(StreamApplication.getAppContext(), 1010);
                    throw new RuntimeException("List is empty");
                }
            }
        });
    }

    /**
     * Returns 0 without loading when the list is empty, there is no page token, or the loaded
     * songs already reach currentIndex + tillIndex. For example, with current index 15, tillIndex
     * 10 and 20 songs loaded, it requests 5 more songs and emits the size of each page it
     * receives.
     */
    public Observable<Integer> loadRemainingCount(int tillIndex) {
        if (songs == null || songs.size() <= 0) {
        } else {
            if (TextUtils.isEmpty(pageToken)) return Observable.just(0);
            final int count = currentIndex + tillIndex - songs.size();
            if (count <= 0) return Observable.just(0);
            return loadPage(count).map(new Func1<Page<Song>, Integer>() {
                @Override
                public Integer call(Page<Song> page) {
                    return page.getItems().size();
                }
            });
        }
        return Observable.just(0);
    }

    /**
     * Saves the insert position so that the next page reaching loadObserver is spliced in rather
     * than appended. An empty query loads more of this queue's own source from the stored token,
     * while a non-empty query fetches pages for that query.
     */
    public Observable<Integer> insertSongsAfter(String query, final int currentIndex, final int insertPosition) {
        if (loading) return Observable.empty();
        this.insertPosition = insertPosition;
        loading = true;
        if (TextUtils.isEmpty(query)) {
            return loadPage(0).map(new Func1<Page<Song>, Integer>() {
                @Override
                public Integer call(Page<Song> page) {
                    return page.getItems().size();
                }
            });
        } else {
            return loadPageFor(query, 0).map(new Func1<Page<Song>, Integer>() {
                @Override
                public Integer call(Page<Song> page) {
                    return page.getItems().size();
                }
            });
        }
    }

    /**
     * Fetches with the query as the key and always passes a null token to the resolver, so it
     * starts from the first result page. An error is printed and tracked with its message.
     */
    private Observable<Page<Song>> loadPageFor(final String query, int tillIndex) {
        return PageLoader.loadPages(new PageLoader.PageFetcher<Song>() {
            @Override
            public Observable<? extends Page<Song>> fetchPage(String pageToken, int pageSize) {
                return repository.resolve(query, null, pageSize);
            }
        }, null, 20, tillIndex)
                .subscribeOn(ExecutorHolder.getExecutor())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(loadObserver)
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        Map<String, String> params = new EventParams("Crashlytics");
                        params.put("msg", throwable.getMessage());
                        crashReporter.track(params);
                    }
                });
    }

    /**
     * Handles three cases. The first page creates the list and stores its token. After an insert
     * request, new songs are spliced in and the token stays as it was. Otherwise the page is
     * appended and the token advances.
     */
    private final Action1<Page<Song>> loadObserver = new Action1<Page<Song>>() {
        @Override
        public void call(Page<Song> page) {
            if (songs == null) {
                songs = new ArrayList<>(page.getItems());
                pageToken = page.getNextToken();
                // Clearing the position here turns an insert request that comes before any list
                // exists into the plain first load.
                insertPosition = -1;
            } else if (insertPosition != -1) {
                // Insert up to three songs not yet in the queue right after the insert position
                int insertIndex = 0;
                for (Song song : page.getItems()) {
                    if (insertIndex < 3) {
                        if (!containsSong(song)) {
                            // Songs already in the queue by album are skipped. With insertPosition
                            // 4, up to three new songs land at 5, 6 and 7 in page order, shifting
                            // later songs back.
                            songs.add(insertPosition + insertIndex + 1, song);
                            insertIndex++;
                        }
                    } else break;
                }
                insertPosition = -1;
            } else {
                songs.addAll(page.getItems());
                pageToken = page.getNextToken();
            }
            // The busy flag is cleared for every page, including plain appends, so a later insert
            // request can start.
            loading = false;
            listener.onSongsReady(sourceId, songs);
        }
    };

    /**
     * Resumes from the stored pageToken with page size 20. Work runs on the shared executor and
     * results are observed on the main thread, so loadObserver and the listener always run there.
     */
    private Observable<Page<Song>> loadPage(int tillIndex) {
        return PageLoader.loadPages(new PageLoader.PageFetcher<Song>() {
            @Override
            public Observable<? extends Page<Song>> fetchPage(String pageToken, int pageSize) {
                return repository.resolve(sourceKey, pageToken, pageSize);
            }
        }, pageToken, 20, tillIndex)
                .subscribeOn(ExecutorHolder.getExecutor())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(loadObserver)
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        Map<String, String> params = new EventParams("Crashlytics");
                        params.put("msg", throwable.getMessage());
                        crashReporter.track(params);
                    }
                });
    }

    public int getSongCount() {
        return songs == null ? 0 : songs.size();
    }

    /**
     * Duplicates are judged only by getAlbum, using a linear scan of the whole queue.
     */
    private boolean containsSong(Song loadedSong) {
        for (Song insertedSong : songs) {
            if (TextUtils.equals(insertedSong.getAlbum(), loadedSong.getAlbum())) return true;
        }
        return false;
    }

    /**
     * Empties the list in place but keeps it non-null and keeps pageToken, so the next page is
     * appended from the stored token. Nothing changes while the list is still null.
     */
    public void clearSongs() {
        if (getSongs() != null) {
            getSongs().clear();
            currentIndex = 0;
            pending = false;
        }
    }

    /**
     * Moves the index only when it differs and is below the list size, and unlike selectIndex it
     * does not notify the listener.
     */
    public void setCurrentIndex(int currentIndex) {
        if (currentIndex != this.currentIndex && currentIndex < this.songs.size()) {
            this.currentIndex = currentIndex;
        }
    }

    /**
     * The search video id comes from the source key; another scheme or a missing id gives an empty
     * or null value, which selects index 0.
     */
    public Observable<Song> loadSearchSong(final int index) {
        return loadPage(index + 1).first().map(new Func1<Page<Song>, Song>() {
            @Override
            public Song call(Page<Song> page) {
                if (songs != null && songs.size() > 0) {
                    String currId = null;
                    try {
                        currId = MediaUris.parseSearchVideoId(getSourceKey());
                        if (TextUtils.isEmpty(currId)) return songs.get(selectIndex(0));
                        for (int i = 0; i < songs.size(); i++) {
                            if (currId.equals(songs.get(i).getAlbum())) {
                                return songs.get(selectIndex(i % songs.size()));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    throw new RuntimeException("Can't find the current list of local indexes");
                } else {
                    PlaybackErrorReporter.reportError(StreamApplication.getAppContext(), 1010);
                    throw new RuntimeException("List is empty");
                }
            }
        });
    }
}
