/*
 * Binds the settings toolbar from the inflated layout into the fragment and clears it again;
 * unbind may run only once after construction.
 */
package com.alpha.stream.ui.home.setting;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;

import com.alpha.stream.R;

import butterknife.internal.Utils;

public class SettingsFragment_ViewBinding implements Unbinder {

    private SettingsFragment target;

    public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
        this.target = target;

        // Throws if the layout has no R.id.toolbar or that view is not a Toolbar.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        SettingsFragment target = this.target;
        // A second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
    }
}
