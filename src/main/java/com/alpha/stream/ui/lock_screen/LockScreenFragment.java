/*
 * Draws the lock-screen clock, the current track title and an embedded playback controller, and
 * keeps the screen awake while music plays. onCreateView takes a wake lock. onViewCreated injects
 * dependencies, wires the controller, gesture helper and presenter together, and registers a
 * receiver that refreshes the clock. setPlaybackState releases the wake lock on pause, stop, none
 * or error, and takes a new one on play. onStart connects the media browser and attaches the
 * player view, and onDestroy releases all of it. On each resume an energy-saving dialog appears
 * until the user confirms it once.
 */
package com.alpha.stream.ui.lock_screen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.Html;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.next.SongForNextPlayer;
import com.alpha.stream.ui.common.playback.PlaybackControllerViewImpl;
import com.alpha.stream.R;

import java.util.List;
import java.util.Map;

import android.support.v7.app.AlertDialog;
import unnamed.AnalyticsManager;
import unnamed.StreamAppComponent;
import unnamed.AppState;
import unnamed.BaseFragment;
import unnamed.ComponentLocator;
import rx.subscriptions.CompositeSubscription;
import unnamed.DateFormatter;
import unnamed.EventParams;
import com.squareup.picasso.Picasso;
import unnamed.ItemData;
import unnamed.LocalDao;
import unnamed.MediaUris;
import unnamed.PhonographPresenter;
import unnamed.PlaybackCommands;
import unnamed.PlaybackPresenter;
import unnamed.PlaybackView;
import unnamed.PlayerUi;
import unnamed.Preferences;
import unnamed.ResourceUtil;
import unnamed.YoutubeOpenDialog;

public class LockScreenFragment extends BaseFragment implements PlayerUi {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.playerContainer)
    ViewGroup playerContainer;
    /**
     * Holds the media-browser subscriptions added in each onStart; unsubscribed and nulled in
     * onDestroy.
     */
    private CompositeSubscription mediaSessionTracker = new CompositeSubscription();
    private PlaybackPresenter<PlaybackControllerViewImpl> playbackSession;
    private FrameLayout.LayoutParams playerLayoutParams;
    private PlaybackControllerViewImpl<PlaybackView> playbackController;
    private PhonographPresenter<LockScreenFragment> gestureHelper;
    private DateFormatter clockFormatter;
    private PowerManager powerManager;
    private PowerManager.WakeLock wakeLock;
    /**
     * Public so that component.inject in onViewCreated can set it; it must be set before the
     * gesture helper is built from it.
     */
    public Picasso screenSaverListener;
    public LocalDao playbackCallback;
    /**
     * Built on first show and reused afterwards.
     */
    private AlertDialog energySavingDialog;
    /**
     * Set in onAttach and cleared in onDetach; showEnergySavingDialog reads it directly.
     */
    private FragmentActivity hostActivity;
    /**
     * Clock ticks refresh the date and time text; TIME_SET is matched but changes nothing.
     */
    private BroadcastReceiver timeTickReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if ("android.intent.action.TIME_TICK".equals(intent.getAction())) {
                LockScreenFragment.this.updateClock();
            } else if ("android.intent.action.TIME_SET".equals(intent.getAction())) {
            }

        }
    };

    public LockScreenFragment() {
    }

    /**
     * The wake lock is created only if the power service is found. Later code checks powerManager
     * before touching wakeLock, so a missing service leaves the screen unmanaged rather than
     * failing.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.powerManager == null) {
            this.powerManager = (PowerManager) this.getHostActivity().getSystemService("power");
        }

        if (this.powerManager != null) {
            this.wakeLock = this.powerManager.newWakeLock(268435462, "LockScreenFragment");
            if (!this.wakeLock.isHeld()) {
                this.wakeLock.acquire();
            }
        }

        return inflater.inflate(R.layout.fragment_lock_screen, container, false);
    }

    /**
     * Order matters here. Binding must come before the title is used, injection before
     * screenSaverListener and playbackCallback are read, and the controller must exist before the
     * presenter that wraps it, which is then handed back through setController.
     */
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = this.getHostActivity();
        ButterKnife.bind(this, view);
        StreamAppComponent component = (StreamAppComponent) ComponentLocator.get(activity.getApplicationContext());
        component.inject(this);
        this.playbackController = new PlaybackControllerViewImpl<>(this, view, "LockScreen", -1);
        this.gestureHelper = new PhonographPresenter<>(view, this.screenSaverListener);
        this.playbackController.setLocalDataSource(this.playbackCallback);
        this.playbackController.addListener(this.gestureHelper);
        this.playbackSession = new PlaybackPresenter<>(activity, this.playbackController);
        this.playbackController.setController(this.playbackSession);
        this.playbackController.setControlsEnabled(false);
        this.playbackController.setLikeControls(true, 0);
        this.title.getPaint().setFlags(8);
        this.updateClock();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.TIME_TICK");
        intentFilter.addAction("android.intent.action.TIME_SET");
        activity.registerReceiver(this.timeTickReceiver, intentFilter);
    }

    /**
     * The formatter is picked once, on the first call, from the 24-hour setting; changing that
     * setting later has no effect until the fragment is recreated.
     */
    private void updateClock() {
        if (this.clockFormatter == null) {
            if (DateFormat.is24HourFormat(this.getContext())) {
                this.clockFormatter = new DateFormatter("kk:mm");
            } else {
                this.clockFormatter = new DateFormatter("h:mmaa");
            }
        }

        this.date.setText(this.clockFormatter.getFullDate());
        this.time.setText(this.clockFormatter.formatNow());
    }

    @Override
    public void onLoading(boolean firstPage) {
    }

    @Override
    public void setProgress(float fraction, float durationInSec) {
    }

    @Override
    public void setPlaybackState(PlaybackStateCompat state) {
        switch (state.getState()) {
            case PlaybackStateCompat.STATE_PAUSED:
            case PlaybackStateCompat.STATE_STOPPED:
            case PlaybackStateCompat.STATE_NONE:
            case PlaybackStateCompat.STATE_ERROR:
                // On pause or stop the lock is released so the screen may turn off; powerManager is
                // checked because wakeLock exists only when it is set.
                if (this.powerManager != null && this.wakeLock.isHeld()) {
                    this.wakeLock.release();
                }
                break;
            // A fresh wake lock is built only when none is held, and it is acquired only if
            // AppState does not report the screen as locked. Other states, such as buffering,
            // leave the lock as it is.
            case PlaybackStateCompat.STATE_PLAYING:
                if (this.powerManager != null && !this.wakeLock.isHeld()) {
                    this.wakeLock = this.powerManager.newWakeLock(268435462, "LockScreenFragment");
                    if (!AppState.isScreenLocked(this.getContext())) {
                        this.wakeLock.acquire();
                    }
                }
        }

    }

    @Override
    public void setMetadata(MediaMetadataCompat mediaMetadata) {
        // A null metadata update keeps the last title shown.
        if (mediaMetadata != null) {
            this.title.setText(mediaMetadata.getString("android.media.metadata.DISPLAY_TITLE"));
        }
    }

    @Override
    public void onSuccess(ItemData option, Object result) {
    }

    @Override
    public void onError(ItemData option, Throwable error) {
    }

    @Override
    protected String getViewName() {
        return "LockScreen";
    }

    @Override
    public void onError(Throwable error, boolean firstPage) {
    }

    public void onPause() {
        super.onPause();
        // Pairs with attachContainer in onStart.
        this.playbackSession.detachContainer(this.playerContainer);
    }

    /**
     * The null check covers a start before onViewCreated or after onDestroy. Each start adds one
     * more subscription to the tracker.
     */
    public void onStart() {
        super.onStart();
        if (this.playbackSession != null) {
            this.playbackSession.onResume();
            this.mediaSessionTracker.add(this.playbackSession.connectBrowser().subscribe());
            this.playerLayoutParams = new FrameLayout.LayoutParams(-1, -1);
            this.playbackSession.attachContainer(this.playerContainer, this.playerLayoutParams);
        }

    }

    public void onStop() {
        super.onStop();
        this.playbackSession.onDestroy();
    }

    /**
     * Releases in order: subscriptions, presenter, controller listeners and controller, wake lock
     * if held, the dialog if showing, and the gesture helper. Unregistering the receiver works
     * because onDestroy runs before onDetach clears the host activity.
     */
    public void onDestroy() {
        super.onDestroy();
        if (this.mediaSessionTracker != null) {
            this.mediaSessionTracker.unsubscribe();
            this.mediaSessionTracker = null;
        }

        if (this.playbackSession != null) {
            this.playbackSession.onDestroy();
            this.playbackSession = null;
        }

        if (this.playbackController != null) {
            this.playbackController.clearListeners();
            this.playbackController.onDestroy();
            this.playbackController = null;
        }

        if (this.powerManager != null && this.wakeLock != null) {
            if (this.wakeLock.isHeld()) {
                this.wakeLock.release();
            }

            this.powerManager = null;
            this.wakeLock = null;
        }
        if (this.energySavingDialog != null && this.energySavingDialog.isShowing()) {
            this.energySavingDialog.dismiss();
        }

        if (this.gestureHelper != null) {
            this.gestureHelper.release();
            this.gestureHelper = null;
        }

        this.getHostActivity().unregisterReceiver(this.timeTickReceiver);
    }

    public void onResume() {
        super.onResume();
        // The stored value 0, which is also the default, means the dialog is still owed. Confirm
        // stores 1 so later resumes skip it; cancel stores 0 so it returns.
        if (Preferences.getInt("ENERGY_SAVING_MODE", 0) == 0) {
            this.showEnergySavingDialog();
        }

    }

    /**
     * The dialog is not cancelable, so only its two buttons close it. Both log the chosen label
     * under "requestResult" when the host is attached. Cancel also stops the playback service with
     * an ACTION_CLOSE intent and passes the clicked view to handleIntent.
     */
    public void showEnergySavingDialog() {
        if (this.energySavingDialog == null) {
            this.energySavingDialog = (new AlertDialog.Builder(this.hostActivity)).setMessage(this.hostActivity.getResources().getText(R.string.dialog_energy_saving)).create();
            this.energySavingDialog.setCancelable(false);
            View parent = View.inflate(this.hostActivity, R.layout.dialog_energy_saving, null);
            parent.findViewById(R.id.btnConfirm).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (LockScreenFragment.this.getHostActivity() != null) {
                        Map<String, String> params = new EventParams("LockScreen");
                        params.put("requestResult", LockScreenFragment.this.getHostActivity().getResources().getString(R.string.confirm));
                        AnalyticsManager.getInstance().track(params);
                    }

                    LockScreenFragment.this.energySavingDialog.dismiss();
                    Preferences.putInt("ENERGY_SAVING_MODE", 1);
                }
            });
            parent.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (LockScreenFragment.this.getHostActivity() != null) {
                        Map<String, String> params = new EventParams("LockScreen");
                        params.put("requestResult", LockScreenFragment.this.getHostActivity().getResources().getString(R.string.cancel));
                        AnalyticsManager.getInstance().track(params);
                    }

                    LockScreenFragment.this.energySavingDialog.dismiss();
                    Intent closeIntent = PlaybackCommands.createIntent(LockScreenFragment.this.getHostActivity().getApplicationContext(), "ACTION_CLOSE");
                    LockScreenFragment.this.getHostActivity().stopService(closeIntent);
                    Preferences.putInt("ENERGY_SAVING_MODE", 0);
                    LockScreenFragment.this.handleIntent(null, view, null);
                }
            });
            ((TextView)parent.findViewById(com.facebook.ads.R.id.text)).setText(Html.fromHtml(ResourceUtil.getFormattedString(this.hostActivity, R.string.lock_screen_energy_saving_tip, new int[]{R.string.app_name})));
            this.energySavingDialog.setView(parent);
        }

        if (!this.energySavingDialog.isShowing()) {
            this.energySavingDialog.show();
        }

    }

    public void onDetach() {
        super.onDetach();
        this.hostActivity = null;
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        this.hostActivity = (FragmentActivity) context;
    }

    /**
     * No ids are given here; the click is wired to the title view in
     * LockScreenFragment_ViewBinding.
     */
    @OnClick
    public void titleOnclick(View v) {
        this.showYoutubeDialog(v);
    }

    /**
     * Any exception thrown while reading the current metadata or showing the dialog is printed,
     * and no dialog appears.
     */
    private void showYoutubeDialog(View v) {
        try {
            SongForNextPlayer song = new SongForNextPlayer();
            String mediaId = this.playbackSession.getCurrentMetadata().getDescription().getMediaId();
            song.id = MediaUris.parseVideoId(mediaId);
            YoutubeOpenDialog fragment = new YoutubeOpenDialog();
            Bundle bundle = new Bundle();
            bundle.putString("android.media.metadata.MEDIA_ID", song.getAlbum());
            fragment.setArguments(bundle);
            fragment.show(this.getFragmentManager(), "showYoutube");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onLoaded(List songs, boolean firstPage, boolean hasMore) {
    }

}
