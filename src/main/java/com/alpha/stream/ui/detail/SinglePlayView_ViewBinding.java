/*
 * Butter Knife binding that fills SinglePlayView's toolbar, title, subtitle, player container and
 * detail-page button from the inflated view. It also attaches debounced click listeners: a
 * subtitle tap runs watchOnYoutube and a detail-page tap runs detailPage. Both clickable views are
 * kept here so unbind can remove their listeners. Unlike DetailView's binding, this one has no
 * parent binding to delegate to.
 */
package com.alpha.stream.ui.detail;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alpha.stream.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SinglePlayView_ViewBinding implements Unbinder {
    private SinglePlayView target;
    private View subtitleView;
    private View detailPageView;

    public SinglePlayView_ViewBinding(final SinglePlayView target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // The subtitle serves both as a bound field and as the click target for watchOnYoutube.
        view = Utils.findRequiredView(source, R.id.subtitle, "field 'subtitle' and method 'watchOnYoutube'");
        target.subtitle = Utils.castView(view, R.id.subtitle, "field 'subtitle'", TextView.class);
        subtitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.watchOnYoutube(view);
            }
        });
        target.playerContainer = Utils.findRequiredViewAsType(source, R.id.player_container, "field 'playerContainer'", ViewGroup.class);
        // This id is where the fragment's bare @OnClick on detailPage gets its view.
        view = Utils.findRequiredView(source, R.id.detail_page, "field 'detailPage' and method 'detailPage'");
        target.detailPage = Utils.castView(view, R.id.detail_page, "field 'detailPage'", ImageButton.class);
        detailPageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.detailPage(view);
            }
        });
    }

    @Override
    public void unbind() {
        SinglePlayView target = this.target;
        // Calling unbind twice on the same binding throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.title = null;
        target.subtitle = null;
        target.playerContainer = null;
        target.detailPage = null;

        // The listeners are removed so the views no longer call back into a released fragment.
        subtitleView.setOnClickListener(null);
        subtitleView = null;
        detailPageView.setOnClickListener(null);
        detailPageView = null;
    }
}
