/*
 * Fills and releases the holder's RecyclerView field. The constructor finds the view by id in the
 * source view and assigns it, and unbind clears it.
 */
package com.alpha.stream.ui.common.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.alpha.stream.R;

import butterknife.internal.Utils;

public class GenresPopularsHolder_ViewBinding implements Unbinder {
    private GenresPopularsHolder target;

    public GenresPopularsHolder_ViewBinding(GenresPopularsHolder target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        GenresPopularsHolder target = this.target;
        // Target is nulled on the first call, so a second unbind throws instead of clearing the
        // field again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
