/*
 * Hosts the floating-panel detail screen for the media that is playing: it inflates the layout,
 * binds its views, builds a PlaybackControllerViewImpl and PlaybackPresenter pair wired to the
 * injected LocalDao, and creates the play queue holder after the first global layout pass.
 * Metadata pushed through setMetadata updates the title, subtitle and queue highlight. Clicks,
 * queue actions and popup-menu actions funnel into handleIntent, which turns an action string into
 * a playback command, an activity launch, a popup menu or a queue edit. The presenter connects on
 * attach or when the view becomes visible, and is torn down on hide or detach. release must be
 * called separately to unbind the views and drop the skin registration.
 */
package com.alpha.stream.ui.float_playback.detail;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alpha.common.widget.ColoringImageButton;
import com.alpha.stream.R;
import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.SongParcelable;
import com.alpha.stream.data.item.FakeSongForNextPlayer;
import com.alpha.stream.data.item.LocalHistorySong;
import com.alpha.stream.data.item.LocalSong;
import com.alpha.stream.data.next.SongForNextPlayer;
import com.alpha.stream.ui.common.RedPointImageView;
import com.alpha.stream.ui.common.playback.PlaybackControllerViewImpl;
import com.alpha.stream.ui.home.HomeActivity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import unnamed.SkinResources;
import unnamed.SkinManager;
import unnamed.ColorStateResult;
import rx.Observable;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;
import unnamed.ComponentLocator;
import unnamed.CommonPopupMenuLogger;
import unnamed.EventParams;
import unnamed.AnalyticsManager;
import unnamed.EventTracker;
import unnamed.NewUserOpenViewLogger;
import unnamed.ItemData;
import unnamed.DataSource;
import unnamed.IntentHandler;
import unnamed.SongActions;
import unnamed.SongActionsImpl;
import unnamed.DestroyableView;
import unnamed.AppUtils;
import unnamed.ScreenUtils;
import unnamed.NetworkUtils;
import unnamed.Preferences;
import unnamed.ResourceUtil;
import unnamed.TimeFormatter;
import unnamed.StreamApplication;
import unnamed.StreamAppComponent;
import unnamed.LocalDao;
import unnamed.MediaUris;
import unnamed.PlaybackControllerWrapper;
import unnamed.PlaybackCommands;
import unnamed.StoreNavigator;
import unnamed.ListItemModel;
import unnamed.PopupListMenu;
import unnamed.LikeToggleAdapter;
import unnamed.ItemEventListener;
import unnamed.PlaybackPresenter;
import unnamed.PlaybackView;
import unnamed.DetailViewContract;
import unnamed.BannerViewHolder;
import unnamed.VideoOpener;
import unnamed.PlaylistActionHandler;

/**
 * 浮层列表播放状态主界面
 */
public class DetailView extends FrameLayout implements DataSource, DataSource.Listener, IntentHandler, DestroyableView, PlaybackView<PlaybackPresenter> {
    /**
     * Read in initView right after the component inject call and handed to the playback controller
     * as its local data source.
     */
    public LocalDao playerCallback;

    @BindView(R.id.player_container)
    ViewGroup playerContainer;
    @BindView(R.id.bottom_layout)
    ViewGroup bottomLayout;
    @BindView(R.id.sub_title)
    TextView subTitle;
    @BindView(R.id.title)
    TextView title;
    /**
     * Receives this view when the lock-screen action runs; while it is null, that notification is
     * skipped.
     */
    private OnChangeViewListener changeViewListener;
    @BindView(R.id.more_operate)
    ImageButton moreOperate;

    @BindView(R.id.go_lock_play)
    RedPointImageView goLockPlay;

    @BindView(R.id.search_button)
    FloatingActionButton searchButton;

    @BindView(R.id.liked_song)
    ColoringImageButton likedSong;
    @BindView(R.id.hd_button)
    ColoringImageButton hdButton;
    @BindView(R.id.playback_controller)
    LinearLayout playback_controller;

    @BindView(R.id.shuffle_pattern)
    ColoringImageButton shufflePattern;
    @BindView(R.id.loop_pattern)
    ColoringImageButton loopPattern;

    /**
     * Returned by ButterKnife.bind in initView and used in release(); it is nulled there because
     * unbinding a second time throws.
     */
    private Unbinder unbinder;

    // 订阅集合
    private CompositeSubscription subscriptions = new CompositeSubscription();

    private PlaybackControllerViewImpl<DetailView> playbackController;
    /**
     * Connected to the media browser on attach and whenever the view becomes visible while
     * disconnected, destroyed when hidden, and set to null on detach.
     */
    private PlaybackPresenter<PlaybackControllerViewImpl> presenter;
    private EventTracker analytics = AnalyticsManager.getInstance();

    /**
     * Host-supplied callback; while it is null the search click does nothing beyond clearing its
     * animation flag, and the other callers skip only the callback step.
     */
    private DetailViewContract floatViewCallback;

    /**
     * Listener list handed to PlaylistActionHandler; initView puts this view in it first, and
     * detach clears it and sets it to null.
     */
    private List<Listener> listeners = new ArrayList<>();
    /**
     * Exists only between the first global layout pass and detach, so the uses in setMetadata and
     * onVisibilityChanged check it for null.
     */
    private BannerViewHolder playQueue;
    /**
     * Runs popup-menu item actions; it is released and nulled on detach, and the menu click
     * listeners skip the action once it is null.
     */
    private ItemEventListener actionHandler;

    /**
     * Remembers the last listener given to addOnLayoutChangeListener, so onVisibilityChanged can
     * re-attach it and replay the current bounds when shown, and detach it when hidden.
     */
    private View.OnLayoutChangeListener layoutChangeListener;

    /**
     * Shared by every popup menu this view builds.
     */
    private SongActions actionHelper;

    /**
     * Builds the queue holder only once the view tree has been laid out, then unregisters itself
     * so it runs a single time.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            playQueue = new BannerViewHolder(DetailView.this);
            getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    };
    /**
     * Starts as the literal text "null" rather than a null reference, so the first real media id
     * always counts as a change.
     */
    private String currentMediaId = "null";

    public void setPresenter(PlaybackPresenter presenter) {

    }

    /**
     * Updates the header only when the media id changes, so repeated metadata for the same item
     * does not reset the texts; null metadata is ignored. Example: starting from "null", id A sets
     * the title and subtitle, a second A is skipped, and then B updates them again.
     */
    @Override
    public void setMetadata(MediaMetadataCompat metadata) {
        if (metadata != null) {
            String mediaId = metadata.getString("android.media.metadata.MEDIA_ID");
            if (!TextUtils.equals(currentMediaId, mediaId)) {
                currentMediaId = mediaId;
                title.setText(metadata.getText("android.media.metadata.DISPLAY_TITLE"));
                subTitle.setText(metadata.getText("android.media.metadata.DISPLAY_SUBTITLE"));
                // Before the first layout pass the queue holder does not exist yet; in that case
                // only the texts change and no queue row is highlighted.
                if (playQueue != null) {
                    playQueue.setPlayingMediaId(metadata.getString("android.media.metadata.MEDIA_ID"));
                }
            }
        }
    }

    @Override
    public void setProgress(float position, float duration) {

    }

    @Override
    public void setPlaybackState(PlaybackStateCompat state) {

    }

    public interface OnChangeViewListener {
        void onChangeView(View v);
    }

    public DetailView(Context context) {
        this(context, null);
    }

    public DetailView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * Every constructor ends here, so initView runs once per instance.
     */
    public DetailView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Order matters: the views must be bound before the controller is built on the root and before
     * the tint, size and skin steps touch the bound fields. The injected callback must be in place
     * before the controller receives it.
     */
    private void initView() {

        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_float_detail, this);
        // Fills the @BindView fields and attaches the click handlers through
        // DetailView_ViewBinding; every later step here depends on those fields.
        unbinder = ButterKnife.bind(this, rootView);

        ((StreamAppComponent) ComponentLocator.getComponent(getContext().getApplicationContext())).inject(this);

        // The controller and presenter reference each other: the presenter receives the controller
        // at construction, and the controller receives the presenter through setController.
        playbackController = new PlaybackControllerViewImpl<>(this, rootView, "Detail", -1);
        presenter = new PlaybackPresenter<>(getContext(), playbackController);
        playbackController.setLocalDataSource(playerCallback);
        playbackController.setController(presenter);
        playbackController.setTimeTextColorRes(R.color.playback_progress);
        // 标题加下划线
        title.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);

        // The list starts with this view itself, so the view is among the listeners handed to the
        // action handler.
        listeners.add(this);

        actionHelper = new SongActionsImpl(getContext());

        // The lock-screen red dot defaults to shown and stays shown until the goto_lockscreen
        // action clears this preference.
        if(Preferences.getBoolean("show_red_point_in_lock_screen", true) && goLockPlay != null) {
            goLockPlay.setShow(true);
            goLockPlay.setType(getContext().getString(R.string.lock_red_point));
        }

        actionHandler = new PlaylistActionHandler(getContext(), this, listeners);

        // The search hint animation plays on each construction until goSearch clears this
        // preference the first time.
        if(Preferences.getBoolean("show_search_detail_animation", true)) {
            startSearchAnimation();
        }
        actionHandler = new PlaylistActionHandler(getContext(), this, listeners);

        // All four toggle buttons share the same tint resource.
        if (likedSong != null) likedSong.setColoringResource(true, R.color.detail_toggle_tint);
        if (hdButton != null) hdButton.setColoringResource(true, R.color.detail_toggle_tint);
        if (shufflePattern != null) shufflePattern.setColoringResource(true, R.color.detail_toggle_tint);
        if (loopPattern != null) loopPattern.setColoringResource(true, R.color.detail_toggle_tint);

        //初始化播放器尺寸
        WindowManager windowManager = (WindowManager) StreamApplication.getAppContext().getSystemService(Context.WINDOW_SERVICE);
        if ((windowManager != null) && (windowManager.getDefaultDisplay() != null)) {
            int w = windowManager.getDefaultDisplay().getWidth();
            // Sizes the player as a 16:9 box across the full display width. For example, a 1080 px
            // wide display gives 1080*9/16 = 607 px, because integer division drops the .5. The
            // width of -1 is MATCH_PARENT.
            int h = w * 9/16;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, h);
            playerContainer.setLayoutParams(params);
        }
        // Registers the search button so that theme changes re-tint it through SearchIconTinter;
        // release unregisters it.
        SkinManager.getInstance().register(searchButton, new SearchIconTinter());

        if ("web".equals("red")) {
            goLockPlay.setVisibility(GONE);
        }

    }

    /**
     * Alternates a grow and a shrink animation on the search button by having each one's end
     * callback start the other. The counter rises only after a shrink ends, so the sequence is
     * grow, shrink, grow, shrink, grow. At the final grow's end the counter is 2 and nothing more
     * starts.
     */
    private void startSearchAnimation() {
        final Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.search_hint_grow);
        searchButton.startAnimation(animation);
        final Animation nextAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.search_hint_shrink);
        // A one-element array lets both anonymous listeners share and change one counter held in a
        // final local.
        final int[] playCount = {0};
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (playCount[0] < 2) {
                    searchButton.startAnimation(nextAnimation);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        nextAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation finishedAnimation) {

            }

            @Override
            public void onAnimationEnd(Animation finishedAnimation) {
                if (playCount[0] < 2) {
                    searchButton.startAnimation(animation);
                    playCount[0]++;
                }
            }

            @Override
            public void onAnimationRepeat(Animation finishedAnimation) {

            }
        });
    }

    public void setFloatViewCallBack(DetailViewContract floatViewCallback) {
        this.floatViewCallback = floatViewCallback;
    }

    /**
     * Showing reconnects the presenter if it is not connected, resumes the queue holder,
     * re-attaches the saved layout listener and logs an open-view event. GONE and INVISIBLE both
     * tear down the presenter and detach that listener. Android also calls this when an ancestor's
     * visibility changes, not only this view's.
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        switch (visibility) {
            case VISIBLE:
                if (presenter != null && !presenter.isConnected()) {
                    presenter.connectBrowser().subscribe();
                }
                if (playQueue != null) {
                    playQueue.onShow();
                }
                if (layoutChangeListener != null) {
                    if (playerContainer != null) {
                        playerContainer.addOnLayoutChangeListener(layoutChangeListener);
                    }
                    // Replays the current bounds as both the new and the old values, so the
                    // listener can size itself at once without waiting for a real layout change.
                    layoutChangeListener.onLayoutChange(playerContainer, playerContainer.getLeft(), playerContainer.getTop(),
                            playerContainer.getRight(), playerContainer.getBottom(), playerContainer.getLeft(), playerContainer.getTop(),
                            playerContainer.getRight(), playerContainer.getBottom());
                }
                Map<String, String> event = new EventParams("OpenView_v2");
                event.put("viewName", "Detail");
                analytics.track(event);
                // The extra new-user log is sent only when AppUtils.isCheckDue reports true.
                if (AppUtils.isCheckDue(StreamApplication.getAppContext())) {
                    NewUserOpenViewLogger.logOpenView("Detail");
                }
                break;
            case GONE:
            case View.INVISIBLE:
                // Hiding destroys the presenter rather than pausing it; the VISIBLE branch
                // reconnects it once it reports not connected.
                if (presenter != null) {
                    presenter.onDestroy();
                }
                if (layoutChangeListener != null) {
                    playerContainer.removeOnLayoutChangeListener(layoutChangeListener);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Connects the presenter on each attach while it still exists; the observable is subscribed
     * without handlers.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (presenter != null) {
            presenter.connectBrowser().subscribe();
        }
    }

    /**
     * Tears down what initView created, except the view bindings and the skin registration, which
     * release() handles. Each field is nulled after it is released, so after detach the presenter
     * is null and a later attach does not reconnect.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(presenter != null) {
            presenter.onDestroy();
            presenter.onPause();
            presenter = null;
        }
        if(playbackController != null) {
            playbackController.clearListeners();
            playbackController.onDestroy();
            playbackController = null;
        }
        if(globalLayoutListener != null) {
            globalLayoutListener = null;
        }

        if(playQueue != null) {
            playQueue.release();
            playQueue = null;
        }
        if(listeners != null) {
            listeners.clear();
            listeners = null;
        }
        if (subscriptions != null) {
            subscriptions.clear();
            subscriptions = null;
        }
        if (actionHandler != null) {
            actionHandler.release();
            actionHandler = null;
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        } else if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
        }
    }

    public void setOnChangeViewListener(OnChangeViewListener listener) {
        changeViewListener = listener;
    }

    /**
     * Overrides the View method so outside listeners follow the player container's layout rather
     * than this whole view, and keeps one reference for onVisibilityChanged. A second add replaces
     * the saved reference, while both listeners stay attached to the container.
     */
    @Override
    public void addOnLayoutChangeListener(OnLayoutChangeListener listener) {
        playerContainer.addOnLayoutChangeListener(listener);
        layoutChangeListener = listener;
    }

    /**
     * Clears the saved reference whatever listener is passed, even one other than the saved one.
     */
    @Override
    public void removeOnLayoutChangeListener(OnLayoutChangeListener listener) {
        playerContainer.removeOnLayoutChangeListener(listener);
        layoutChangeListener = null;
    }

    /**
     * Routes the click through handleIntent so it shares the goto_lockscreen path; the analytics
     * call is wrapped so that a logging failure does not affect the click.
     */
    @OnClick(R.id.go_lock_play)
    public void goLockPlay(View v) {
        Intent gotoLockscreen = new Intent("goto_lockscreen");
        handleIntent(gotoLockscreen, null, null);

        try {
            CommonPopupMenuLogger.logAction("Detail", ResourceUtil.getStringInEnglish(getContext(), R.string.lock_screen));
        } catch (Exception e) {
        }
    }

    @OnClick(R.id.search_button)
    public void goSearch(View v) {
        // The hint flag is cleared first, so the animation stops on later constructions even when
        // no callback is set.
        Preferences.putBoolean("show_search_detail_animation", false);
        if (floatViewCallback != null) {
            // Calls showError on the host before launching the home screen in search mode;
            // NEW_TASK is set because a view's context may not be an activity.
            floatViewCallback.showError();
            Intent intent = new Intent(getContext(), HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("goto_search");
            intent.putExtra("enter_source", "DetailView#search");
            StoreNavigator.startIntent(getContext(), intent);
            try {
                CommonPopupMenuLogger.logAction("Detail", "Detail:" + ResourceUtil.getStringInEnglish(getContext(), R.string.action_search));
            } catch (Exception e) {
            }
        }
    }

    /**
     * Builds a song from the presenter's current controller state and shows a six-item menu for
     * it. The presenter must still be set, which means this must run before detach. Each time the
     * items are fetched, the feedback item's checked state is read from the feedback red-point
     * preference.
     */
    @OnClick(R.id.more_operate)
    public void onClickMoreOperate(View v) {
        final Song song = buildFakeSong(new PlaybackControllerWrapper(presenter.getMediaController(), "Detail"));
        List<ListItemModel> actions = new LinkedList<>();

        actions.add(new ListItemModel(R.string.popup_menu_like_song, R.mipmap.ic_like));
        actions.add(new ListItemModel(R.string.popup_menu_share_now, R.mipmap.ic_share));
        actions.add(new ListItemModel(R.string.popup_menu_watch_on_youtube, R.mipmap.ic_youtube));
        actions.add(new ListItemModel(R.string.choose_playlist, R.mipmap.ic_add_playlist));
        actions.add(new ListItemModel(R.string.popup_menu_full_screen, R.mipmap.ic_full_screen));
        actions.add(new ListItemModel(R.string.popup_menu_feedback, R.mipmap.ic_feedback));

        PopupListMenu<ListItemModel> menu = new LikeToggleAdapter(getContext(), actions, actionHelper, song) {
            @Override
            public Observable<List<ListItemModel>> fetchItems(final List<ListItemModel> items) {
                return super.fetchItems(items).map(new Func1<List<ListItemModel>, List<ListItemModel>>() {
                    @Override
                    public List<ListItemModel> call(List<ListItemModel> listItemModels) {
                        // A null list passes through unchanged.
                        if(listItemModels == null) return listItemModels;
                        for (ListItemModel item : listItemModels) {
                            if(item.getTitleRes() == R.string.popup_menu_feedback) {
                                item.setChecked(Preferences.getBoolean("show_red_point_in_feedback", true));
                            }
                        }
                        return listItemModels;
                    }
                });
            }
        };

        menu.setOnItemClickListener(new PopupListMenu.ItemClickListener() {
            @Override
            public void onItemClick(View itemView, Object item, ListItemModel action) {
                if (actionHandler != null) {
                    // A fresh bundle for each click carries the view name to the action handler.
                    Bundle extras = new Bundle();
                    extras.putString("viewName", "Detail");
                    actionHandler.onItemAction(itemView, item, action, song, extras);
                }
            }
        });

        //要去掉状态栏的高度
        final int ofty = -ScreenUtils.getStatusBarHeight(getContext());
        menu.showAt(v, 0, ofty);

    }

    @OnClick(R.id.title)
    public void titleOnclick(View v){
        // A null id makes openOnYouTube use the item that is currently playing.
        openOnYouTube(v, null);
    }

    /**
     * Copies the title, subtitle, icon URL and duration from the controller wrapper into a
     * FakeSongForNextPlayer. The id starts as the wrapper's media id and is then replaced by
     * MediaUris.parseVideoId of the song's album value; if that parse throws, the media id is kept
     * and the stack trace is printed.
     */
    private Song buildFakeSong(PlaybackControllerWrapper item) {
        FakeSongForNextPlayer song = new FakeSongForNextPlayer();
        song.id = item.getMediaId();
        try {
            song.id =  MediaUris.parseVideoId(song.getAlbum());
        } catch (Exception e) {
            e.printStackTrace();
        }

        song.snippet = new SongForNextPlayer.Snippet();
        song.snippet.title = item.getTitle();
        song.snippet.channelTitle = item.getSubtitle();
        song.snippet.thumbnails = new SongForNextPlayer.Thumbnails();
        song.snippet.thumbnails.defaultThumbnail = new SongForNextPlayer.Thumbnail();
        song.snippet.thumbnails.defaultThumbnail.url = item.getIconUrl();

        song.contentDetails = new SongForNextPlayer.ContentDetails();
        // The duration is stored as an ISO 8601 duration string produced by TimeFormatter.
        song.contentDetails.duration = TimeFormatter.toIso8601Duration(item.getDuration());
        return song;
    }

    /**
     * With a null or empty id, the video id is parsed from the current media id of the presenter's
     * controller. Either way the song goes through handleIntent under the watch_on_youtube action.
     * Any exception, including one from a null presenter, is caught and printed.
     */
    public void openOnYouTube(View view, String id) {
        try {
            SongForNextPlayer song = new SongForNextPlayer();
            Intent intentWatchOnYT = new Intent("watch_on_youtube");
            if(TextUtils.isEmpty(id)) {
                PlaybackControllerWrapper item = new PlaybackControllerWrapper(presenter.getMediaController(), "Detail");
                song.id = MediaUris.parseVideoId(item.getMediaId());
            } else {
                song.id = id;
            }
            handleIntent(intentWatchOnYT, view, song);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The intent's action picks the branch, and the object, usually a Song, supplies the item. The
     * method returns true for each handled action, even when that branch's guard skips the work,
     * and false only for unknown actions. The intent itself is changed (its extras, and for the
     * play actions its action) and is reused as the command sent to playback.
     */
    @Override
    public boolean handleIntent(Intent intent, View v, Object object) {
        dispatchIntent(intent);
        String intentAction = intent.getAction();
        final SongParcelable song;
        // A parcelable copy is made only for Song objects; the song_clicked branch sends it as an
        // extra.
        if (object != null && object instanceof Song) {
            song = new SongParcelable();
            song.copyFrom((Song) object);
        } else {
            song = null;
        }
        // A click on a LocalSong is rerouted to the local-playlist branch, so it plays through the
        // list URI rather than the single-video path.
        if (object instanceof LocalSong && "song_clicked".equals(intentAction)) {
            intentAction = "local_playlist_clicked";
        }
        // Each intent that reaches the switch carries this source tag before it is sent anywhere.
        intent.putExtra("playback_source", "Detail");
        // The intent must carry an action, because switching on a null String throws
        // NullPointerException.
        switch (intentAction) {
            case "song_clicked":
                // Playback is sent only when the network check passes.
                if (checkNetworkAllowed() && song != null) {
                    intent.setAction("play_song");
                    // The media id is a video URI built from the song's album value.
                    intent.putExtra("media_id", MediaUris.buildVideoUri(((Song) object).getAlbum()));
                    intent.putExtra("song", (Parcelable) song);
                    PlaybackCommands.sendIntent(getContext(), intent);
                }
                break;
            case "local_playlist_clicked":
                if (checkNetworkAllowed() && (object instanceof LocalSong)) {
                    intent.setAction("play_list");
                    // Requires a PLAY_LIST_ID extra holding a decimal number; a missing extra or
                    // non-numeric text makes Long.valueOf throw.
                    String songListId = intent.getExtras().getString("PLAY_LIST_ID");
                    long playlistId = Long.valueOf(songListId);
                    intent.putExtra("media_id", MediaUris.buildLocalListUri(((Song) object).getId(), playlistId));
                    PlaybackCommands.sendIntent(getContext(), intent);
                }
                break;
            case "action_remove_song_from_playlist":
                if (object instanceof Song) {
                    Song songmove = (Song) object;
                    // When the song being removed is the one playing, the queue is first marked as
                    // skipping and playback advances, so the player moves on before the row
                    // disappears.
                    if (TextUtils.equals(songmove.getId(), playQueue.getPlayingSongId())) {
                        playQueue.setSkipping(true);
                        presenter.getMediaController().getTransportControls().skipToNext();
                    }
                    playQueue.removeSong(songmove);
                    playQueue.refresh();
                }
                break;
            case "action_get_recommend":
                if (object instanceof Song) {
                    Song playingSong = (Song) object;
                    if (!TextUtils.isEmpty(playingSong.getAlbum())) {
                        // Recommendations are loaded at the given index, which defaults to 0 when
                        // the extra is missing.
                        int songIndex = intent.getIntExtra("song_index", 0);
                        playQueue.loadRecommend(MediaUris.buildRecommendUri(playingSong.getAlbum()), songIndex);
                    }
                }
                break;
            case "watch_on_youtube":
                if (object != null && object instanceof Song) {
                    VideoOpener.open(getContext(), ((Song) object).getAlbum(), floatViewCallback, "Detail");
                }
                break;
            case "action_song_more_clicked":
                if (object != null && object instanceof Song) {
                    List<ListItemModel> actions = new LinkedList<>();
                    actions.add(new ListItemModel(R.string.popup_menu_share_now, R.mipmap.ic_share, false));
                    actions.add(new ListItemModel(R.string.popup_menu_like_song, R.mipmap.ic_like, false));
                    actions.add(new ListItemModel(R.string.choose_playlist, R.mipmap.ic_add_playlist, false));
                    actions.add(new ListItemModel(R.string.popup_menu_remove_song_from_playlist, R.mipmap.ic_delete, false));
                    // History songs get a remove-from-history item inserted two places from the
                    // end, giving share, like, remove history, add to playlist, remove from
                    // playlist.
                    if (object instanceof LocalHistorySong) {
                        actions.add(actions.size() - 2, new ListItemModel(R.string.popup_menu_remove_song_history, R.mipmap.ic_delete, R.string.history));
                    }
                    PopupListMenu<ListItemModel> menu = new LikeToggleAdapter(getContext(), actions, actionHelper, (Song) object);
                    menu.setOnItemClickListener(new PopupListMenu.ItemClickListener() {
                        @Override
                        public void onItemClick(View itemView, Object item, ListItemModel action) {
                            if (actionHandler != null) {
                                // The extras travel back on the same intent, so anything already
                                // on it, such as playback_source, also reaches the action handler.
                                intent.putExtra("viewName", "Detail");
                                actionHandler.onItemAction(itemView, item, action, (Song) object, intent.getExtras());
                            }
                        }
                    });
                    final int ofty = -ScreenUtils.getStatusBarHeight(getContext());
                    menu.showAt(v, 0, ofty);
                }
                break;
            case "goto_lockscreen":
                // Clearing the preference keeps the red dot hidden on later constructions; the
                // current dot is hidden just below.
                if (Preferences.getBoolean("show_red_point_in_lock_screen", true)) {
                    Preferences.putBoolean("show_red_point_in_lock_screen", false);
                }
                goLockPlay.setShow(false);
                goLockPlay.setType(getContext().getString(R.string.lock_red_point));

                // The host receives this view through onChangeView once the lock-screen choice is
                // made.
                if (changeViewListener != null) {
                    changeViewListener.onChangeView(this);
                }
                break;
            case "action_full_screen":
                if (floatViewCallback != null) {
                    floatViewCallback.showEmpty();
                }
                break;
            case "action_feedback":
                // Clearing this flag also unchecks the feedback item the next time the
                // more-operate menu fetches its items.
                if (Preferences.getBoolean("show_red_point_in_feedback", true)) {
                    Preferences.putBoolean("show_red_point_in_feedback", false);
                }
                if (floatViewCallback != null) {
                    floatViewCallback.showError();
                }
                Intent intentFeedback = new Intent();
                intentFeedback.setComponent(new ComponentName(getContext(),HomeActivity.class));
                intentFeedback.setAction("action_feedback");
                StoreNavigator.startIntent(getContext(), intentFeedback);
                break;
            case "action_song_share_clicked":
                // Shares a plain-text message made of the share URL prefix followed by the song's
                // album value. A null object shows an error toast instead, and both outcomes then
                // close the float view.
                if (object != null) {
                    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.popup_menu_share_now));
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT , (getResources().getString(R.string.share_song_url) + ((Song) object).getAlbum()));
                    Intent chooser = Intent.createChooser(sharingIntent, "Share");
                    chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(chooser);
                } else {
                    Toast.makeText(getContext(), getResources().getText(R.string.error_operation_failed), Toast.LENGTH_LONG).show();
                }
                closeFloatView();
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * Returns false with a toast when there is no network, returns false silently on mobile data
     * when the Wi-Fi-only setting is on, and returns true otherwise. On mobile data the warning
     * toast appears only while the static flag on StreamApplication is still unset.
     */
    private boolean checkNetworkAllowed() {
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            Toast.makeText(getContext(), getResources().getText(R.string.network_unavailable), Toast.LENGTH_LONG).show();
            return false;
        }
        if (!NetworkUtils.isWifiConnected(getContext())) {
            if (Preferences.getBoolean("STREAM_ONLY_WIFI", false)) {
                return false;
            }
            if (!StreamApplication.mobileDataWarningShown && !Preferences.getBoolean("STREAM_ONLY_WIFI", false)) {
                StreamApplication.mobileDataWarningShown = true;
                Toast.makeText(getContext(), getResources().getString(R.string.mobile_data_toast), Toast.LENGTH_SHORT).show();
            }
        }
        return true;
    }

    @Override
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    /**
     * Listeners that are not registered are ignored, and so is any call after detach has nulled
     * the list.
     */
    @Override
    public void removeListener(Listener listener) {
        if (listeners != null && listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    private void dispatchIntent(Intent intent) {

    }
    /**
     * Delegates to the callback's showError, the same call that goSearch and the feedback action
     * make before leaving this view.
     */
    private void closeFloatView() {
        if (floatViewCallback != null) {
            floatViewCallback.showError();
        }
    }

    /**
     * After an add-to-playlist, like or unlike succeeds, pushes the current metadata into the
     * controller again. Other labels are ignored, and so is any result that arrives after the
     * presenter is disconnected or torn down.
     */
    @Override
    public void onSuccess(ItemData itemData, Object result) {
        if(playbackController != null && presenter != null && presenter.isConnected()) {
            PlaybackControllerWrapper item = new PlaybackControllerWrapper(presenter.getMediaController(), "Detail");
            switch (itemData.getLabel()) {
                case "action_add_song_to_play_list":
                    playbackController.setMetadata(item.getMetadata());
                    break;
                case "action_add_like_song":
                    playbackController.setMetadata(item.getMetadata());
                    break;
                case "action_remove_like_song":
                    playbackController.setMetadata(item.getMetadata());
                    break;
            }

        }
    }

    @Override
    public void onError(ItemData reqData, Throwable e) {
        // Every failed request shows the same short toast, whatever its data or cause.
        Toast.makeText(getContext(), R.string.error_operation_failed, Toast.LENGTH_SHORT).show();
    }

    /**
     * Undoes the view binding and the skin registration, which detach leaves in place; the
     * unbinder is nulled because unbinding twice throws.
     */
    @Override
    public void release() {
        if(searchButton != null) {
            SkinManager.getInstance().unregister(searchButton);
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * SkinManager applies this to the registered search button. It reads the
     * detail_search_icon_tint color list from the given theme package and keeps the current tint
     * when the lookup is not valid.
     */
    static class SearchIconTinter extends SkinManager.SkinApplier<FloatingActionButton> {
        private SearchIconTinter() {}

        @Override
        public void apply(FloatingActionButton view, Resources newTheme, String themePkgName) {
            ColorStateResult colors = SkinResources.getColorStateList(newTheme, "detail_search_icon_tint", themePkgName);
            if(colors.isValid()) {
                view.setBackgroundTintList(colors.getValue());
            }
        }
    }

}
