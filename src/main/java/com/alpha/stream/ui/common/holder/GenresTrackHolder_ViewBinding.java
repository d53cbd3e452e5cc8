/*
 * Assigns the holder's RecyclerView from the source view by id and nulls it on unbind.
 */
package com.alpha.stream.ui.common.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.alpha.stream.R;

import butterknife.internal.Utils;

public class GenresTrackHolder_ViewBinding implements Unbinder {
    private GenresTrackHolder target;

    public GenresTrackHolder_ViewBinding(GenresTrackHolder target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        GenresTrackHolder target = this.target;
        // Target is nulled first, so a repeated unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
