/*
 * Immutable holder for one page of results: its items, a label and the token for the next page.
 * PageLoader treats a null or empty nextToken as the last page.
 */
package unnamed;

import java.util.List;

public class Page<T> {
    private final List<? extends T> items;
    private final String label;
    private final String nextToken;

    public Page(List<? extends T> items, String label, String nextToken) {
        this.items = items;
        this.label = label;
        this.nextToken = nextToken;
    }

    public List<? extends T> getItems() {
        return items;
    }

    public String getLabel() {
        return label;
    }

    public String getNextToken() {
        return nextToken;
    }
}
