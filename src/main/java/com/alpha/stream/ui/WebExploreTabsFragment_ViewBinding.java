/*
 * Extends the explore tabs binding with the bottom player bar. The parent binding runs first, then
 * bottomPlayerBar is looked up and must exist as a ViewGroup.
 */
package com.alpha.stream.ui;

import com.alpha.stream.R;
import android.view.View;
import android.view.ViewGroup;

import com.alpha.stream.ui.home.explore.ExploreTabsFragment_ViewBinding;

import butterknife.internal.Utils;

public class WebExploreTabsFragment_ViewBinding extends ExploreTabsFragment_ViewBinding {
  private WebExploreTabsFragment target;

  public WebExploreTabsFragment_ViewBinding(WebExploreTabsFragment target, View source) {
    super(target, source);

    this.target = target;

    target.bottomPlayerBar = Utils.findRequiredViewAsType(source, R.id.bottom_player_bar, "field 'bottomPlayerBar'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    WebExploreTabsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This class's own field is cleared before super.unbind clears the inherited ones.
    target.bottomPlayerBar = null;

    super.unbind();
  }
}
