/*
 * This ButterKnife binding connects the search_submit view to WebSearchFragment.onClick and undoes
 * that link on unbind. The parent binding handles the views inherited from
 * SearchSuggestionFragment.
 */
package com.alpha.stream.ui.search;

import com.alpha.stream.R;
import android.view.View;

import com.alpha.stream.ui.home.search.SearchSuggestionFragment_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WebSearchFragment_ViewBinding extends SearchSuggestionFragment_ViewBinding {
  private WebSearchFragment target;

  private View clickView;

  public WebSearchFragment_ViewBinding(final WebSearchFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // This throws if the layout lacks search_submit, so the layout of the fragment must contain
    // it.
    view = Utils.findRequiredView(source, R.id.search_submit, "method 'onClick'");
    clickView = view;
    // The debouncing listener drops further taps until a reset it posts to the main thread has
    // run, so a burst of taps calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The anonymous listener holds the fragment, so detaching it drops that reference from the
    // view.
    clickView.setOnClickListener(null);
    clickView = null;

    super.unbind();
  }
}
