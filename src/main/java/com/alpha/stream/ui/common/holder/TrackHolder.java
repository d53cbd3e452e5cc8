/*
 * Holds one playlist row with a thumbnail and a title. The owner supplies the playlist and a click
 * handler through setters, and a tap on the hot target forwards a "playlist_clicked" intent tagged
 * with playback source "top_tracks" to that handler.
 */
package com.alpha.stream.ui.common.holder;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alpha.stream.R;
import com.alpha.stream.data.I.IPlaylist;

import unnamed.IntentHandler;
import unnamed.SkinManager;

public class TrackHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.item_thumbnail)
    public ImageView imageView;

    @BindView(R.id.item_title)
    public TextView textView;

    protected IPlaylist playlist;
    protected IntentHandler clickHandler;

    public TrackHolder(final View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        SkinManager.getInstance().apply(itemView);
    }

    @OnClick(R.id.hellos_hot_left)
    public void onClick(final View button) {
        // setClickHandler must be called before the first tap, because clickHandler is used
        // without a null check; playlist may still be null and is passed on as is.
        final Intent intent = new Intent("playlist_clicked");
        intent.putExtra("playback_source", "top_tracks");
        clickHandler.handleIntent(intent, button, playlist);
    }

    public void setClickHandler(final IntentHandler clickHandler) {
        this.clickHandler = clickHandler;
    }

    public void setPlaylist(IPlaylist playlist) {
        this.playlist = playlist;
    }
}
