/*
 * Assigns the holder's thumbnail and title views by id and routes play-view clicks, through a
 * debouncing listener, to the holder's onClick, whose id check matches this view. unbind nulls the
 * fields and removes the listener from the stored play view.
 */
package com.alpha.stream.ui.common.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alpha.stream.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GenresViewHolder_ViewBinding implements Unbinder {
    private GenresViewHolder target;

    private View playView;

    public GenresViewHolder_ViewBinding(final GenresViewHolder target, View source) {
        this.target = target;

        View view;
        target.thumbnailView = Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'thumbnailView'", ImageView.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.play, "method 'onClick'");
        playView = view;
        // The listener holds the final target, so it keeps calling that holder until unbind
        // removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        GenresViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a second unbind throw.
        this.target = null;

        target.thumbnailView = null;
        target.titleView = null;

        playView.setOnClickListener(null);
        playView = null;
    }
}
