/*
 * Shows two playlists side by side, taken as the first and second items of a genres list, each
 * with a thumbnail and title. Tapping either half sends a playlist_clicked intent for that
 * playlist. When both playlists' thumbnail URLs contain the two fixed markers checked in bind and
 * the refresh period has passed, one combined fetch by both channel IDs updates the preference
 * cache, the views and the playlist objects. If either URL lacks its marker, the playlists' own
 * thumbnails are shown and no fetch happens.
 */
package com.alpha.stream.ui.common.holder;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alpha.stream.R;
import com.alpha.stream.data.I.IPlaylist;
import com.alpha.stream.data.genres.TopTrackPlaylist;
import com.alpha.stream.data.genres.stream.playlist.GenresList;
import com.alpha.stream.data.import_playlist.been.PlaylistBeen;

import rx.schedulers.Schedulers;

import unnamed.StreamAppComponent;
import unnamed.BaseItemViewHolder;
import unnamed.ComponentLocator;
import rx.functions.Action1;
import com.squareup.picasso.Picasso;
import unnamed.ImageLoadUtil;
import unnamed.PlaylistFetcher;
import unnamed.Preferences;
import rx.android.schedulers.AndroidSchedulers;
import unnamed.YoutubePlaylistFetcher;

public class NewMusicGenresViewHolder extends BaseItemViewHolder<GenresList<IPlaylist>> {

    @BindView(R.id.image)
    ImageView thumbnailView;
    @BindView(R.id.title)
    TextView titleView;
    @BindView(R.id.image2)
    ImageView thumbnailView2;
    @BindView(R.id.title2)
    TextView titleView2;
    /**
     * Set in bind and read by fetchThumbnails and onClick, so bind must run before either of them.
     */
    private IPlaylist newWeekPlaylist;
    private IPlaylist popularPlaylist;
    private PlaylistFetcher playlistFetcher = new YoutubePlaylistFetcher();

    public Picasso imageLoader;

    public NewMusicGenresViewHolder(View itemView) {
        super(itemView);
        ((StreamAppComponent) ComponentLocator.get(itemView.getContext())).inject(this);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Only delegates to the base class.
     */
    @Override
    public boolean handleIntent(Intent intent, View view, Object extra) {
        return super.handleIntent(intent, view, extra);
    }

    @Override
    public void bind(GenresList<IPlaylist> genresList) {
        // Needs at least two items: index 0 is the new-this-week playlist and index 1 is the
        // popular one.
        newWeekPlaylist = genresList.getItems().get(0);
        popularPlaylist = genresList.getItems().get(1);
        // The cached URLs are loaded in every case; in the else branch they are then replaced by
        // each playlist's own thumbnail.
        ImageLoadUtil.loadImage(imageLoader, thumbnailView, Preferences.getString("new_week_thumbnail_url", ""));
        ImageLoadUtil.loadImage(imageLoader, thumbnailView2, Preferences.getString("popular_thumbnail_url", ""));
        // Both markers must be present. If either is missing, the fetch path is skipped entirely.
        if (newWeekPlaylist.getThumbnailUrl().contains("l3uG4T8pJfw") && popularPlaylist.getThumbnailUrl().contains("OPf0YbXqDm0")) {
            // refresh the cached thumbnails at most once per configured number of hours
            if (System.currentTimeMillis() - Preferences.getLong("new_week_music_update_time", 0) > (Preferences.getInt("update_playlist_info_time", 16) * 60 * 60 * 1000)) {
                // The time is saved before fetching, so a failed fetch still waits a full period.
                // With the default of 16 hours the limit is 57,600,000 ms.
                Preferences.putLong("new_week_music_update_time", System.currentTimeMillis());
                fetchThumbnails();
            }
        } else {
            ImageLoadUtil.loadImage(imageLoader, thumbnailView, newWeekPlaylist.getThumbnailUrl());
            ImageLoadUtil.loadImage(imageLoader, thumbnailView2, popularPlaylist.getThumbnailUrl());
        }
        // The titles show the playlist IDs.
        titleView.setText(newWeekPlaylist.getId());
        titleView2.setText(popularPlaylist.getId());
    }

    private void fetchThumbnails() {

        // Both channel IDs are joined with a comma into one request, so a single result covers
        // both playlists.
        playlistFetcher.fetchPlaylist(newWeekPlaylist.getChannelId() + "," + popularPlaylist.getChannelId())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    public void onThumbnailsLoaded(PlaylistBeen result) {
                        // Expects the result to hold at least two items in the same order as the
                        // joined IDs: item 0 for new-this-week and item 1 for popular.
                        String newWeekThumbnailUrl = result.getItems().get(0).getSnippet().getThumbnails().getMedium().getUrl();
                        String popularThumbnailUrl = result.getItems().get(1).getSnippet().getThumbnails().getMedium().getUrl();
                        // The cache writes let later binds show these URLs without fetching. The
                        // casts below expect both playlists to be TopTrackPlaylist instances.
                        Preferences.putString("new_week_thumbnail_url", newWeekThumbnailUrl);
                        Preferences.putString("popular_thumbnail_url", popularThumbnailUrl);
                        ImageLoadUtil.loadImage(imageLoader, thumbnailView, newWeekThumbnailUrl);
                        ImageLoadUtil.loadImage(imageLoader, thumbnailView2, popularThumbnailUrl);
                        ((TopTrackPlaylist) newWeekPlaylist).setThumbnail(newWeekThumbnailUrl);
                        ((TopTrackPlaylist) popularPlaylist).setThumbnail(popularThumbnailUrl);
                    }

                    @Override
                    public void call(Object result) {
                        onThumbnailsLoaded((PlaylistBeen) result);
                    }
                }, new Action1() {
                    @Override
                    public void call(Object throwable) {
                        onError((Throwable) throwable);
                    }

                    // Errors are only logged, and the saved timestamp stays.
                    public void onError(Throwable throwable) {
                        Log.d("setImageData", "call: " + throwable.getMessage());
                    }
                });
    }

    @OnClick
    public void onClick(View view) {
        // container and container2 identify the two halves; clicks with any other ID do nothing.
        switch (view.getId()) {
            case R.id.container: {
                Intent intent = new Intent("playlist_clicked");
                intent.putExtra("playback_source", "new_music_this_week");
                handleIntent(intent, view, newWeekPlaylist);
                break;
            }
            case R.id.container2: {
                Intent intent = new Intent("playlist_clicked");
                intent.putExtra("playback_source", "popular_music");
                handleIntent(intent, view, popularPlaylist);
                break;
            }
        }
    }
}
