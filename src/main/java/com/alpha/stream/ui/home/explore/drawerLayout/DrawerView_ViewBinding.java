/*
 * Connects a DrawerView to its inflated layout: it finds the four header and list views by id and
 * stores them in the target's fields. It then routes clicks on three views to the target's
 * onClick. unbind reverses all of this once and throws if it is called again.
 */
package com.alpha.stream.ui.home.explore.drawerLayout;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alpha.stream.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DrawerView_ViewBinding implements Unbinder {
    private DrawerView target;

    private View viewLayoutRight;

    private View viewIcon;

    private View viewBtnQuit;

    /**
     * Each lookup throws if its view is missing or has the wrong type; the quoted names appear in
     * that error message.
     */
    public DrawerView_ViewBinding(final DrawerView target, View source) {
        this.target = target;

        target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.lv_drawer_menu, "field 'listView'", ListView.class);
        viewLayoutRight = Utils.findRequiredView(source, R.id.layout_right, "method 'onClick'");
        // The click listeners are debounced, so repeated taps in quick succession reach onClick
        // only once.
        viewLayoutRight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        viewIcon = Utils.findRequiredView(source, R.id.icon, "method 'onClick'");
        viewIcon.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        viewBtnQuit = Utils.findRequiredView(source, R.id.btn_quit, "method 'onClick'");
        viewBtnQuit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        DrawerView target = this.target;
        // A second unbind fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, DrawerView code that uses these fields (listView in showInstallResult, for
        // example) sees null.
        target.photo = null;
        target.name = null;
        target.account = null;
        target.listView = null;

        viewLayoutRight.setOnClickListener(null);
        viewLayoutRight = null;
        viewIcon.setOnClickListener(null);
        viewIcon = null;
        viewBtnQuit.setOnClickListener(null);
        viewBtnQuit = null;
    }
}
