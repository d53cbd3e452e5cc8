/*
 * Extends the base list fragment's binding with CommonGridView's floating playlist button; the
 * base constructor binds the inherited views first.
 */
package com.alpha.stream.ui.home.explore.genres.common;

import android.support.design.widget.FloatingActionButton;
import android.view.View;

import com.alpha.stream.R;
import com.alpha.stream.ui.common.BaseListItemFragment_ViewBinding;

import butterknife.internal.Utils;

public class CommonGridView_ViewBinding extends BaseListItemFragment_ViewBinding {
  private CommonGridView target;

  public CommonGridView_ViewBinding(CommonGridView target, View source) {
    super(target, source);

    this.target = target;

    target.playlist = Utils.findRequiredViewAsType(source, R.id.playlist, "field 'playlist'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    CommonGridView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears its own field before calling super.unbind, so both levels release their views; a
    // second call throws.
    target.playlist = null;

    super.unbind();
  }
}
