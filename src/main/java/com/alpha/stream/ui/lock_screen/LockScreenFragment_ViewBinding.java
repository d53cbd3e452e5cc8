/*
 * Connects LockScreenFragment's bound fields to views under the given root and sends clicks on the
 * title to titleOnclick through a debouncing listener. Each required view lookup throws if the
 * view is missing. unbind reverses the binding and works only once.
 */
package com.alpha.stream.ui.lock_screen;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alpha.stream.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LockScreenFragment_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can remove the title's click listener.
     */
    private View titleView;
    private LockScreenFragment target;

    public LockScreenFragment_ViewBinding(final LockScreenFragment target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'titleOnclick'");
        target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
        this.titleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.titleOnclick(clicked);
            }
        });
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
        target.playerContainer = Utils.findRequiredViewAsType(source, R.id.playerContainer, "field 'playerContainer'", ViewGroup.class);
    }

    /**
     * Clearing target first makes a second call throw "Bindings already cleared." before any field
     * is touched.
     */
    @Override
    public void unbind() {
        LockScreenFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.title = null;
            target.time = null;
            target.date = null;
            target.playerContainer = null;
            this.titleView.setOnClickListener(null);
            this.titleView = null;
        }
    }
}
