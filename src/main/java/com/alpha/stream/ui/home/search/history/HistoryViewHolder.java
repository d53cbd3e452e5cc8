/*
 * Holds one history keyword as a button. Clicking it sends an "action_search_history_click" intent
 * carrying that keyword through handleIntent and logs a history search.
 */
package com.alpha.stream.ui.home.search.history;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alpha.stream.R;

import unnamed.BaseItemViewHolder;
import unnamed.SearchSongLogger;

public class HistoryViewHolder extends BaseItemViewHolder {
    @BindView(R.id.history_button)
    Button historyButton;
    private String historyKeyword;

    public HistoryViewHolder(View itemView) {
        super(itemView);
        // Binds historyButton and the onClick handler to this row's view.
        ButterKnife.bind(this, itemView);
    }

    public void bind(String keyword) {
        // The keyword is kept because holders are reused; a click always sends the keyword from
        // the latest bind. Before any bind it is null.
        this.historyKeyword = keyword;
        historyButton.setText(keyword);
    }

    @OnClick(R.id.history_button)
    public void onClick(View v) {
        Intent intent = new Intent("action_search_history_click");
        // The keyword travels in the "search_history_key" extra, and the clicked button is passed
        // as the source view.
        intent.putExtra("search_history_key", historyKeyword);
        handleIntent(intent, v, null);
        SearchSongLogger.logSearch("history_search");
    }
}
