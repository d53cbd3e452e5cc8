/*
 * Finds the thumbnail and title views by id and assigns them to the holder. It also attaches a
 * debouncing click listener on the play view that calls the holder's onClick. The play view is
 * kept here so unbind can detach that listener after the two fields are cleared.
 */
package com.alpha.stream.ui.common.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alpha.stream.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GenresSearchViewHolder_ViewBinding implements Unbinder {
    private GenresSearchViewHolder target;

    private View playView;

    public GenresSearchViewHolder_ViewBinding(final GenresSearchViewHolder target, View source) {
        this.target = target;

        View view;
        target.thumbnailView = Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'thumbnailView'", ImageView.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
        // The play view is only a click target and is never assigned to the holder, so this class
        // must hold the reference itself.
        view = Utils.findRequiredView(source, R.id.play, "method 'onClick'");
        playView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        GenresSearchViewHolder target = this.target;
        // Target is nulled on the first call, so a repeated unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.thumbnailView = null;
        target.titleView = null;

        // Detaching the listener drops its reference to the holder, which the listener captured as
        // a final local.
        playView.setOnClickListener(null);
        playView = null;
    }
}
