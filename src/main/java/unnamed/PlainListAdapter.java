/*
 * Popup menu over a fixed item list: isRemote returns false, and fetchItems returns null rather
 * than an Observable.
 */
package unnamed;

import android.content.Context;

import java.util.List;
import rx.Observable;

public class PlainListAdapter extends PopupListMenu<ListItemModel> {

    public PlainListAdapter(Context context, List<ListItemModel> items) {
        super(context, items);
    }

    @Override
    public boolean isRemote() {
        return false;
    }

    @Override
    public Observable<List<ListItemModel>> fetchItems(List<ListItemModel> listItemModels) {
        return null;
    }
}
