package com.alpha.stream.ui.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds HomeActivity's main and splash containers.
 */
public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    target.mainContent = Utils.findRequiredViewAsType(source, 2131296387, "field 'mainContent'", ViewGroup.class);
    target.splashContent = Utils.findRequiredViewAsType(source, 2131296588, "field 'splashContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainContent = null;
    target.splashContent = null;
  }
}
