/*
 * Shows stored search keys in a single-span RecyclerView and routes row actions back to the search
 * screen. onViewCreated builds the presenter, injects searchRepository and finds the list, and
 * onActivityCreated asks the presenter for history. showHistory then builds a new adapter for each
 * result. Row clicks set the query on the AutoSearchFragment found under R.id.search_fragment,
 * deletes go straight to searchRepository, and clear-all goes through the presenter, whose
 * completion calls onHistoryCleared to reload.
 */
package unnamed;

import com.alpha.stream.R;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alpha.stream.data.db.entity.SearchKeyEntity;
import com.alpha.stream.data.item.ClearSearchItem;
import com.alpha.stream.ui.home.search.AutoSearchFragment;
import com.alpha.stream.ui.home.search.SearchHistoryAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryFragment extends Fragment implements SearchSuggestContract.View {

    private SearchHistoryAdapter<TypedListItem> historyAdapter;
    private RecyclerView historyRecyclerView;
    private SearchSuggestPresenter<SearchHistoryFragment> presenter;

    /**
     * The field is package-private so SearchHistoryInjector, in the same package, can assign it;
     * it stays null until inject runs in onViewCreated.
     */
    LocalDao searchRepository;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_history, container, false);
    }

    @Override
    public void onViewCreated(View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new SearchSuggestPresenter<>(this, getActivity());
        ((StreamAppComponent) ComponentLocator.locate(getContext().getApplicationContext())).inject(this);
        historyRecyclerView = (RecyclerView) view.findViewById(com.alpha.stream.R.id.search_history_recyclerview);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (null != presenter) {
            presenter.loadHistory();
        }
    }

    @Override
    public void showSuggestions(List<String> suggestions) {
    }

    @Override
    public void showHistory(List<SearchKeyEntity> data) {
        final GridLayoutManager manager = new GridLayoutManager(getContext(), 1, 1, false);
        historyRecyclerView.setLayoutManager(manager);
        List<TypedListItem> values;
        // For three stored keys the list gets four items, the last being a ClearSearchItem. A null
        // or empty result gives an empty list with no clear row.
        if (data != null && !data.isEmpty()) {
            values = new ArrayList(data);
            values.add(new ClearSearchItem());
        } else {
            values = new ArrayList();
        }
        historyAdapter = new SearchHistoryAdapter(values, new SearchHistoryAdapter.Listener() {
            @Override
            public void onItemClicked(String value) {
                // The value is then set on the AutoSearchFragment's searchView with true, which
                // submits the query as well as filling the box.
                SearchSongLogger.logSearch("history_search");
                ((AutoSearchFragment) getFragmentManager().findFragmentById(R.id.search_fragment)).searchView.setQuery(value, true);
            }

            // Uses false, so the value only fills the search box and is not submitted.
            @Override
            public void onItemRefine(String value) {
                ((AutoSearchFragment) getFragmentManager().findFragmentById(R.id.search_fragment)).searchView.setQuery(value, false);
            }

            @Override
            public void onItemDeleted(String searchKey) {
                // The delete runs directly in the click callback, not on the presenter's io
                // scheduler, and the reload that follows removes the row from view.
                searchRepository.deleteSearchKey(searchKey);
                if (null != presenter) {
                    presenter.loadHistory();
                }
            }

            @Override
            public void onClearAll() {
                // Completion arrives later through onHistoryCleared, which reloads the list.
                if (null != presenter) {
                    presenter.clearHistory();
                }
            }
        });
        historyAdapter.notifyDataSetChanged();
        historyRecyclerView.setAdapter(historyAdapter);
    }

    @Override
    public void onHistoryCleared() {
        if (null != presenter)
            presenter.loadHistory();
    }

}
