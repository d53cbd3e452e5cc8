/*
 * Shows the songs of one genre playlist through a SongsPresenter. Every intent sent from the list,
 * or from the play-all button, is first stamped with the playlist id, name and playback source. A
 * plain song click is renamed to the genre-playlist item action and tagged as coming from the
 * search playlists source.
 */
package com.alpha.stream.ui.home.explore.genres.playlist_item;

import com.alpha.stream.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.alpha.stream.data.item.LocalSong;
import com.alpha.stream.ui.common.BaseListItemFragment;

import unnamed.ItemData;
import unnamed.SearchContract;
import unnamed.SongsContract;
import unnamed.SongsPresenter;

public class PlayListItemView extends BaseListItemFragment implements SongsContract.SongsContractView {
    @Override
    protected SearchContract.QueryPresenter getType() {
        return createPlaylistItemPresenter();
    }

    @Override
    public boolean handleIntent(Intent intent, View view, Object o) {
        // The extras are added before the action check, so every intent carries them whatever its
        // action.
        intent.putExtra("PLAY_LIST_ID", getPlaylistId());
        intent.putExtra("Extra", getPlaylistName());
        intent.putExtra("playback_source", getPlaybackSource());
        // Only "song_clicked" is renamed; intents with any other action keep their own action.
        if ("song_clicked".equals(intent.getAction())) {
            intent.setAction("genres_playlist_item_click");
            intent.putExtra("source", "search_playlists");
        }

        return super.handleIntent(intent, view, o);
    }


    @Override
    public void onSuccess(ItemData actionResult, Object object) {
    }

    @Override
    public void onError(ItemData actionResult, Throwable throwable) {
    }

    protected SongsContract.SongsContractPresenter createPlaylistItemPresenter() {
        SongsContract.SongsContractPresenter presenter = new SongsPresenter(getHostActivity(), this);
        return presenter;
    }

    public String getPlaybackSource() {
        Bundle args = getArguments();
        // Falls back to "genres_list" when no source is given; the arguments bundle must not be
        // null.
        if (args.containsKey("playback_source")) {
            return args.getString("playback_source");
        }

        return "genres_list";
    }

    @OnClick(R.id.playlist)
    public void onPlaylist(View view) {
        // The action is already genres_playlist_item_click, so handleIntent adds the extras but
        // leaves the action alone.
        Intent intent = new Intent("genres_playlist_item_click");
        intent.putExtra("PLAY_LIST_ID", getPlaylistId());
        LocalSong song = new LocalSong();
        // This id marks the request as play-all rather than a single song.
        song.id = "media_id_play_all";
        handleIntent(intent, view, song);
    }

    @Override
    protected String getViewName() {
        return "PlayListItemView";
    }
}
