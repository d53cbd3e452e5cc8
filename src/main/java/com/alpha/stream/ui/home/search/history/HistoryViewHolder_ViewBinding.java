/*
 * Binds HistoryViewHolder's button and routes its clicks to onClick through a debouncing listener.
 * unbind removes the listener and clears the field, and may run only once.
 */
package com.alpha.stream.ui.home.search.history;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.alpha.stream.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HistoryViewHolder_ViewBinding implements Unbinder {
    private HistoryViewHolder target;

    /**
     * Kept so unbind can remove the click listener after the holder's field has been cleared.
     */
    private View view;

    public HistoryViewHolder_ViewBinding(final HistoryViewHolder target, View source) {
        this.target = target;

        // This local variable hides the field of the same name; the field is assigned explicitly
        // through this.view below.
        View view;
        view = Utils.findRequiredView(source, R.id.history_button, "field 'historyButton' and method 'onClick'");
        target.historyButton = Utils.castView(view, R.id.history_button, "field 'historyButton'", Button.class);
        this.view = view;
        // Quick repeated taps are merged into one, so a burst of taps sends a single search
        // intent.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HistoryViewHolder target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.historyButton = null;

        // The listener is removed from the stored view; once the field is cleared, later clicks no
        // longer reach the holder.
        view.setOnClickListener(null);
        view = null;
    }
}
