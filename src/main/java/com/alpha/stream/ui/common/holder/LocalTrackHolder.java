/*
 * Shows one playlist as a list item with a thumbnail and title, and sends a playlist_clicked
 * intent when it is tapped. On bind it shows the thumbnail URL cached in preferences if there is
 * one, and otherwise the playlist's own. Then, if enough hours have passed since the last refresh,
 * it fetches the playlist by channel ID on the io scheduler. Back on the main thread, it stores
 * and shows the first item's medium thumbnail when that differs from the cached one. The refresh
 * timestamp and cached URL live under fixed preference keys, so every instance shares one refresh
 * window.
 */
package com.alpha.stream.ui.common.holder;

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
import rx.functions.Action1;
import com.squareup.picasso.Picasso;
import unnamed.ImageLoadUtil;
import unnamed.PlaylistFetcher;
import unnamed.Preferences;
import rx.android.schedulers.AndroidSchedulers;
import unnamed.YoutubePlaylistFetcher;

public class LocalTrackHolder extends BaseItemViewHolder<IPlaylist> {
    @BindView(R.id.image)
    ImageView thumbnail;
    @BindView(R.id.title)
    TextView title;
    /**
     * Set by the injection in the constructor, not by this class.
     */
    public Picasso imageLoader;
    private IPlaylist playlist;
    private PlaylistFetcher playlistFetcher = new YoutubePlaylistFetcher();

    public LocalTrackHolder(View itemView) {
        super(itemView);
        ((StreamAppComponent) ComponentLocator.get(itemView.getContext())).inject(this);
        // Views are bound after injection; bind needs both imageLoader and the bound views.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(IPlaylist playlist) {
        super.bind(playlist);
        this.playlist = playlist;
        // A non-empty cached URL, written by the refresh below, takes priority over the playlist's
        // own thumbnail.
        if (TextUtils.isEmpty(Preferences.getString("local_image_url", ""))) {
            ImageLoadUtil.loadImage(imageLoader, thumbnail, this.playlist.getThumbnailUrl());
        } else {
            ImageLoadUtil.loadImage(imageLoader, thumbnail, Preferences.getString("local_image_url", ""));
        }
        // The title shows the playlist ID.
        title.setText(playlist.getId());
        // refresh the cached thumbnail at most once per configured number of hours
        if (System.currentTimeMillis() - Preferences.getLong("top_track_music_update_time", 0) > (Preferences.getInt("update_playlist_info_time", 16) * 60 * 60 * 1000)){
            // The timestamp is stored before the fetch starts, so a failed fetch still waits a
            // full period before the next try. With the default of 16 hours the limit is 16 ×
            // 3,600,000 = 57,600,000 ms.
            Preferences.putLong("top_track_music_update_time", System.currentTimeMillis());
            playlistFetcher.fetchPlaylist(this.playlist.getChannelId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
                // Null or empty results are ignored. Only the first item's thumbnail is used, and
                // nothing changes when it equals the cached URL.
                public void onPlaylistLoaded(PlaylistBeen result) {
                    if (result != null && result.getItems() != null && result.getItems().size() > 0) {
                        String newImageUrl = result.getItems().get(0).getSnippet().getThumbnails().getMedium().getUrl();
                        if (!TextUtils.equals(newImageUrl, Preferences.getString("local_image_url", ""))) {
                            // The cast expects the bound playlist to be a LocalTrackPlaylist. The
                            // new URL is written back to it so later binds of the same object see
                            // it.
                            LocalTrackPlaylist mPlaylist = (LocalTrackPlaylist) LocalTrackHolder.this.playlist;
                            mPlaylist.setThumbnail(newImageUrl);
                            Preferences.putString("local_image_url", newImageUrl);
                            ImageLoadUtil.loadImage(imageLoader, thumbnail, newImageUrl);
                        }
                    }

                }

                // Action1 is used raw, so the result arrives as an Object and is cast here.
                @Override
                public void call(Object result) {
                    onPlaylistLoaded((PlaylistBeen) result);
                }
            }, new Action1() {
                @Override
                public void call(Object throwable) {
                    onError((Throwable) throwable);
                }

                // Errors are only logged, and the stored timestamp is not rolled back.
                public void onError(Throwable throwable) {
                    Log.d("stream", "updateField: " + throwable.getMessage());

                }
            });
        }
    }

    /**
     * Any click sends playlist_clicked tagged with the top_tracks source, together with the bound
     * playlist.
     */
    @OnClick
    public void onClick(View view) {
        Intent intent = new Intent("playlist_clicked");
        intent.putExtra("playback_source", "top_tracks");
        handleIntent(intent, view, playlist);
    }
}
