/*
 * Binds the four holder fields by id and makes the row both a field and the click target that
 * calls onContainerClicked through a debouncing listener. unbind clears all four fields, then
 * removes the row's listener through the reference kept here.
 */
package com.alpha.stream.ui.common.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alpha.stream.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ImportPlaylistViewHolder_ViewBinding implements Unbinder {
    private ImportPlaylistViewHolder target;

    private View rowView;

    public ImportPlaylistViewHolder_ViewBinding(final ImportPlaylistViewHolder target,
            View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.thumbnail = Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'thumbnail'", ImageView.class);
        // The row is looked up once as a plain View, then cast to FrameLayout for the field. The
        // same object receives the listener.
        view = Utils.findRequiredView(source, R.id.row, "field 'row' and method 'onContainerClicked'");
        target.row = Utils.castView(view, R.id.row, "field 'row'", FrameLayout.class);
        // Kept separately from target.row so the listener can still be removed after that field is
        // nulled in unbind.
        rowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onContainerClicked(v);
            }
        });
        // Bound after the listener is attached; all lookups finish inside the constructor, so this
        // order has no effect on clicks.
        target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", ImageView.class);
    }

    @Override
    public void unbind() {
        ImportPlaylistViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a repeated unbind throw.
        this.target = null;

        target.title = null;
        target.thumbnail = null;
        target.row = null;
        target.type = null;

        // The listener is removed through rowView, which is still set after target.row is cleared
        // above.
        rowView.setOnClickListener(null);
        rowView = null;
    }
}
