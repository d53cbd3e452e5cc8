/*
 * Adds the toolbar lookup to the list fragment binding. The parent's bindings are made first and
 * released last, and a missing or wrongly typed toolbar view throws.
 */
package com.alpha.stream.ui.common;

import android.support.v7.widget.Toolbar;
import android.view.View;

import com.alpha.common.widget.ListFragment_ViewBinding;
import com.alpha.stream.R;

import butterknife.internal.Utils;

public class BaseListItemFragment_ViewBinding extends ListFragment_ViewBinding {
  private BaseListItemFragment target;

  public BaseListItemFragment_ViewBinding(BaseListItemFragment target, View source) {
    super(target, source);

    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    BaseListItemFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    super.unbind();
  }
}
