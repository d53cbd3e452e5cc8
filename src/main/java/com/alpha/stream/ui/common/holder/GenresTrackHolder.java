/*
 * Shows a genre list's top-track playlists as a horizontal row and keeps their thumbnails current
 * through a comma-joined URL string cached in Preferences. On bind, the cached URLs are applied by
 * position and the row is shown. If the refresh interval has passed, the channel ids of all
 * playlists go to the fetcher in one comma-joined request. The returned thumbnails are then
 * applied by position, shown and saved back to the cache. The playlists field is shared between
 * bind and the asynchronous callbacks, so a later bind replaces the list those callbacks write
 * into.
 */
package com.alpha.stream.ui.common.holder;

import com.alpha.stream.R;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alpha.stream.data.I.IPlaylist;
import com.alpha.stream.data.genres.TopTrackPlaylist;
import com.alpha.stream.data.genres.stream.playlist.GenresList;
import com.alpha.stream.data.import_playlist.been.PlaylistBeen;

import java.util.List;

import rx.schedulers.Schedulers;

import unnamed.BaseItemViewHolder;
import rx.functions.Action1;
import unnamed.Preferences;
import unnamed.PlaylistFetcher;
import rx.android.schedulers.AndroidSchedulers;
import unnamed.TrackListAdapter;
import unnamed.YoutubePlaylistFetcher;

public class GenresTrackHolder extends BaseItemViewHolder<GenresList<IPlaylist>> {
    private Context context;
    /**
     * Each holder gets its own fetcher. Its result is subscribed on the io scheduler and observed
     * on the main thread before the views are touched.
     */
    private PlaylistFetcher fetcher = new YoutubePlaylistFetcher();
    /**
     * Set by bind and read by the fetch callbacks. Every element is cast to TopTrackPlaylist when
     * its thumbnail is set, so the list is expected to hold only that type.
     */
    private List<IPlaylist> playlists;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    public GenresTrackHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = itemView.getContext();
    }

    @Override
    public void bind(GenresList<IPlaylist> item) {
        super.bind(item);
        playlists = item.getItems();
        // Cached URL i becomes the thumbnail of playlist i. For example, "a,b,c" with two
        // playlists sets two thumbnails; then get(2) throws, and the catch below ends the loop
        // with those two kept.
        String urls = loadPopularUrls();
        try {
            if (!TextUtils.isEmpty(urls)) {
                String[] strings = urls.split(",");
                for (int i = 0; i < strings.length; i++) {
                    ((TopTrackPlaylist) playlists.get(i)).setThumbnail(strings[i]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The row appears at once with whatever thumbnails the cache supplied, before any network
        // refresh.
        showTracks(playlists);
        // reload the thumbnails once the configured number of hours has passed
        if (System.currentTimeMillis() - Preferences.getLong("update_tracks_image_time", 0L) >
                1000L * 60 * 60 * Preferences.getInt("update_playlist_info_time", 16)) {
            // With the default interval of 16 hours, the threshold is 1000*60*60*16 = 57,600,000
            // ms since the stored time. A missing timestamp reads as 0, so the first bind
            // refreshes. The time is stored before the request starts, so a failed fetch still
            // waits a full interval before the next try.
            Preferences.putLong("update_tracks_image_time", System.currentTimeMillis());
            loadTrackImages();
        } else {
            // Not due yet: the row is built once more from the item's list, with no fetch.
            showTracks(item.getItems());
        }
    }

    /**
     * Requests all playlists' channel ids in one call. Both the success and the error handler
     * rebuild the row, so the view refreshes whether or not the fetch succeeds.
     */
    private void loadTrackImages() {
        fetcher.fetchPlaylist(buildTrackIds())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PlaylistBeen>() {
                    @Override
                    public void call(PlaylistBeen playlistBeen) {
                        setImageUrls(playlistBeen);
                    }

                    private void setImageUrls(PlaylistBeen been) {
                        // Response item i's medium thumbnail URL goes to playlist i. A null or
                        // empty response skips the loop but still shows the row and saves the
                        // cache. A response longer than playlists makes get throw inside this
                        // callback.
                        if (been != null && been.getItems() != null && been.getItems().size() > 0) {
                            for (int i = 0; i < been.getItems().size(); i++) {
                                ((TopTrackPlaylist) playlists.get(i)).setThumbnail(
                                        been.getItems().get(i).getSnippet().getThumbnails().getMedium().getUrl());
                            }
                        }
                        showTracks(playlists);
                        // Saves after showing, so the next bind restores these thumbnails through
                        // loadPopularUrls.
                        savePopularUrls(playlists);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onImageError(throwable);
                    }

                    // Errors are only logged. The row is shown with the thumbnails already set,
                    // and nothing is saved, so the cached string stays as it was.
                    protected void onImageError(Throwable throwable) {
                        Log.d("setImageData", "call: " + throwable.getMessage());
                        showTracks(playlists);
                    }
                });
    }

    /**
     * Joins each thumbnail URL with commas and no trailing comma, so [a, b, c] gives "a,b,c". The
     * order follows playlists, which bind's index-based restore relies on. An empty list stores an
     * empty string, which bind's isEmpty check skips.
     */
    protected void savePopularUrls(List<IPlaylist> playlists) {
        StringBuilder urls = new StringBuilder();
        for (int i = 0; i < playlists.size(); i++) {
            urls.append(playlists.get(i).getThumbnailUrl());
            if (i != playlists.size() - 1) {
                urls.append(",");
            }
        }
        Preferences.putString("popular_url", urls.toString());
    }

    /**
     * Returns the default when nothing was saved, and bind skips that default through its isEmpty
     * check.
     */
    protected String loadPopularUrls() {
        return Preferences.getString("popular_url", "");
    }

    /**
     * Same joining as savePopularUrls but over channel ids, so ids x and y give "x,y", sent as a
     * single fetch.
     */
    private String buildTrackIds() {
        StringBuilder trackIds = new StringBuilder();
        for (int i = 0; i < playlists.size(); i++) {
            trackIds.append(playlists.get(i).getChannelId());
            if (i != playlists.size() - 1) {
                trackIds.append(",");
            }
        }
        return trackIds.toString();
    }

    /**
     * Builds a new adapter and horizontal layout manager each time. It runs twice during bind and
     * once more when a fetch finishes, and each call replaces the previous adapter.
     */
    private void showTracks(List<IPlaylist> playlists) {
        TrackListAdapter adapter = new TrackListAdapter(context, playlists, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }
}
