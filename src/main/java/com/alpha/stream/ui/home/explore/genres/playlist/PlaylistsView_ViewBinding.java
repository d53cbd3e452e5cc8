/*
 * Binds the playlist button of PlaylistsView to its field with Butter Knife and clears it again on
 * unbind.
 */
package com.alpha.stream.ui.home.explore.genres.playlist;

import com.alpha.stream.R;
import android.support.design.widget.FloatingActionButton;
import android.view.View;

import com.alpha.stream.ui.common.BaseListItemFragment_ViewBinding;

import butterknife.internal.Utils;

public class PlaylistsView_ViewBinding extends BaseListItemFragment_ViewBinding {
    private PlaylistsView target;

    public PlaylistsView_ViewBinding(PlaylistsView target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails if the layout has no R.id.playlist view or if that view is
        // not a FloatingActionButton.
        target.playlist = Utils.findRequiredViewAsType(source, R.id.playlist, "field 'playlist'", FloatingActionButton.class);
    }

    @Override
    public void unbind() {
        PlaylistsView target = this.target;
        // unbind may run only once; a second call throws because target was already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.playlist = null;

        super.unbind();
    }
}
