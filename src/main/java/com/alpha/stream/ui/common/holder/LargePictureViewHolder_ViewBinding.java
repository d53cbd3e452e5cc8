/*
 * Assigns the holder's three view fields by id. It then attaches two debouncing click listeners,
 * on the play and more views, that both call the holder's single onClick, which tells them apart
 * by id. Both views are kept here so unbind can remove their listeners after clearing the fields.
 * A second unbind throws because target is nulled on the first.
 */
package com.alpha.stream.ui.common.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alpha.stream.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LargePictureViewHolder_ViewBinding implements Unbinder {
    private LargePictureViewHolder target;

    private View playView;

    private View moreView;

    public LargePictureViewHolder_ViewBinding(final LargePictureViewHolder target, View source) {
        this.target = target;

        View view;
        target.thumbnailView = Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'thumbnailView'", ImageView.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
        target.channelTitleView = Utils.findRequiredViewAsType(source, R.id.channel_title, "field 'channelTitleView'", TextView.class);
        // The local view is reused: first the play view, then the more view, each saved to its own
        // field before being replaced.
        view = Utils.findRequiredView(source, R.id.play, "method 'onClick'");
        playView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // This listener calls the same method as the play listener. The clicked view is passed
        // along so onClick can switch on its id.
        view = Utils.findRequiredView(source, R.id.more, "method 'onClick'");
        moreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        LargePictureViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.thumbnailView = null;
        target.titleView = null;
        target.channelTitleView = null;

        // Each listener is removed through its saved view, in the same order the listeners were
        // attached.
        playView.setOnClickListener(null);
        playView = null;
        moreView.setOnClickListener(null);
        moreView = null;
    }
}
