/*
 * Serializable list entry with an int type, required of every BaseListAdapter item.
 */
package unnamed;

import java.io.Serializable;

public interface TypedListItem extends Serializable {
    int getType();

}
