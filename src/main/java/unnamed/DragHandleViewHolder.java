package unnamed;

/**
 * A list row that can be dragged by its handle; told when its drag starts and ends.
 */
public interface DragHandleViewHolder {
    /**
     * No return value, so the row cannot refuse a drag.
     */
    void onDragStarted();

    void onDragFinished();
}
