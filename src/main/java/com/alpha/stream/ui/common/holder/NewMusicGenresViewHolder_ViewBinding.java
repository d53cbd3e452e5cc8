/*
 * Fills the NewMusicGenresViewHolder's two thumbnail fields and two title fields from the item
 * layout. Debounced clicks on both container views go to the same onClick, which tells them apart
 * by view ID. The containers are kept in fields only so unbind can detach their listeners. Unbind
 * clears the holder's fields, removes both listeners, and throws if the binding was already
 * cleared.
 */
package com.alpha.stream.ui.common.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alpha.stream.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NewMusicGenresViewHolder_ViewBinding implements Unbinder {
  private NewMusicGenresViewHolder target;

  /**
   * First container; the holder maps its click to the new-this-week playlist.
   */
  private View view2131296427;

  /**
   * Second container; the holder maps its click to the popular playlist.
   */
  private View view2131296428;

  public NewMusicGenresViewHolder_ViewBinding(final NewMusicGenresViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.thumbnailView = Utils.findRequiredViewAsType(source, R.id.image, "field 'thumbnailView'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.thumbnailView2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'thumbnailView2'", ImageView.class);
    target.titleView2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'titleView2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.container, "method 'onClick'");
    view2131296427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.container2, "method 'onClick'");
    view2131296428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewMusicGenresViewHolder target = this.target;
    // Guards against a repeat call, since target is nulled right after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumbnailView = null;
    target.titleView = null;
    target.thumbnailView2 = null;
    target.titleView2 = null;

    view2131296427.setOnClickListener(null);
    view2131296427 = null;
    view2131296428.setOnClickListener(null);
    view2131296428 = null;
  }
}
