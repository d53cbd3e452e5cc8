/*
 * Shows saved search keys as a three-column grid, with a title that is hidden when there are none.
 * SearchKeyLoader is started in onViewCreated and delivers keys to onResult, which passes them to
 * the HistoryAdapter. Load errors and item callbacks are ignored here.
 */
package com.alpha.stream.ui.home.search.history;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alpha.stream.R;

import java.util.List;

import unnamed.BaseFragment;
import unnamed.HistoryAdapter;
import unnamed.ItemData;
import unnamed.SearchKeyLoader;
import unnamed.SearchKeysContract;

public class HistoryViewFragment extends BaseFragment implements SearchKeysContract.SearchKeysCallback<String> {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.history_title)
    TextView historyTitle;

    private SearchKeyLoader historyPresenter;
    private HistoryAdapter historyAdapter;
    private GridLayoutManager layoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_history_keys, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // This fragment is passed in as the loader's callback, so results come back through
        // onResult.
        historyPresenter = new SearchKeyLoader(getContext(), this);
        historyPresenter.loadSearchKeys();

        historyAdapter = new HistoryAdapter(getContext(), this);
        // Three keys per row.
        layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(historyAdapter);
    }

    @Override
    public void onResult(List<String> keyList) {
        // Null and empty results both hide the title. The adapter still gets the list as
        // delivered, null included.
        if (keyList == null || keyList.size() == 0) {
            historyTitle.setVisibility(View.GONE);
        } else {
            historyTitle.setVisibility(View.VISIBLE);
        }
        historyAdapter.setItems(keyList);
    }

    /**
     * Overridden only to call the base implementation, with the same arguments and result.
     */
    @Override
    public boolean handleIntent(Intent intent, View view, Object eventData) {
        return super.handleIntent(intent, view, eventData);
    }

    /**
     * Loader errors are ignored, so the title keeps its last visibility and the grid keeps its
     * items.
     */
    @Override
    public void onError(String s) {

    }

    @Override
    public void onSuccess(ItemData event, Object tag) {

    }

    @Override
    public void onError(ItemData event, Throwable e) {

    }

    @Override
    protected String getViewName() {
        // Used as the view name, but both tracking switches below return false.
        return "history view";
    }

    @Override
    protected boolean shouldTrackView() {
        return false;
    }

    @Override
    protected boolean shouldTrackStart() {
        return false;
    }
}
