package unnamed;

/**
 * Marks a list item that comes from the local database rather than from the network.
 */
public interface LocalItem {
}
