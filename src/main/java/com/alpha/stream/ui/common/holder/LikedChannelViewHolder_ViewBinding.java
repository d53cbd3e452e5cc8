/*
 * Assigns the holder's title, thumbnail, more and type views by id and sends play-view clicks
 * through a debouncing listener to onClick. The more view only gets a field here, with no
 * listener. unbind nulls the four fields, then detaches the play listener.
 */
package com.alpha.stream.ui.common.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alpha.stream.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LikedChannelViewHolder_ViewBinding implements Unbinder {
    private LikedChannelViewHolder target;

    private View playView;

    public LikedChannelViewHolder_ViewBinding(final LikedChannelViewHolder target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.thumbnail = Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'thumbnail'", ImageView.class);
        target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", ImageView.class);
        target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", ImageView.class);
        // The play view is held only for its listener and is never assigned to the holder.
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
        LikedChannelViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a repeated unbind throw.
        this.target = null;

        target.title = null;
        target.thumbnail = null;
        target.more = null;
        target.type = null;

        // Detached after the fields are cleared, through the reference kept here.
        playView.setOnClickListener(null);
        playView = null;
    }
}
