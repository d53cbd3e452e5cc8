/*
 * Destroyable listener for item actions, receiving actionRes, from, what, the generic view item
 * and a payload Bundle.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

public interface ItemEventListener extends DestroyableView {
    <T extends TypedListItem> void onItemAction(View actionRes, Object from, ListItemModel what, T view,
                                     Bundle payload);
}
