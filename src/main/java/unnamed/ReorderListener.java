package unnamed;

/**
 * Interface for adapters to get notified of item move/swipe.
 */
public interface ReorderListener {

    /**
     * Indicates that the item has moved from the specified {@code fromPosition} to the specified
     * {@code toPosition}.
     *
     * @param fromPosition The previous position of the selected item.
     * @param toPosition   The new position of the selected item.
     * @return {@code true} if the item was moved successfully. {@code false} otherwise.
     */
    boolean moveItem(int fromPosition, int toPosition);

    /**
     * Called when reordering the items stop
     */
    void onDragFinished();

    /**
     * Indicates that the item has be swiped from the specified {@code position}.
     * @param position The position of the item.
     */
    void onItemSwiped(int position);
}
