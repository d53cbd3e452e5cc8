/*
 * Base for paged list screens that builds a CompositeAdapter and a presenter. It forwards
 * lifecycle calls to the presenter and forwards loading, loaded and error callbacks to both the
 * adapter and the parent ListFragment. onActivityCreated must set the presenter before onRefresh,
 * onLoadMore or handleIntent run, because those call it without a null check. Each lifecycle step
 * records a status string, and whenever the presenter is missing the step reports those strings
 * with the device model as a "Crashlytics" analytics event. Loaded pages are rewritten so they end
 * in exactly one extra footer item.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alpha.common.widget.ListFragment;
import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.item.CommonBottomItem;
import com.alpha.stream.data.item.FakeSongForNextPlayer;
import com.alpha.stream.data.next.SongForNextPlayer;
import com.alpha.stream.ui.home.HomeActivity;

import java.util.List;
import java.util.Map;

/**
 * 列表的Fragment
 */

public abstract class BaseListFragment<P extends ControlContract.ControlView, T extends TypedListItem>
        extends ListFragment<T>
        implements IntentHandler, ControlContract.ControlPresenter<P, T> {
    /**
     * Last list passed to onLoaded, after its footer items were adjusted.
     */
    private List<T> items;
    private P presenter;
    /**
     * Each status starts as "no" and is replaced by the step's name once that step runs, so a
     * report shows which steps had happened.
     */
    private String createdStatus = "no";
    private String stoppedStatus = "no";
    private String startedStatus = "no";
    private String destroyedStatus = "no";
    private String presenterStatus = "no";
    private String onCreateStatus = "no";

    private String deviceModel = Build.MODEL;
    private String deviceName = Build.DEVICE;

    private EventTracker eventTracker = AnalyticsManager.getInstance();
    /* ListFragment的方法 */

    @Override
    protected RecyclerView.Adapter getAdapter() {
        // The parent's adapter is the one built by createAdapter, so this returns that same
        // CompositeAdapter.
        return getListAdapter();
    }

    /* Fragment的方法开始 */

    /**
     * Fragment的生命周期方法
     * Called when the fragment's activity has been created and this fragment's view hierarchy instantiated.
     *
     * @param savedInstanceState
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //1. 实例化Presenter
        setPresenter(createPresenter(savedInstanceState));
        // This is set only after setPresenter returns, so a report sent from inside setPresenter
        // still shows "no" in this slot.
        createdStatus = "create";
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    private String getType() {
        // The slots appear in the order onCreate, activity-created, presenter, start, stop,
        // destroy. Example after a normal start: the HomeActivity state and launch mode, then
        // "--oncreate:create:setPresenter:start:no:no:isAddtrueisDetachedfalse".
        return HomeActivity.lifecycleState + ":" + HomeActivity.launchMode
                + "--" + onCreateStatus + ":" + createdStatus + ":" + presenterStatus
                + ":" + startedStatus + ":" + stoppedStatus + ":" + destroyedStatus
                + ":isAdd" + isAdded() + "isDetached" + isDetached();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateStatus = "oncreate";
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart and onStop map to the presenter's onResume and onPause, so the presenter is
        // active for the whole started period.
        if (presenter != null) {
            presenter.onResume();
        } else {
            Map<String, String> args = new EventParams("Crashlytics");
            args.put("msg3", "start:" + getClass().getName() + getType());
            args.put("model", deviceModel);
            args.put("device", deviceName);
            eventTracker.track(args);
        }
        startedStatus = "start";

        // Asks the parent ListFragment to load more; whether a request is made is decided there.
        loadMoreIfNeeded();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (presenter != null) {
            presenter.onPause();
        } else {
            Map<String, String> args = new EventParams("Crashlytics");
            args.put("msg3", "stop:" + getClass().getName() + getType());
            args.put("model", deviceModel);
            args.put("device", deviceName);
            eventTracker.track(args);
        }
        stoppedStatus = "stop";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        } else {
            Map<String, String> args = new EventParams("Crashlytics");
            args.put("msg3", "destroy:" + getClass().getName() + getType());
            args.put("model", deviceModel);
            args.put("device", deviceName);
            eventTracker.track(args);
        }
        destroyedStatus = "destroy";
    }
    /* Fragment的方法结束 */

    /* ListFragment的方法开始 */

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return new CompositeAdapter<T>();
    }

    protected CompositeAdapter<T> getListAdapter() {
        // The cast holds because createAdapter always returns a CompositeAdapter.
        return (CompositeAdapter<T>) super.getAdapter();
    }

    @Override
    public void onRefresh() {
        // A refresh restarts from the first page (isNew true) with show state 0, while load-more
        // keeps the saved page token and passes show state 1.
        presenter.onStateChanged(true, 0);
    }

    @Override
    protected void onLoadMore() {
        presenter.onStateChanged(false, 1);
    }

    /**
     * 创建Presenter的工作是在子类中完成的，
     *
     * @param presenter
     */
    public void setPresenter(P presenter) {
        this.presenter = presenter;

        //4.Adapter注册监听器
        getListAdapter().addListener(this);
        // A null presenter is stored as it is and only reported, so later calls that use it
        // without a check will throw.
        if (presenter == null) {
            Map<String, String> args = new EventParams("Crashlytics");
            args.put("msg3", "setPresenter:" + getClass().getName() + getType());
            args.put("model", deviceModel);
            args.put("device", deviceName);
            eventTracker.track(args);
        }
        presenterStatus = "setPresenter";
    }

    protected abstract P createPresenter(Bundle savedInstanceState);
    /* ListFragment的方法结束 */

    /* ControlView的方法开始 */

    /**
     * 接收进度条的变化
     *
     * @param visible
     */
    @Override
    public void onLoading(boolean firstPage) {
        // The adapter is updated before the parent ListFragment, the same order used in onLoaded
        // and onError.
        getListAdapter().onLoading(firstPage);
        super.onLoading(firstPage);
    }

    /**
     * 数据加载成功, 处理数据，添加多余项
     *
     * @param data
     * @param firstPage
     * @param hasMore
     */
    @Override
    public void onLoaded(List<T> data, boolean firstPage, boolean hasMore) {
        // showState lets subclasses skip the footer logic based on the item count; null data skips
        // it and is passed on as null.
        if (data != null && showState(data.size())) {
            for (int i = 0; i < data.size(); i++) {
                // Earlier footer entries are stripped first, so the list never carries more than
                // one. Stepping i back after a removal keeps the next element from being skipped:
                // [song, fake, bottom] removes fake at 1, rechecks index 1, removes bottom, and
                // leaves [song].
                if (data.get(i).getType() == FakeSongForNextPlayer.LIST_FAKE_ITEM_SONG
                        || data.get(i).getType() == CommonBottomItem.LIST_COMMON_BOTTOM_ITEM) {
                    data.remove(i);
                    i--;
                }
            }
            // An empty page gets no footer.
            if (data.size() > 0) {
                // The first item's type picks the footer: a list headed by a Song gets a
                // FakeSongForNextPlayer built from that song's id, title and artist, and any other
                // list gets a CommonBottomItem. The raw List cast is needed because footer items
                // are not of type T. Example: [songA, songB] becomes [songA, songB, fake copy of
                // songA].
                if (data.get(0) instanceof Song) {
                    Song tempSong = (Song) data.get(0);
                    FakeSongForNextPlayer fakeSong = new FakeSongForNextPlayer();
                    fakeSong.snippet = new SongForNextPlayer.Snippet();
                    fakeSong.id = tempSong.getId();
                    fakeSong.snippet.title = tempSong.getTitle();
                    fakeSong.snippet.channelTitle = tempSong.getArtist();
                    fakeSong.snippet.thumbnails = new SongForNextPlayer.Thumbnails();
                    fakeSong.snippet.thumbnails.defaultThumbnail = new SongForNextPlayer.Thumbnail();
                    fakeSong.snippet.thumbnails.defaultThumbnail.url = tempSong.getArtist();
                    fakeSong.contentDetails = new SongForNextPlayer.ContentDetails();
                    ((List) data).add(fakeSong);
                } else {
                    ((List) data).add(new CommonBottomItem());
                }
            }
        }
        // The same list object, now edited in place, is kept and handed on, so the caller's list
        // changes too.
        items = data;
        //重设Adapter的数据
        getListAdapter().onLoaded(data, firstPage, hasMore);
        super.onLoaded(data, firstPage, hasMore);
    }

    /**
     * 数据加载失败
     *
     * @param throwable 失败原因
     * @param fresh
     */
    @Override
    public void onError(Throwable throwable, boolean firstPage) {
        //显示异常
        getListAdapter().onError(throwable, firstPage);
        super.onError(throwable, firstPage);
    }

    /* ControlView的方法结束 */
    /* IntentListener的方法开始 */

    /**
     * 监听Adapter事件: 此处的操作是在Adapter的onBindViewHolder中创建的ItemView上设置的
     *
     * @param intent
     * @param eventView
     * @param traceKey
     * @return
     */
    @Override
    public boolean handleIntent(Intent intent, View eventView, Object traceKey) {
        // Every intent is stamped with this screen's view name, overwriting any earlier value,
        // while playback_source is set to the view name only when the sender left it unset.
        String action = intent.getAction();
        intent.putExtra("viewName", getViewName());
        if (!intent.hasExtra("playback_source"))
            intent.putExtra("playback_source", getViewName());
        // This action is consumed here and never reaches the presenter.
        if ("retry_loading_next_page".equals(action)) {
            loadMoreIfNeeded();
            return true;
        }
        // Intents not handled above go to the presenter first, then to the parent ListFragment.
        if (presenter.handleIntent(intent, eventView, traceKey)) {
            return true;
        }
        return super.handleIntent(intent, eventView, traceKey);
    }
    /* IntentListener的方法结束 */

    @Override
    protected RecyclerView.LayoutManager createLayoutManager(Context context) {
        // Three spans with every item taking all three lay the list out as a single column.
        final GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        layoutManager.setSpanSizeLookup(//当前项占了几个Span
                new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        //这里需要强制性的指定当前我们项占了多少个Span
                        return 3;
                    }
                });
        return layoutManager;
    }


    /**
     * 根据数据条数判断是否需要处理底部的额外条目
     *
     * @param count
     * @return
     */
    protected boolean showState(int count) {
        // Returning false turns off footer handling in onLoaded for that item count.
        return true;
    }
}
