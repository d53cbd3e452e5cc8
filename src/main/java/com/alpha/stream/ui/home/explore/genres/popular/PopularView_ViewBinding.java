/*
 * Binds the toolbar and the playlist button of PopularView with Butter Knife and clears both
 * fields on unbind.
 */
package com.alpha.stream.ui.home.explore.genres.popular;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.alpha.common.widget.ListFragment_ViewBinding;
import com.alpha.stream.R;

import butterknife.internal.Utils;

public class PopularView_ViewBinding extends ListFragment_ViewBinding {
    private PopularView target;

    public PopularView_ViewBinding(PopularView target, View source) {
        super(target, source);

        this.target = target;

        // Both views are required; if either id is missing or has the wrong type, binding fails
        // right away.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.actionButton = Utils.findRequiredViewAsType(source, R.id.playlist, "field 'actionButton'", FloatingActionButton.class);
    }

    @Override
    public void unbind() {
        PopularView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a second unbind throw instead of clearing the fields again.
        this.target = null;

        target.toolbar = null;
        target.actionButton = null;

        // The base binding releases its own views after this class's fields are cleared.
        super.unbind();
    }
}
