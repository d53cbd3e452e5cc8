/*
 * Shows a detail screen with a video player container, a list of songs in which the playing item's
 * row is highlighted, and a playback controller bar. onActivityCreated injects dependencies and
 * builds the controller together with the PlaybackPresenter that drives it. It also registers a
 * receiver for the enter_fullscreen and exit_fullscreen broadcasts and hooks a layout listener
 * that sizes the player container. The start, resume, pause and stop callbacks connect, attach and
 * release the player. DetailPresenter feeds playback state and metadata back through
 * setPlaybackState and setMetadata. A popup from the more button reads whether the current song is
 * liked and lets the user toggle that, share the song or open it for watching.
 */
package com.alpha.stream.ui.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alpha.stream.R;
import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.db.entity.SongEntity;
import com.alpha.stream.data.item.FakeSongForNextPlayer;
import com.alpha.stream.data.item.LocalLikedSong;
import com.alpha.stream.data.item.LocalSong;
import com.alpha.stream.data.next.SongForNextPlayer;
import com.alpha.stream.ui.common.CommonSongViewHolder;
import com.alpha.stream.ui.common.playback.PlaybackControllerViewImpl;

import java.util.List;
import java.util.Map;

import rx.schedulers.Schedulers;

import unnamed.AnalyticsManager;
import unnamed.StreamAppComponent;
import unnamed.AppState;
import unnamed.BaseItemViewHolder;
import unnamed.BaseListFragment;
import unnamed.BaseViewHolder;
import rx.functions.Action1;
import unnamed.CompositeAdapter;
import rx.subscriptions.CompositeSubscription;
import unnamed.ComponentLocator;
import unnamed.ControlContract;
import unnamed.DetailContract;
import unnamed.BackPressHandler;
import unnamed.DetailPresenter;
import unnamed.EventParams;
import unnamed.EventTracker;
import unnamed.FakeSongViewHolder;
import rx.functions.Func1;
import unnamed.FullScreenHelper;
import unnamed.ItemData;
import unnamed.LocalDao;
import unnamed.MediaUris;
import unnamed.MixedListAdapter;
import unnamed.NoOpObserver;
import rx.Observable;
import unnamed.PlaybackCommands;
import unnamed.PlaybackPresenter;
import rx.android.schedulers.AndroidSchedulers;
import unnamed.SongActionsImpl;
import unnamed.SongConverter;
import unnamed.PlaybackControllerWrapper;
import unnamed.StreamApplication;
import unnamed.TimeFormatter;

public class DetailView extends BaseListFragment implements BackPressHandler, DetailContract.View {
    /**
     * Obtained in the instance initializer, so it exists before any lifecycle callback runs. It is
     * used to report failed back stack pops.
     */
    private EventTracker logger;
    /**
     * Public, and filled by appComponent.inject in onActivityCreated. It is shared with the
     * playback controller and used by the popup to add or remove liked songs.
     */
    public LocalDao songPresenter;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.sub_title)
    TextView subTitle;
    @BindView(R.id.playerContainer)
    ViewGroup playerContainer;
    @BindView(R.id.control_lock_play)
    ImageButton goLockPlay;
    @BindView(R.id.more_operate)
    ImageButton moreOperate;
    @BindView(R.id.bottom)
    ViewGroup bottomLayout;

    /**
     * Holds the browser connection and the like queries. onDestroy clears it, which unsubscribes
     * anything still running.
     */
    private CompositeSubscription disposables = new CompositeSubscription();
    private PlaybackControllerViewImpl<DetailView> playbackController;
    private PlaybackPresenter<PlaybackControllerViewImpl> playerHelper;
    /**
     * Created by createAdapter and wrapped inside SongListAdapter. setMetadata calls it, so
     * metadata must not arrive before the adapter exists.
     */
    private HighlightSongAdapter highlightAdapter;
    private FullScreenHelper fullScreenHelper;
    /**
     * Built only when the like-status query succeeds, and dismissed by the action click handler.
     */
    private PopupWindow popupWindow;
    private DetailContract.Presenter playerPresenter;
    /**
     * Registered once in onActivityCreated while still null, and unregistered in onDestroy.
     */
    private FullScreenReceiver fullScreenReceiver;

    {
        logger = AnalyticsManager.getInstance();
    }

    public DetailView() {
    }

    /**
     * The base class receives the DetailPresenter from createDetailPresenter. That method also
     * keeps it in playerPresenter for the casts in onStart and onResume.
     */
    @Override
    protected ControlContract.ControlView createPresenter(Bundle savedInstanceState) {
        return createDetailPresenter(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.detail_view, container, false);
        return rootView;

    }

    /**
     * This needs the view to exist already: the controller is built on getView(), and the bound
     * fields title and playerContainer are used here.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = getHostActivity();

        StreamAppComponent appComponent =
                (StreamAppComponent) ComponentLocator.locate(activity.getApplicationContext());
        appComponent.inject(this);

        // The controller gets this fragment, the root view and the view name Detail. The presenter
        // is then given the controller and the controller is given the presenter, so both must be
        // built before either is used.
        playbackController =
                new PlaybackControllerViewImpl<>(this, getView(), "Detail", -1);
        playerHelper = new PlaybackPresenter<>(activity, playbackController);

        playbackController.setLocalDataSource(songPresenter);
        playbackController.setController(playerHelper);
        playbackController.setTimeTextColor(Color.LTGRAY);

        title.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        IntentFilter fullScreenIntentFilter = new IntentFilter();
        fullScreenIntentFilter.addAction("enter_fullscreen");
        fullScreenIntentFilter.addAction("exit_fullscreen");
        // The null check keeps a repeated onActivityCreated from registering a second receiver.
        if (fullScreenReceiver == null && getHostActivity() != null) {
            fullScreenReceiver = new FullScreenReceiver();
            getHostActivity().registerReceiver(fullScreenReceiver, fullScreenIntentFilter);
        }

        fullScreenHelper = new FullScreenHelper(activity);
        // On every layout pass the listener resizes the container and may show the player window
        // in it. It is removed again in onDestroyView.
        playerContainer.addOnLayoutChangeListener(layoutChangeListener);
    }

    /**
     * Hides the bottom area in landscape and shows it again in portrait. Any other orientation
     * value leaves it unchanged.
     */
    @Override public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            bottomLayout.setVisibility(View.GONE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            bottomLayout.setVisibility(View.VISIBLE);
            bottomLayout.postInvalidate();
        }
    }

    protected DetailContract.Presenter createDetailPresenter(Bundle savedInstanceState) {
        playerPresenter = new DetailPresenter(this);
        return playerPresenter;

    }

    /**
     * Detaching here means a destroyed view does not keep the listener, while the fragment itself
     * may live on and inflate a new view.
     */
    @Override
    public void onDestroyView() {
        if (playerContainer != null) {
            playerContainer.removeOnLayoutChangeListener(layoutChangeListener);
        }
        super.onDestroyView();
    }

    /**
     * Stops subscriptions, releases the presenter and the controller, detaches the player window,
     * and then forces the host back to portrait.
     */
    @Override public void onDestroy() {
        super.onDestroy();

        disposables.clear();
        playerHelper.onDestroy();

        if (playbackController != null) {
            playbackController.clearListeners();
            playbackController.onDestroy();
            playbackController = null;
        }

        playerHelper.showWindowAt(null);
        playerHelper = null;
        getHostActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        if (fullScreenReceiver != null && getHostActivity() != null) {
            getHostActivity().unregisterReceiver(fullScreenReceiver);
        }
    }

    /**
     * Resumes and reconnects the player, registers the presenter and attaches the container. It
     * then sets the detail app state, which the layout listener checks before showing the window.
     */
    @Override public void onStart() {
        super.onStart();

        playerHelper.onResume();
        disposables.add(playerHelper.connectBrowser().subscribe(NoOpObserver.getNoOp()));
        ((DetailPresenter) playerPresenter).register();
        playerHelper.attachContainer(playerContainer, null);
        AppState.setState(AppState.STATE_DETAIL);
    }

    /**
     * Leaving the screen releases the player and ends fullscreen. Broadcasting exit_fullscreen
     * also makes this fragment's receiver request portrait.
     */
    @Override public void onStop() {
        playerHelper.onDestroy();

        super.onStop();

        if (fullScreenHelper != null) {
            this.fullScreenHelper.exitFullScreen();
            StreamApplication.getAppContext().sendBroadcast(new Intent("exit_fullscreen"));
        }
    }

    /**
     * Returns false while the fragment is detached, so callers can see the intent was not
     * consumed. A song_clicked intent whose payload is a LocalLikedSong is played directly after a
     * cast to LocalSong; anything else goes to the base class.
     */
    @Override
    public boolean handleIntent(Intent i, View v, Object payload) {
        if (!isAdded()) {
            return false;
        }

        String action = i.getAction();

        if ("song_clicked".equals(action) && payload instanceof LocalLikedSong) {
            final LocalSong song = (LocalSong) payload;
            // Subscribed with no handlers, so the emitted result is discarded.
            playerHelper.playSong(song).subscribe();
            return true;
        }

        return super.handleIntent(i, v, payload);

    }

    /**
     * Leaves the screen when playback reaches STATE_STOPPED, but only while the fragment is added
     * and its activity exists and is not finishing. All other states are ignored.
     */
    @Override
    public void setPlaybackState(PlaybackStateCompat state) {
        //handle play finish
        if (state.getState() == PlaybackStateCompat.STATE_STOPPED && isAdded() &&
                getHostActivity() != null && !getHostActivity().isFinishing()) {
            // A failed pop is printed and reported through logger as an event with a msg
            // parameter, rather than propagating.
            try {
                if (getFragmentManager() != null) {
                    getFragmentManager().popBackStackImmediate();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Map params = new EventParams("Crashlytics");
                params.put("msg", "DetailView : " + e.getMessage());
                logger.track(params);
            }
        }
    }

    /**
     * Highlights the row for the new media id, then shows the display title and subtitle from the
     * same metadata.
     */
    @Override
    public void setMetadata(MediaMetadataCompat metadata) {
        this.highlightAdapter.updateHighlight(metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID));

        title.setText(metadata.getText(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE));
        subTitle.setText(metadata.getText(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE));
    }

    /**
     * The highlight adapter keeps the recycler view so it can reach its layout manager and adapter
     * when highlighting. SongListAdapter delegates row rendering to it.
     */
    @Override
    protected RecyclerView.Adapter createAdapter() {
        RecyclerView recyclerView = getRecyclerView();
        highlightAdapter = new HighlightSongAdapter(recyclerView);
        return new SongListAdapter(highlightAdapter);
    }

    /**
     * Returning true consumes the back press. In fullscreen, back only broadcasts exit_fullscreen;
     * with no live activity it is swallowed. Otherwise it pops the back stack up to and including
     * the entry named TAG_DETAILVIEW_CONCISEVIEW and returns whether anything was popped.
     */
    @Override public boolean onBackPressed() {
        if (StreamApplication.fullScreen) {
            StreamApplication.getAppContext().sendBroadcast(new Intent("exit_fullscreen"));
            return true;
        }

        if (getHostActivity() == null || getHostActivity().isFinishing()) {
            return true;
        }

        boolean handled = false;
        FragmentManager manager = getFragmentManager();
        if (manager != null) {
            handled = manager.popBackStackImmediate("TAG_DETAILVIEW_CONCISEVIEW", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }

        return handled;
    }

    /**
     * Builds the more-operations popup, but creates and shows it only after the liked-state query
     * succeeds. The query runs on the io scheduler, and the result is handled on the main thread.
     * A result that is not labelled action_is_like_song, or that lacks a Boolean payload, shows
     * nothing. The song is stored as the tag of the liked_song view so the click handler can read
     * it.
     */
    @OnClick
    public void onClickMoreOperate(final View anchor) {
        if (getHostActivity() == null) {
            return;
        }

        View popViewRoot = View.inflate(getHostActivity(), R.layout.detail_popupwindow, null);
        final ImageView likeImage = popViewRoot.findViewById(R.id.iconLike);
        try {
            String currentViewName = this.getViewName();
            SongActionsImpl songActionsImpl = new SongActionsImpl(getHostActivity().getApplicationContext());
            // The song is rebuilt from the media controller's current item, not taken from the
            // list.
            final Song song = buildSong(new PlaybackControllerWrapper(playerHelper.getMediaController(), currentViewName));
            disposables.add(songActionsImpl.isLikedSong(song)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1() {
                        @Override
                        public void call(Object o) {
                            onLikeStatus((ItemData) o);
                        }

                        public void onLikeStatus(ItemData itemData) {
                            boolean liked;
                            if (!"action_is_like_song".equals(itemData.getLabel())) {
                                return;
                            }

                            Object payload = itemData.getPayload();
                            if (!(payload instanceof Boolean)) {
                                return;
                            }

                            // The icon's selected flag records the liked state.
                            // actionClickListener reads it later to decide whether a click removes
                            // or adds the song.
                            liked = (boolean)payload;
                            if (liked) {
                                likeImage.setImageResource(R.drawable.ic_action_favorite_white);
                                likeImage.setSelected(true);
                            } else {
                                likeImage.setImageResource(R.drawable.ic_action_unfavorite_white);
                                likeImage.setSelected(false);
                            }
                            popViewRoot.findViewById(R.id.liked_song).setTag(song);
                            popupWindow = new PopupWindow(popViewRoot, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
                            popupWindow.setFocusable(true);
                            popupWindow.setOutsideTouchable(true);
                            // Transparent background
                            popupWindow.setBackgroundDrawable(new ColorDrawable(0));

                            if (popupWindow != null) {
                                popupWindow.showAsDropDown(anchor);
                            }
                        }
                    }, new Action1() {
                        @Override
                        public void call(Object o) {
                            handleError((Throwable) o);
                        }

                        public void handleError(Throwable e){
                            Toast.makeText(getHostActivity(), StreamApplication.getAppContext().getText(R.string.status_action_operate_error), Toast.LENGTH_LONG).show();
                        }
                    }));


        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getHostActivity(), StreamApplication.getAppContext().getText(R.string.status_action_operate_error), Toast.LENGTH_LONG).show();
        }
        // Listeners are set at once, before the asynchronous query finishes. They can only fire
        // once the popup is shown.
        popViewRoot.findViewById(R.id.liked_song).setOnClickListener(actionClickListener);
        popViewRoot.findViewById(R.id.share).setOnClickListener(actionClickListener);
        popViewRoot.findViewById(R.id.instantAction).setOnClickListener(actionClickListener);
    }

    /**
     * Sends a goto_lockscreen intent through handleIntent, so it is handled by the base class only
     * while the fragment is added.
     */
    @OnClick
    public void goLockPlay(View view) {
        handleIntent(new Intent("goto_lockscreen"), null, null);
    }

    /**
     * Pausing detaches the container and releases the player. onResume reconnects only if the
     * player then reports it is not connected.
     */
    @Override public void onPause() {
        super.onPause();
        playerHelper.detachContainer(playerContainer);
        playerHelper.onDestroy();
    }

    /**
     * When needed, repeats the onStart connection steps and also sends action.show_floating_window
     * before reattaching the container.
     */
    @Override
    public void onResume() {
        if (!playerHelper.isConnected()) {
            playerHelper.onResume();
            disposables.add(playerHelper.connectBrowser().subscribe(NoOpObserver.getNoOp()));
            ((DetailPresenter) playerPresenter).register();
            PlaybackCommands.sendAction(getHostActivity(), "action.show_floating_window");
            playerHelper.attachContainer(playerContainer, null);
        }

        super.onResume();
    }

    @Override
    protected String getViewName() {
        return "Detail";
    }

    /**
     * Adding or removing a like both refresh the controller with the player's current metadata.
     * Any other label is ignored.
     */
    @Override
    public void onSuccess(ItemData data, Object extra) {
        switch (data.getLabel()) {
            case "action_add_like_song":
                playbackController.setMetadata(playerHelper.getCurrentMetadata());
                break;
            case "action_remove_like_song":
                playbackController.setMetadata(playerHelper.getCurrentMetadata());
                break;
        }
    }

    @Override
    public void setProgress(float progress, float progressSec) {

    }

    /**
     * Tapping the title opens the current song through watchOnYoutube.
     */
    @OnClick
    public void titleOnclick(View view) {
        watchOnYoutube(view);
    }

    /**
     * Copies the controller's current media id, title, subtitle, icon url and duration into a
     * FakeSongForNextPlayer. The duration is converted to an ISO 8601 string by TimeFormatter.
     */
    private Song buildSong(PlaybackControllerWrapper songInfo) {
        FakeSongForNextPlayer fakeSong = new FakeSongForNextPlayer();
        fakeSong.id = songInfo.getMediaId();
        fakeSong.snippet = new SongForNextPlayer.Snippet();
        fakeSong.snippet.title = songInfo.getTitle();
        fakeSong.snippet.channelTitle = songInfo.getSubtitle();
        fakeSong.snippet.thumbnails = new SongForNextPlayer.Thumbnails();
        fakeSong.snippet.thumbnails.defaultThumbnail = new SongForNextPlayer.Thumbnail();
        fakeSong.snippet.thumbnails.defaultThumbnail.url = songInfo.getIconUrl();
        fakeSong.contentDetails = new SongForNextPlayer.ContentDetails();
        fakeSong.contentDetails.duration = TimeFormatter.toIso8601Duration(songInfo.getDuration());
        return fakeSong;
    }

    /**
     * Parses the video id from the current media id and passes it to handleIntent as
     * watch_on_youtube. Null metadata or a parse failure throws, and the exception is only
     * printed.
     */
    private void watchOnYoutube(View view) {
        try {
            SongForNextPlayer data = new SongForNextPlayer();
            Intent intetn = new Intent("watch_on_youtube");
            data.id = MediaUris.parseVideoId(playerHelper.getCurrentMetadata().getDescription().getMediaId());
            handleIntent(intetn, view, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(ItemData data, Throwable throwable) {

    }

    /**
     * Renders the song rows and gives the playing song's row view type 1, which gets the
     * albumShadows background.
     */
    static class HighlightSongAdapter extends MixedListAdapter {
        private RecyclerView recyclerView;
        /**
         * Holds the last position from findPositionOf, or -1 when the playing song was not found.
         */
        private int highlightPosition = 0;
        private String playingSongId;

        public HighlightSongAdapter(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        /**
         * An id that cannot be parsed leaves playingSongId null, so no row matches. On a match the
         * list scrolls to the found position. Every row is then rebound so getItemViewType
         * re-evaluates the highlight.
         */
        void updateHighlight(String playingSongId) {
            try {
                this.playingSongId = MediaUris.parseVideoId(playingSongId);
            } catch (Exception e) {
                this.playingSongId = null;
            }
            // The casts assume a LinearLayoutManager and that the recycler view's adapter is the
            // SongListAdapter made in createAdapter.
            int firstCompletelyVisible = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            int lastCompletelyVisible = ((LinearLayoutManager)recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
            highlightPosition = ((SongListAdapter)recyclerView.getAdapter()).findPositionOf(this.playingSongId, firstCompletelyVisible, lastCompletelyVisible);
            if (highlightPosition != -1) {
                recyclerView.smoothScrollToPosition(highlightPosition);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            // A row counts as playing when its getAlbum value equals playingSongId and it is not a
            // fake item. Fake items keep their own type, so they still get the fake layout.
            Song song = (Song) getItem(position);
            if (TextUtils.equals(playingSongId, song.getAlbum()) && ((Song) getItem(position)).getType() != FakeSongForNextPlayer.LIST_FAKE_ITEM_SONG) {
                return 1;
            }
            return super.getItemViewType(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        /**
         * Type 1 rows and ordinary rows share common_song_view and report events to this adapter.
         * Fake rows use fake_common_view and get no listener.
         */
        @Override
        public BaseViewHolder<Song> createItemViewHolder(ViewGroup parent, int viewType) {
            BaseItemViewHolder item = null;
            if (viewType == 1) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_song_view, parent, false);
                view.setBackgroundColor(parent.getContext().getResources().getColor(R.color.albumShadows));
                item = new CommonSongViewHolder(view);
                item.setListener(this);
            } else if (viewType == FakeSongForNextPlayer.LIST_FAKE_ITEM_SONG) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fake_common_view, parent, false);
                item = new FakeSongViewHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_song_view, parent, false);
                item = new CommonSongViewHolder(view);
                item.setListener(this);
            }
            return item;
        }
    }

    /**
     * Wraps the highlight adapter and keeps the list passed to onLoaded so it can search it for
     * the playing song.
     */
    static class SongListAdapter extends CompositeAdapter<Song> {
        private List<Song> songs;

        public SongListAdapter(MixedListAdapter delegate) {
            super(delegate);
        }

        /**
         * Returns -1 before any data has loaded or when no song's getAlbum equals songId. Example:
         * with lastCompletelyVisible 4, a match at index 7 returns 8, while a match at index 3
         * returns 3.
         */
        public int findPositionOf(String songId, int firstCompletelyVisible, int lastCompletelyVisible) {
            if (songs == null) {
                return -1;
            }

            for (int i = 0; i < songs.size() - 1; i++) {
                Song song = songs.get(i);
                String currentSongId = song.getAlbum();
                if (currentSongId.equals(songId)) {
                    if (i > lastCompletelyVisible) {
                        return i + 1;
                    }
                    return i;
                }
            }

            return -1;
        }

        /**
         * Keeps a reference to the list just loaded, which findPositionOf searches.
         */
        @Override
        public void onLoaded(List<Song> data, boolean firstPage, boolean hasMore) {
            super.onLoaded(data, firstPage, hasMore);
            this.songs = data;
        }

    }

    /**
     * For enter_fullscreen and exit_fullscreen, changes the host's requested orientation and the
     * fullscreen helper. It does nothing when the intent has no action or the fragment has no
     * host.
     */
    public class FullScreenReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = null;

            if (intent.getAction() != null && getHostActivity() != null) {
                action = intent.getAction();

                switch (action) {
                    case "enter_fullscreen":
                        // Landscape is requested first and then sensor landscape, which is the
                        // value that stays in force.
                        getHostActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        getHostActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                        if (fullScreenHelper != null) {
                            fullScreenHelper.enterFullScreen();
                        }
                        break;
                    case "exit_fullscreen":
                        getHostActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        if (fullScreenHelper != null) {
                            fullScreenHelper.exitFullScreen();
                        }
                        break;
                }
            }
        }
    }

    /**
     * Lazily caches the window manager and one LayoutParams object, reusing both on every call.
     * The height is MATCH_PARENT in fullscreen and otherwise 0.5625 times the display width: a
     * 1080 pixel wide display gives 607.5, cast to 607.
     */
    private View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        private LinearLayout.LayoutParams params;

        private WindowManager wm;

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            if (wm == null) {
                wm = getHostActivity().getWindowManager();
            }

            if (params == null) {
                params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
            }
            params.height = (int)(StreamApplication.fullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : 0.5625f * wm.getDefaultDisplay().getWidth());

            playerContainer.setLayoutParams(params);

            // The player window is shown only while this fragment is added, visible and hinted
            // visible to the user, and the app state is detail. A hidden fragment therefore does
            // not take the window.
            if (playerHelper != null && DetailView.this.isAdded()
                    && DetailView.this.isVisible() && DetailView.this.getUserVisibleHint()
                    && AppState.isDetailState())
                playerHelper.showWindowAt(playerContainer);
        }
    };

    /**
     * Handles the popup's three actions: like, share and instant action.
     */
    private View.OnClickListener actionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            switch (view.getId()) {
                // Toggles the like on the io scheduler. A selected icon removes the song by its
                // getAlbum value and emits false; otherwise the song is converted with 0L and
                // added, emitting true. On the main thread the result becomes the icon's selected
                // state and the controller's metadata is refreshed. Errors are ignored.
                case R.id.liked_song:
                    try {
                        final Song selectedSong = (Song) view.getTag();
                        disposables.add(Observable.just(selectedSong)
                                .map(new Func1<Song, Boolean>() {
                                    @Override
                                    public Boolean call(Song song) {
                                        // findViewById searches only the clicked liked_song view
                                        // and its descendants, so iconLike must sit inside that
                                        // view in the popup layout.
                                        if (view.findViewById(R.id.iconLike).isSelected()) {
                                            songPresenter.removeSong(selectedSong.getAlbum());

                                            return false;
                                        } else {
                                            SongEntity entity = SongConverter.toSongEntity(selectedSong, 0L);
                                            songPresenter.addSong(entity);

                                            return true;
                                        }
                                    }
                                })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1() {
                                               @Override
                                               public void call(Object o) {
                                                   handleResult((Boolean) o);
                                               }

                                               public void handleResult(Boolean result) {
                                                   view.findViewById(R.id.iconLike).setSelected(result);
                                                   playbackController.setMetadata(playerHelper.getCurrentMetadata());
                                               }
                                           }, new Action1() {
                                               @Override
                                               public void call(Object o) {
                                                   handleError((Throwable) o);
                                               }

                                               public void handleError(Throwable e) {

                                               }
                                           })
                        );
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The popup is dismissed right after subscribing, before the database work has
                    // finished.
                    popupWindow.dismiss();
                    break;

                // Shares the current song by its parsed video id. With no player or no metadata it
                // sends nothing.
                case R.id.share:
                    try {
                        SongForNextPlayer songForNextPlayer = new SongForNextPlayer();
                        if (playerHelper == null || playerHelper.getCurrentMetadata() == null) {
                            break;
                        }

                        songForNextPlayer.id = MediaUris.parseVideoId(playerHelper.getCurrentMetadata().getDescription().getMediaId());
                        handleIntent(new Intent("action_song_share_clicked"), null, songForNextPlayer);
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                    popupWindow.dismiss();
                    break;

                // Opens the current song through the same watch_on_youtube path as a title tap.
                case R.id.instantAction:
                    watchOnYoutube(view);
                    popupWindow.dismiss();
                    break;
            }

        }
    };
}
