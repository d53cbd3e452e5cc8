/*
 * Butter Knife binding that fills FloatPlaybackWindow's playerContainer from the inflated view and
 * clears it again on unbind. A second unbind on the same binding throws.
 */
package com.alpha.stream.ui.float_playback;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;

import com.alpha.stream.R;

import butterknife.internal.Utils;

public class FloatPlaybackWindow_ViewBinding implements Unbinder {
    private FloatPlaybackWindow target;

    public FloatPlaybackWindow_ViewBinding(FloatPlaybackWindow target, View source) {
        this.target = target;

        target.playerContainer = Utils.findRequiredViewAsType(source, R.id.playerContainer, "field 'playerContainer'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        FloatPlaybackWindow target = this.target;
        // target is set to null on the first unbind, so a repeat call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.playerContainer = null;
    }
}
