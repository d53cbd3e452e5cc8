/*
 * Looks up six views in the fragment's layout by id and stores them in the fragment's fields as
 * soon as the binding is constructed. unbind() later sets those same six fields back to null. The
 * binding keeps its target only until unbind() is called.
 */
package com.alpha.stream.ui.home.explore;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alpha.stream.R;

/**
 * Binds the views of ExploreTabsFragment's layout; WebExploreTabsFragment_ViewBinding adds its
 * own on top.
 */
public class ExploreTabsFragment_ViewBinding implements Unbinder {
  private ExploreTabsFragment target;

  public ExploreTabsFragment_ViewBinding(ExploreTabsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    // The quoted string names the field in that error.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.drawerPanel = Utils.findRequiredViewAsType(source, R.id.drawer_panel, "field 'drawerPanel'", LinearLayout.class);
    target.playerBar = Utils.findRequiredViewAsType(source, R.id.bottom_player_bar, "field 'playerBar'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    ExploreTabsFragment target = this.target;
    // A binding can be unbound only once, because the first call clears target and any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment holds no references to the views of its old layout.
    target.drawerLayout = null;
    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.drawerPanel = null;
    target.playerBar = null;
  }
}
