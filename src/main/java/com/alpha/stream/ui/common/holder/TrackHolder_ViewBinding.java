/*
 * Binds TrackHolder's thumbnail and title views and routes taps on the hot target to its onClick
 * through a debouncing listener. unbind clears those fields and the listener, and it may run only
 * once.
 */
package com.alpha.stream.ui.common.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alpha.stream.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TrackHolder_ViewBinding implements Unbinder {
    private TrackHolder target;
    private View hotLeftView;

    public TrackHolder_ViewBinding(final TrackHolder target, View source) {
        this.target = target;

        View view;
        target.imageView = Utils.findRequiredViewAsType(source, R.id.item_thumbnail, "field 'imageView'", ImageView.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'textView'", TextView.class);
        // The click view is kept in hotLeftView because TrackHolder has no field for it, and
        // unbind needs it to remove the listener.
        view = Utils.findRequiredView(source, R.id.hellos_hot_left, "method 'onClick'");
        hotLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }

        });
    }

    @Override
    public void unbind() {
        TrackHolder target = this.target;
        // Nulling target before clearing the fields makes a repeated unbind throw instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.textView = null;

        hotLeftView.setOnClickListener(null);
        hotLeftView = null;
    }

}
