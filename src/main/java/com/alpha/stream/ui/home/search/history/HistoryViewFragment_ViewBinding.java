/*
 * Binds HistoryViewFragment's grid and title from the inflated layout and clears them on unbind.
 * No listeners are involved.
 */
package com.alpha.stream.ui.home.search.history;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alpha.stream.R;

import butterknife.internal.Utils;

public class HistoryViewFragment_ViewBinding implements Unbinder {
	private HistoryViewFragment target;

	public HistoryViewFragment_ViewBinding(HistoryViewFragment target, View source) {
		this.target = target;

		// A missing view or one of the wrong type throws at once, here rather than later in the
		// fragment.
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
		target.historyTitle = Utils.findRequiredViewAsType(source, R.id.history_title, "field 'historyTitle'", TextView.class);
	}

	@Override
	public void unbind() {
		HistoryViewFragment target = this.target;
		// unbind may run only once; a second call finds no target and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.recyclerView = null;
		target.historyTitle = null;
	}
}
