/*
 * Presents two child RecyclerView adapters as one list, leaving the position layout to subclasses
 * through toLocalPosition and toGlobalPosition. Binding, view types and ids are forwarded to
 * whichever child owns a global position, and each child's notifications come back through a
 * SubAdapterObserver carrying that child's index. Full and payload-free range changes are handled
 * here; payload changes, inserts, removes and moves go to protected hooks that throw unless a
 * subclass overrides them. onCreateViewHolder relies on getItemViewType having reported the type
 * first, which RecyclerView does for a position before creating its holder.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.ViewGroup;

public abstract class MergedAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final RecyclerView.Adapter<VH>[] adapters;
    /**
     * Scratch array reused by every mapping call to avoid allocating; each call overwrites it, so
     * read both slots before mapping another position.
     */
    private int[] positionBuffer;
    // view type -> index of the adapter that reported it
    private SparseIntArray viewTypeAdapters;

    public MergedAdapter(RecyclerView.Adapter<VH> adapter1, RecyclerView.Adapter<VH> adapter2) {
        this.adapters = new RecyclerView.Adapter[2];
        this.positionBuffer = new int[2];
        this.viewTypeAdapters = new SparseIntArray();
        this.adapters[0] = adapter1;
        this.adapters[1] = adapter2;
        // Stable ids are claimed only when both children have them, since getItemId returns the
        // owning child's id unchanged.
        this.setHasStableIds(adapter1.hasStableIds() && adapter2.hasStableIds());
        // The indexes 0 and 1 tell each observer which slot of adapters it reports for.
        adapter1.registerAdapterDataObserver(new SubAdapterObserver(0));
        adapter2.registerAdapterDataObserver(new SubAdapterObserver(1));
    }

    protected RecyclerView.Adapter getAdapter(int i) {
        return this.adapters[i];
    }

    protected void onItemRangeChanged(int adapterIndex, int positionStart, int itemCount, Object payload) {
        throw new RuntimeException("Not supported");
    }

    protected void onItemRangeInserted(int adapterIndex, int positionStart, int itemCount) {
        throw new RuntimeException("Not supported");
    }

    protected void onItemRangeRemoved(int adapterIndex, int positionStart, int itemCount) {
        throw new RuntimeException("Not supported");
    }

    protected void onItemMoved(int adapterIndex, int fromPosition, int toPosition, int itemCount) {
        throw new RuntimeException("Not supported");
    }

    @Override
    public VH onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        int adapterIndex = this.viewTypeAdapters.get(viewType, -1);
        if (adapterIndex < 0) {
            // Happens when a view type was never returned by getItemViewType, so no child is known
            // to own it.
            throw new IllegalStateException("viewType(" + viewType + ") not found");
        }
        return this.adapters[adapterIndex].onCreateViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(VH vh, int position) {
        int[] mapLocalPosition = this.toLocalPosition(position, this.positionBuffer);
        this.adapters[mapLocalPosition[0]].onBindViewHolder(vh, mapLocalPosition[1]);
    }

    @Override
    public int getItemViewType(int position) {
        int[] mapLocalPosition = this.toLocalPosition(position, this.positionBuffer);
        int itemViewType = this.adapters[mapLocalPosition[0]].getItemViewType(mapLocalPosition[1]);
        // Remembers which child reported this type; if both children use the same view type
        // number, the latest report wins and that child creates the holders for it.
        this.viewTypeAdapters.put(itemViewType, mapLocalPosition[0]);
        return itemViewType;
    }

    @Override
    public long getItemId(int position) {
        int[] mapLocalPosition = this.toLocalPosition(position, this.positionBuffer);
        return this.adapters[mapLocalPosition[0]].getItemId(mapLocalPosition[1]);
    }

    @Override
    public int getItemCount() {
        // Read fresh from both children each time, so the total follows them without extra
        // bookkeeping.
        return this.adapters[0].getItemCount() + this.adapters[1].getItemCount();
    }

    /**
     * Fills mappingBuffer with the adapter index and the position inside that adapter.
     */
    protected abstract int[] toLocalPosition(int position, int[] mappingBuffer);

    protected abstract int toGlobalPosition(int adapterIndex, int localPosition);

    class SubAdapterObserver extends RecyclerView.AdapterDataObserver {
        private final int adapterIndex;

        private SubAdapterObserver(int adapterIndex) {
            this.adapterIndex = adapterIndex;
        }

        @Override
        public void onChanged() {
            MergedAdapter.this.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // Example with PositionMappingAdapter and 3 rows in the first child: a change of 4
            // rows from local 2 in child 1 maps to global 5 and end 9, so 4 rows are reported
            // changed from position 5.
            int globalPosition = MergedAdapter.this.toGlobalPosition(this.adapterIndex, positionStart);
            int endGlobalPosition = MergedAdapter.this.toGlobalPosition(this.adapterIndex, positionStart + itemCount);
            MergedAdapter.this.notifyItemRangeChanged(globalPosition, endGlobalPosition - globalPosition);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            MergedAdapter.this.onItemRangeChanged(this.adapterIndex, positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            MergedAdapter.this.onItemRangeInserted(this.adapterIndex, positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            MergedAdapter.this.onItemRangeRemoved(this.adapterIndex, positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            MergedAdapter.this.onItemMoved(this.adapterIndex, fromPosition, toPosition, itemCount);
        }
    }
}
