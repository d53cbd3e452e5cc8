/*
 * Connects a SongPairViewHolder to its inflated row. The constructor looks up each required view
 * by id, writes it into the holder's package-visible fields and then attaches the click listeners;
 * unbind reverses both steps. The layout must contain all ten ids, and unbind may be called only
 * once per instance.
 */
package com.alpha.stream.ui.common.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alpha.stream.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the six views of SongPairViewHolder and routes its four click targets to target.onClick,
 * which picks the action from the view id.
 */
public class SongPairViewHolder_ViewBinding implements Unbinder {
    private SongPairViewHolder target;
    /**
     * The four click views are kept here only so unbind can detach their listeners; the holder has
     * no fields for them.
     */
    private View hotLeftView;
    private View hotRightView;
    private View moreLeftView;
    private View moreRightView;

    public SongPairViewHolder_ViewBinding(final SongPairViewHolder target, View source) {
        this.target = target;

        View view;
        // Utils.findRequiredViewAsType throws if the id is absent or the view is not of the given
        // class, and the quoted text names the field in that error.
        target.thumbnailView = Utils.findRequiredViewAsType(source, R.id.item_thumbnail, "field 'thumbnailView'", ImageView.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'titleView'", TextView.class);
        target.channelTitleView = Utils.findRequiredViewAsType(source, R.id.first_desc, "field 'channelTitleView'", TextView.class);
        target.thumbnailView2 = Utils.findRequiredViewAsType(source, R.id.second_thumbnail, "field 'thumbnailView2'", ImageView.class);
        target.titleView2 = Utils.findRequiredViewAsType(source, R.id.second_title, "field 'titleView2'", TextView.class);
        target.channelTitleView2 = Utils.findRequiredViewAsType(source, R.id.second_desc, "field 'channelTitleView2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.hellos_hot_left, "method 'onClick'");
        hotLeftView = view;
        // DebouncingOnClickListener ignores further clicks until its re-enable runs on the main
        // thread, so a quick double tap yields one onClick. All four listeners pass the clicked
        // view through, and onClick switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }

        });
        view = Utils.findRequiredView(source, R.id.hellos_hot_right, "method 'onClick'");
        hotRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }

        });
        view = Utils.findRequiredView(source, R.id.hellos_more_left, "method 'onClick'");
        moreLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }

        });
        view = Utils.findRequiredView(source, R.id.hellos_more_right, "method 'onClick'");
        moreRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }

        });
    }

    @Override
    public void unbind() {
        SongPairViewHolder target = this.target;
        // The target is cleared first, so a second unbind fails fast with this exception instead
        // of touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.thumbnailView = null;
        target.titleView = null;
        target.channelTitleView = null;
        target.thumbnailView2 = null;
        target.titleView2 = null;
        target.channelTitleView2 = null;

        // Listeners are removed before the references are dropped, so the views no longer hold
        // callbacks into the holder.
        hotLeftView.setOnClickListener(null);
        hotLeftView = null;
        hotRightView.setOnClickListener(null);
        hotRightView = null;
        moreLeftView.setOnClickListener(null);
        moreLeftView = null;
        moreRightView.setOnClickListener(null);
        moreRightView = null;
    }

}
