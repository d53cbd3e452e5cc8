/*
 * Joins a MixedListAdapter of items with a LoadMoreAdapter footer through PositionMappingAdapter,
 * and routes paging callbacks. Loaded items go to the item adapter, while loading, loaded and
 * error states all reach the footer.
 */
package unnamed;

import java.util.List;

public class CompositeAdapter<T extends TypedListItem> extends PositionMappingAdapter<BaseViewHolder<T>> implements LoadMoreCallback<T> {

    private final MixedListAdapter<T> itemAdapter;
    private final LoadMoreAdapter footerAdapter;

    public CompositeAdapter() {
        this(new MixedListAdapter<T>());
    }

    public CompositeAdapter(MixedListAdapter<T> itemAdapter) {
        super(itemAdapter, new LoadMoreAdapter<>());

        this.itemAdapter = itemAdapter;
        // Index 1 is the footer because it was the second adapter handed to super.
        footerAdapter = (LoadMoreAdapter) getAdapter(1);
    }

    public void addListener(IntentHandler intentHandler) {
        itemAdapter.setListener(intentHandler);
        footerAdapter.setListener(intentHandler);
    }

    @Override
    public void onLoading(boolean firstPage) {
        footerAdapter.onLoading(firstPage);
    }

    @Override
    public void onLoaded(List<T> items, boolean firstPage, boolean hasMore) {
        // The first page replaces the list and later pages append; the footer is told only after
        // the items are updated.
        if (firstPage) {
            itemAdapter.setItems(items);
        } else {
            itemAdapter.appendItems(items);
        }
        footerAdapter.onLoaded(items, firstPage, hasMore);
    }

    @Override
    public void onError(Throwable e, boolean firstPage) {
        footerAdapter.onError(e, firstPage);
    }
}
