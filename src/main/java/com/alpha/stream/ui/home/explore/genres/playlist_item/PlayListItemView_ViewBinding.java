/*
 * Connects the playlist button of PlayListItemView to onPlaylist with a debounced click listener,
 * and removes that listener on unbind.
 */
package com.alpha.stream.ui.home.explore.genres.playlist_item;

import com.alpha.stream.R;
import android.view.View;

import com.alpha.stream.ui.common.BaseListItemFragment_ViewBinding;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class PlayListItemView_ViewBinding extends BaseListItemFragment_ViewBinding {
    private PlayListItemView target;

    private View playlistView;

    public PlayListItemView_ViewBinding(PlayListItemView target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // No field is bound here; the view is kept only so that unbind can detach the listener.
        view = Utils.findRequiredView(source, R.id.playlist, "method 'onPlaylist'");
        playlistView = view;
        // DebouncingOnClickListener drops further clicks that arrive right after one has been
        // handled, which stops a quick double tap from starting playback twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPlaylist(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PlayListItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the listener releases the anonymous class that holds target.
        playlistView.setOnClickListener(null);
        playlistView = null;

        super.unbind();
    }
}
