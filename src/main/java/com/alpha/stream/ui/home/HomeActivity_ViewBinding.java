/*
 * The constructor assigns HomeActivity's two view fields from the source view and fails if either
 * id is missing or has another type; unbind sets them back to null.
 */
package com.alpha.stream.ui.home;

import com.alpha.stream.R;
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

    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", ViewGroup.class);
    target.splashContent = Utils.findRequiredViewAsType(source, R.id.splash_content, "field 'splashContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainContent = null;
    target.splashContent = null;
  }
}
