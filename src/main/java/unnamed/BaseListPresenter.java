/*
 * Presenter for paged lists. onStateChanged asks the subclass's fetchPage for one page, runs it on
 * a background executor, and reports loading, loaded or error back to the view on the main thread.
 * It keeps the next-page token between calls: a new load clears it and a load-more reuses it.
 * Intents are passed to a handler chosen at construction.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscription;

/**
 * 列表视图的Presenter
 */

public abstract class BaseListPresenter<V extends ControlContract.ControlPresenter, T extends TypedListItem> extends BasePresenter<V> implements ControlContract.ControlView {
    /**
     * Token returned with the last page. It is null before the first load and after a reset, and a
     * null or empty token makes the next request a first page.
     */
    private String nextPageToken;

    private IntentHandler listener;

    public BaseListPresenter(Context context, IntentHandler intentListener, V view) {
        super(view);
        // A Context that is itself an IntentHandler is used ahead of the explicit intentListener.
        if (context instanceof IntentHandler) {
            listener = (IntentHandler) context;
        } else if (intentListener != null) {
            listener = intentListener;
        }
    }

    public final void reloadPage(int showstate) {
        onStateChanged(true, showstate);
    }

    @Override
    public void onStateChanged(final boolean isNew, final int showstate) {
        if (isNew) {//加载新的数据
            nextPageToken = null;
        }
        // The token is captured before the async call so the callbacks judge firstPage by the
        // token this request used, not one a later call stored. Example: a load-more with token
        // "p2" reports firstPage false even if a refresh has reset the field in the meantime.
        final String token = nextPageToken;

        Observable<? extends Page<T>> observable = fetchPage(token, showstate);
        // A subclass that returns null cancels the load before any loading state is shown.
        if (observable == null) {
            return;
        }
        ((ControlContract.ControlPresenter) getView()).onLoading(TextUtils.isEmpty(token));
        Subscription disposable = observable
                .subscribeOn(ExecutorHolder.getExecutor()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onSuccess((Page<T>) o);
                    }

                    public void onSuccess(Page<T> result) {
                        // hasMore is true only when the page carries a non-empty next token, so an
                        // empty token ends paging.
                        nextPageToken = result.getNextToken();     //下一页的token
                        ((ControlContract.ControlPresenter) getView()).onLoaded(result.getItems(),//加载当前请求，下一页，显示状态
                                TextUtils.isEmpty(token), !TextUtils.isEmpty(nextPageToken));
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        onError((Throwable) o);
                    }

                    public void onError(Throwable throwable) {
                        Log.e("stream", "failed to load list: " + throwable);
                        ((ControlContract.ControlPresenter) getView()).onError(throwable, TextUtils.isEmpty(token));
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                    }
                });
        // The subscription joins the presenter's disposables so it can be cancelled along with
        // them.
        getDisposables().add(disposable);
    }

    @Override
    public boolean handleIntent(Intent intent, View v, Object obj) {
        if (listener != null) {
            return listener.handleIntent(intent, v, obj);
        }
        return false;
    }

    /**
     * 由子类实现的分页数据请求
     *
     * @param pageToken
     * @param showstate
     * @return
     */
    protected abstract Observable<? extends Page<T>> fetchPage(String pageToken, int showstate);
}
