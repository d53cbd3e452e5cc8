/*
 * Binds a row with two cards, a top-chart card and a local playlist card, each with a title and a
 * thumbnail. bind fills both cards and, for the local card, prefers a thumbnail URL cached in
 * Preferences. Once the configured interval has passed, bind also fetches the local playlist on an
 * IO thread, and on the main thread it refreshes the cached URL and the image. The local playlist
 * saved during bind is what onClick passes on when the local card is tapped.
 */
package com.alpha.stream.ui.home.explore.genres;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alpha.stream.R;
import com.alpha.stream.data.I.IPlaylist;
import com.alpha.stream.data.genres.LocalTrackPlaylist;
import com.alpha.stream.data.import_playlist.been.PlaylistBeen;

import rx.schedulers.Schedulers;

import unnamed.BaseItemViewHolder;
import unnamed.ComponentLocator;
import unnamed.StreamAppComponent;
import com.squareup.picasso.Picasso;
import unnamed.ImageLoadUtil;
import unnamed.PlaylistFetcher;
import unnamed.Preferences;
import rx.functions.Action1;
import rx.android.schedulers.AndroidSchedulers;
import unnamed.YoutubePlaylistFetcher;

public class TopChartAndLocalViewHolder extends BaseItemViewHolder<TopChartAndLocalPlaylist> {

    @BindView(R.id.topChartTitle) TextView topChartTitle;
    @BindView(R.id.localTitle) TextView localTitle;
    @BindView(R.id.topChartImage) ImageView topChartImage;
    @BindView(R.id.localImage) ImageView localImage;
    /**
     * Not assigned anywhere in this class's own code; bind passes it to every ImageLoadUtil call,
     * so it has to be set before the first bind.
     */
    public Picasso imageLoader;

    private PlaylistFetcher playlistService = new YoutubePlaylistFetcher();
    /**
     * Holds the local playlist from the latest bind; the fetch callback updates its thumbnail, and
     * onClick hands it on.
     */
    private IPlaylist playlist;

    public TopChartAndLocalViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        ((StreamAppComponent) ComponentLocator.locate(itemView.getContext().getApplicationContext())).inject(this);
    }

    @Override
    public void bind(TopChartAndLocalPlaylist topChartAndLocalPlaylist) {
        super.bind(topChartAndLocalPlaylist);
        playlist = topChartAndLocalPlaylist.getLocalTrackPlaylist();
        topChartTitle.setText(topChartAndLocalPlaylist.getTopChartPlaylist().getTitle());
        localTitle.setText(topChartAndLocalPlaylist.getLocalTrackPlaylist().getTitle());
        ImageLoadUtil.loadImage(imageLoader, topChartImage, topChartAndLocalPlaylist.getTopChartPlaylist().getThumbnailUrl());
        ImageLoadUtil.loadImage(imageLoader, localImage, topChartAndLocalPlaylist.getLocalTrackPlaylist().getThumbnailUrl());
        // Once a fetch has saved a URL under local_image_url, that stored URL overrides the
        // playlist's own thumbnail.
        if (TextUtils.isEmpty(Preferences.getString("local_image_url", ""))) {
            ImageLoadUtil.loadImage(imageLoader, localImage, topChartAndLocalPlaylist.getLocalTrackPlaylist().getThumbnailUrl());
        } else {
            ImageLoadUtil.loadImage(imageLoader, localImage, Preferences.getString("local_image_url", ""));
        }
        // Refresh the local playlist thumbnail at most once per configured number of hours.
        if (System.currentTimeMillis() - Preferences.getLong("top_track_music_update_time", 0L) > Preferences.getInt("update_playlist_info_time", 16) * 60 * 60 * 1000) {
            // The timestamp is written before the request is made, so a failed or slow fetch still
            // waits a full interval. With the default of 16 hours the limit is 16*60*60*1000 =
            // 57,600,000 ms, and a missing stored time reads as 0, so the first bind always
            // fetches.
            Preferences.putLong("top_track_music_update_time", System.currentTimeMillis());
            // The network work runs on the IO scheduler and results are delivered on the main
            // thread, where the view and Preferences are updated.
            playlistService.fetchPlaylist(topChartAndLocalPlaylist.getLocalTrackPlaylist().getChannelId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1() {
                        @Override
                        public void call(Object result) {
                            onPlaylistFetched((PlaylistBeen) result);
                        }

                        public void onPlaylistFetched(PlaylistBeen playlist) {
                            // Only a non-empty item list is used; the medium thumbnail of the
                            // first item becomes the new local image.
                            if (playlist != null && playlist.getItems() != null && playlist.getItems().size() > 0) {
                                String url = playlist.getItems().get(0).getSnippet().getThumbnails().getMedium().getUrl();
                                // When the URL matches the cached one, the playlist, Preferences
                                // and image are all left untouched.
                                if (!TextUtils.equals(url, Preferences.getString("local_image_url", ""))) {
                                    ((LocalTrackPlaylist) TopChartAndLocalViewHolder.this.playlist).setThumbnail(url);
                                    Preferences.putString("local_image_url", url);
                                    ImageLoadUtil.loadImage(imageLoader, localImage, url);
                                }
                            }
                        }
                    }, new Action1() {
                        @Override
                        public void call(Object error) {
                            onFetchError((Throwable) error);
                        }

                        public void onFetchError(Throwable throwable) {
                            // Failures are only logged; the cached URL and the image on screen
                            // stay as they were.
                            Log.d("stream", "updateField: " + throwable.getMessage());
                        }
                    });
        }
    }

    /**
     * The top-chart card sends its action with no playlist. The local card sends a playlist-click
     * action tagged with a top_tracks playback source, along with the playlist saved in bind.
     */
    @OnClick public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topChartCardContainer:
                handleIntent(new Intent("action_top_chart_click"), view, null);
                break;
            case R.id.localCardContainer:
                Intent intent = new Intent("playlist_clicked");
                intent.putExtra("playback_source", "top_tracks");
                handleIntent(intent, view, playlist);
                break;
        }
    }
}
