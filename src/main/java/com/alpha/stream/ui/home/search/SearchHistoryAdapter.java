/*
 * Shows a list of TypedListItem rows and picks a layout from each item's getType(). The clear type
 * gets the clear-all row, and any other type gets a keyword row, whose item is cast to
 * SearchKeyEntity when bound. The list is held by reference: setItems swaps it and redraws every
 * row, and a delete removes the item from that same list. Taps go to the Listener given at
 * construction.
 */
package com.alpha.stream.ui.home.search;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alpha.stream.R;
import com.alpha.stream.data.db.entity.SearchKeyEntity;
import com.alpha.stream.data.item.ClearSearchItem;

import java.util.List;

import unnamed.TypedListItem;

/**
 * Rows of saved search keywords (SearchKeyEntity) followed by one clear-all row (ClearSearchItem).
 * A keyword row reports a tap, a refine and a delete; the clear row reports clear-all.
 */
public class SearchHistoryAdapter<T extends TypedListItem> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list is not copied, so the removals done in KeywordViewHolder also change the caller's
     * list.
     */
    private List<T> items;
    private final Listener listener;

    public SearchHistoryAdapter(List<T> items, Listener listener) {
        this.items = items;
        this.listener = listener;
    }

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Only ClearSearchItem.LIST_SEARCH_CLEAR_ITEM gets the clear row.
        if (viewType == ClearSearchItem.LIST_SEARCH_CLEAR_ITEM) {
            return new ClearViewHolder(inflater.inflate(R.layout.search_history_clear_item, parent, false));
        }
        // Any other view type lands here, so every other item must be a SearchKeyEntity or the
        // cast in onBindViewHolder fails.
        return new KeywordViewHolder(inflater.inflate(R.layout.search_history_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The clear row has no data to bind.
        if (holder instanceof SearchHistoryAdapter.KeywordViewHolder) {
            ((KeywordViewHolder) holder).bind(((SearchKeyEntity) items.get(position)).getKeyName());
        }
    }

    /**
     * The four callbacks of both history screens; each gets the row's keyword.
     */
    public interface Listener {
        void onItemClicked(String keyword);

        void onItemRefine(String keyword);

        /**
         * Called after the row is gone from the list, so getItemCount() already counts without it.
         */
        void onItemDeleted(String keyword);

        void onClearAll();
    }

    class KeywordViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView title;
        /**
         * Holds the keyword from the last bind, so a click reports the text this row shows now.
         */
        private String keyword;

        KeywordViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.search_history_item_title);
            // The title, refine and delete views share one listener, and onClick tells them apart
            // by view id.
            title.setOnClickListener(this);
            itemView.findViewById(R.id.refine_search_history_item).setOnClickListener(this);
            itemView.findViewById(R.id.delete_search_history_item).setOnClickListener(this);
        }

        void bind(String keyword) {
            this.keyword = keyword;
            title.setText(keyword);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.refine_search_history_item) {
                listener.onItemRefine(keyword);
            } else if (v.getId() == R.id.delete_search_history_item) {
                // NO_POSITION comes back while the row is leaving the list, for instance on a
                // second delete tap during the removal. In that case the list is left as it is,
                // but the listener is still told.
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    items.remove(position);
                    // Later rows shift up. For example, deleting position 2 of 5 moves the rows at
                    // 3 and 4 to 2 and 3 and leaves a count of 4, all before onItemDeleted runs.
                    notifyItemRemoved(position);
                }
                listener.onItemDeleted(keyword);
            } else {
                // Any other view, which means the title, counts as a tap on the keyword.
                listener.onItemClicked(keyword);
            }
        }
    }

    class ClearViewHolder extends RecyclerView.ViewHolder {
        ClearViewHolder(View itemView) {
            super(itemView);
            itemView.findViewById(R.id.clear_search_history).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only reports the tap; emptying the list is left to the listener.
                    listener.onClearAll();
                }
            });
        }
    }
}
