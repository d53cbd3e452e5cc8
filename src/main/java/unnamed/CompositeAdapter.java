package unnamed;

import java.util.List;

/**
 * Joins the item list and a load-more footer; the footer is always child adapter 1.
 */
public class CompositeAdapter<T extends TypedListItem> extends PositionMappingAdapter<BaseViewHolder<T>> implements LoadMoreCallback<T> {

    private final MixedListAdapter<T> itemAdapter;
    private final LoadMoreAdapter footerAdapter;

    public CompositeAdapter() {
        this(new MixedListAdapter<T>());
    }

    public CompositeAdapter(MixedListAdapter<T> itemAdapter) {
        super(itemAdapter, new LoadMoreAdapter<>());

        this.itemAdapter = itemAdapter;
        footerAdapter = (LoadMoreAdapter) getAdapter(1);
    }

    public void addListener(IntentHandler intentHandler) {
        itemAdapter.setListener(intentHandler);
        footerAdapter.setListener(intentHandler);
    }

    @Override
    public void onLoading(boolean isLoading) {
        footerAdapter.onLoading(isLoading);
    }

    @Override
    public void onLoaded(List<T> items, boolean isFirstPage, boolean isEndPage) {
        // The first page replaces the items, later pages are appended, and the footer learns
        // whether more pages remain.
        if (isFirstPage) {
            itemAdapter.setItems(items);
        } else {
            itemAdapter.appendItems(items);
        }
        footerAdapter.onLoaded(items, isFirstPage, isEndPage);
    }

    @Override
    public void onError(Throwable e, boolean isLoadMore) {
        footerAdapter.onError(e, isLoadMore);
    }
}
