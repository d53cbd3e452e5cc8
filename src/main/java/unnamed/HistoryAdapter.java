/*
 * Shows a list of strings in RecyclerView rows and passes row events upward. Each holder made in
 * onCreateViewHolder gets this adapter as its handler, so a holder's handleIntent call reaches the
 * listener given to the constructor, or returns false when that listener is null.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alpha.stream.R;
import com.alpha.stream.ui.home.search.history.HistoryViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryViewHolder> implements IntentHandler {

  /**
   * Starts empty, so getItemCount returns 0 before setItems runs; passing null to setItems would
   * make getItemCount throw.
   */
  private List<String> items = new ArrayList<>();

  private Context context;

  public IntentHandler listener;

  public HistoryAdapter(Context context, IntentHandler listener) {
    this.context = context;
    this.listener = listener;
  }

  public void setItems(List<String> items) {
    // Keeps the caller's list itself and redraws every row, so later edits to that list only show
    // after another notify.
    this.items = items;
    notifyDataSetChanged();
  }

  @Override public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view =
        LayoutInflater.from(context).inflate(R.layout.history_item_layout, parent, false);
    HistoryViewHolder viewHolder = new HistoryViewHolder(view);
    viewHolder.setListener(this);
    return viewHolder;
  }

  @Override public void onBindViewHolder(HistoryViewHolder holder, int position) {
    holder.bind(items.get(position));
  }

  @Override public int getItemCount() {
    return items.size();
  }

  @Override public boolean handleIntent(Intent intent, View view, Object data) {
    if (listener != null) {
      return listener.handleIntent(intent, view, data);
    }
    return false;
  }
}
