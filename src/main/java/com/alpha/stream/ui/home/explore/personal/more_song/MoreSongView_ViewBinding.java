/*
 * Binds the playlist button of MoreSongView both to its field and to a debounced click handler
 * that calls onPlaylist, and undoes both on unbind.
 */
package com.alpha.stream.ui.home.explore.personal.more_song;

import com.alpha.stream.R;
import android.support.design.widget.FloatingActionButton;
import android.view.View;

import com.alpha.stream.ui.common.BaseListItemFragment_ViewBinding;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class MoreSongView_ViewBinding extends BaseListItemFragment_ViewBinding {
    private MoreSongView target;

    private View playlistView;

    public MoreSongView_ViewBinding(final MoreSongView target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // One lookup serves both bindings, so the message names the field and the method; a
        // missing view fails binding.
        view = Utils.findRequiredView(source, R.id.playlist, "field 'playlist' and method 'onPlaylist'");
        // castView fails if the found view is not a FloatingActionButton.
        target.playlist = Utils.castView(view, R.id.playlist, "field 'playlist'", FloatingActionButton.class);
        // The plain view is kept apart from the field so that unbind can clear the listener even
        // after target is released.
        playlistView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPlaylist(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MoreSongView target = this.target;
        // Clearing target first makes a repeated unbind throw instead of touching views that are
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.playlist = null;

        // Removing the listener drops the anonymous class that holds the fragment, so the fragment
        // is not kept alive through the view.
        playlistView.setOnClickListener(null);
        playlistView = null;

        super.unbind();
    }
}
