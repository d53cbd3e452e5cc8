/*
 * Base popup menu that shows a list of ListItemModel rows next to an anchor view. The constructor
 * builds the themed content view, list, adapter and PopupWindow. showAt stores the offsets and
 * calls loadItems, which resolves the items (through fetchItems when isRemote is true, otherwise
 * the given list), loads them into the adapter on the main thread, and opens the window if it is
 * not already showing. A row click closes the window before forwarding to the listener, and
 * closing the window cancels any pending loads.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.alpha.stream.R;
import java.util.List;
import java.util.concurrent.Callable;

import rx.schedulers.Schedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscription;

public abstract class PopupListMenu<T extends ListItemModel> {
    private Context context;
    private PopupWindow popupWindow;
    private View contentView;

    private List<T> items;

    private ItemClickListener itemClickListener;

    /**
     * Holds both the outer load and the inner item subscription, and is cleared on every dismiss.
     */
    private CompositeSubscription disposables = new CompositeSubscription();

    private BaseClickableListAdapter<T, SongMenuAdapter.MenuViewHolder> adapter;

    /**
     * Extra pixel shifts added to the computed popup position.
     */
    private int offsetX = 0;
    private int offsetY = 0;

    public PopupListMenu(final Context context, List<T> items) {
        this.context = context;
        this.items = items;

        // The ListPopupMenu style is applied only when the context is not already a
        // ContextThemeWrapper; an Activity already is one, so it keeps its own theme.
        if (!(this.context instanceof ContextThemeWrapper)) {
            this.context = new ContextThemeWrapper(this.context, R.style.ListPopupMenu);
        }
        contentView = View.inflate(this.context, R.layout.layout_popup_list_menu, null);
        contentView.setFocusable(true);

        RecyclerView list = (RecyclerView) contentView.findViewById(android.R.id.list);
        // createAdapter and createLayoutManager run inside this constructor, before subclass
        // constructors assign their own fields, so overrides must not depend on those fields.
        adapter = createAdapter();
        list.setAdapter(adapter);
        list.setLayoutManager(createLayoutManager());
        adapter.setItemClickListener(new BaseClickableListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, Object song, ListItemModel item) {
                // Dismissing first means the listener runs with the popup already closed.
                if (popupWindow.isShowing()) popupWindow.dismiss();
                dispatchItemClick(view, song, item);
            }
        });

        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // clear unsubscribes everything but leaves the CompositeSubscription usable, so
                // the menu can be shown again.
                disposables.clear();
            }
        });
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false);
    }

    /**
     * getItems already returns the constructor's list here, because items is assigned before this
     * method is called.
     */
    protected BaseClickableListAdapter<T, SongMenuAdapter.MenuViewHolder> createAdapter() {
        return new SongMenuAdapter<>(getItems());
    }

    private void dispatchItemClick(View view, Object song, ListItemModel item) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, song, item);
        }
    }

    public void loadItems(final View anchor) {
        // fromCallable runs with no scheduler, so isRemote and fetchItems run on the calling
        // thread; only the returned observable is moved to the io thread, by subscribeItems.
        // Errors at either stage are ignored, which leaves the popup hidden.
        disposables.add(Observable
                .fromCallable(new Callable<Observable<List<T>>>() {
                    @Override
                    public Observable<List<T>> call() throws Exception {
                        if (isRemote()) {
                            return fetchItems(getItems());
                        } else {
                            return Observable.just(getItems());
                        }
                    }
                })
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onSuccess((Observable<List<T>>) o);
                    }

                    public void onSuccess(Observable<List<T>> listObservable) {
                        disposables.add(subscribeItems(anchor, listObservable));
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onError((Throwable) o);
                    }

                    public void onError(Throwable error) {

                    }
                }));
    }

    public void showAt(final View anchor, int offsetX, int offsetY) {
        // The offsets must be stored before loading, because the position is computed later, when
        // the items arrive.
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        loadItems(anchor);
    }

    protected int getOffsetX() {
        return this.offsetX;
    }

    protected int getOffsetY() {
        return this.offsetY;
    }

    public abstract Observable<List<T>> fetchItems(List<T> items);

    public abstract boolean isRemote();

    private Subscription subscribeItems(final View anchor, Observable<List<T>> items) {
        return items
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onSuccess((List<T>) o);
                    }

                    public void onSuccess(List<T> listItems) {
                        // Each load replaces the adapter's list, so a popup already on screen just
                        // refreshes its rows.
                        if (adapter != null) {
                            adapter.setItems(listItems);
                        }

                        if (popupWindow != null && !popupWindow.isShowing()) {
                            showPopupAnchoredTo(anchor, popupWindow.getContentView());
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onError((Throwable) o);
                    }

                    public void onError(Throwable error) {

                    }
                });
    }

    private void showPopupAnchoredTo(View anchor, View popupView) {
        if (popupView != null) {
            // Measuring with no constraints gives the popup's natural size, which is needed to
            // place it before it has ever been laid out.
            popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

            int w = popupView.getMeasuredWidth();
            int h = popupView.getMeasuredHeight();
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);

            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(dm);
            // An anchor in the lower half of the screen opens the popup above it, otherwise below,
            // and in both cases the popup's right edge lines up with the anchor's right edge.
            // Example: screen height 1920, anchor at (900, 1200) sized 60x40, popup 300x200. Since
            // 1200 > 960, it shows at x 900 - 300 + 60 = 660, y 1200 - 200 - 10 = 990.
            if (location[1] > dm.heightPixels / 2) {
                popupWindow.setAnimationStyle(R.style.AnimationPopupBottom);
                popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY,
                        location[0] - w + anchor.getWidth() + getOffsetX(),
                        location[1] - h - 10 + getOffsetY());
            } else {
                // Below the anchor, the popup's top edge starts at the anchor's bottom edge with
                // no extra gap.
                popupWindow.setAnimationStyle(R.style.AnimationPopupTop);
                popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY,
                        location[0] - w + anchor.getWidth() + getOffsetX(),
                        location[1] + anchor.getHeight() + getOffsetY());
            }
        }
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public List<T> getItems() {
        return items;
    }

    public interface ItemClickListener {
        void onItemClick(View view, Object song, ListItemModel item);
    }
}
