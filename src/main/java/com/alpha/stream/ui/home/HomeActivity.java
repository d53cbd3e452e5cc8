/*
 * Runs the app's home screen. On launch it decides whether to cover the window with an ad splash,
 * then places an explore fragment in fragment_container. After that it routes the action strings
 * that fragments and popups send through handleIntent. Play actions become intents for the
 * playback service, or are saved to preferences and replayed from onActivityResult once the
 * overlay permission is granted. Navigation actions push fragments onto the back stack, and menu,
 * share, sign-in and dialog actions open their UI. Static fields carry lifecycle state and a
 * preloaded ad slot from one instance to the next.
 */
package com.alpha.stream.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alpha.stream.R;
import com.alpha.stream.data.I.ILocalPlaylist;
import com.alpha.stream.data.I.IPlaylist;
import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.SongParcelable;
import com.alpha.stream.data.genres.IGenres;
import com.alpha.stream.data.item.LatelySong;
import com.alpha.stream.data.item.LocalHistorySong;
import com.alpha.stream.data.item.LocalSong;
import com.alpha.stream.data.next.SongForNextPlayer;
import com.alpha.stream.data.youtube.YoutubePlaylist;
import com.alpha.stream.ui.home.ads.exit.ExitAdActivity;
import com.alpha.stream.ui.home.explore.ExploreTabsFragment;
import com.alpha.stream.ui.home.explore.genres.playlist.PlaylistsView;
import com.alpha.stream.ui.home.explore.genres.playlist_item.PlayListItemView;
import com.alpha.stream.ui.home.explore.genres.popular.PopularView;
import com.alpha.stream.ui.home.explore.top_charts.TopChartsView;
import com.alpha.stream.ui.home.search.AutoSearchFragment;
import com.alpha.stream.ui.home.setting.SettingsFragment;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import unnamed.AccountSignOut;
import unnamed.AdSlot;
import unnamed.AnalyticsManager;
import unnamed.AppServiceContext;
import unnamed.AppUsageLogger;
import unnamed.AppUtils;
import unnamed.BackPressHandler;
import unnamed.ClickPlayLogger;
import android.support.v7.app.AlertDialog;
import unnamed.ComponentRegistry;
import unnamed.DataSource;
import rx.functions.Action1;
import unnamed.EventParams;
import unnamed.EventTracker;
import unnamed.ExitLogger;
import unnamed.FeedbackDialog;
import unnamed.FeedbackPromptDialog;
import unnamed.GlobalState;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import unnamed.IntentHandler;
import unnamed.IncomingIntentHandler;
import unnamed.ItemData;
import unnamed.ItemEventListener;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import unnamed.JsonParser;
import unnamed.LaunchTracker;
import unnamed.LikeToggleAdapter;
import unnamed.ListItemModel;
import unnamed.LoadingAdsLogger;
import unnamed.LoadingNotLoadAdsLogger;
import unnamed.LoginErrorLogger;
import unnamed.MediaUris;
import unnamed.NativeAdManager;
import unnamed.NetworkUtils;
import unnamed.NewUserClickPlayLogger;
import unnamed.NewUserGetPermissionFailLogger;
import unnamed.NewUserGetPermissionLogger;
import unnamed.NewUserHomeLaunchLogger;
import unnamed.NewUserNoNetworkLogger;
import unnamed.NewUserPermissionLogger;
import unnamed.OpenAppLogger;
import unnamed.OverlayPermission;
import unnamed.OverlayPermissionDialog;
import unnamed.PlainListAdapter;
import com.google.android.gms.common.GooglePlayServicesUtil;
import unnamed.PlaybackCommands;
import unnamed.PlaybackErrorReporter;
import unnamed.PlaylistLikePopup;
import unnamed.PopupListMenu;
import unnamed.Preferences;
import unnamed.RemoteConfigProvider;
import unnamed.RemoteConfigSource;
import unnamed.ResourceUtil;
import unnamed.SearchAdsLogger;
import unnamed.SearchNotLoadAdsLogger;
import unnamed.SearchTypes;
import unnamed.ServiceChecker;
import unnamed.SignInListener;
import unnamed.SingleChoiceDialog;
import unnamed.SkinManager;
import unnamed.SongActions;
import unnamed.SongActionsImpl;
import unnamed.SplashFragment;
import unnamed.StreamApplication;
import unnamed.StreamWifiDialog;
import unnamed.YoutubeLinkHandler;
import unnamed.YoutubeOpenDialog;

public class HomeActivity extends AppServiceContext implements DataSource, IntentHandler {
    /**
     * Each lifecycle callback overwrites this with its own name ("create", "start", "resume",
     * "pause", "stop", "destroy"). Because the field is public and static, any class can read the
     * latest state of the most recent instance.
     */
    public static String lifecycleState = "normal";
    /**
     * onCreate sets this to "restore" when the fragment manager already holds a fragment in
     * fragment_container, and to "create" otherwise.
     */
    public static String launchMode = "normal";
    /**
     * Hands an ad slot from a destroyed instance to the next onCreate. onDestroy may fill it.
     * prepareLoadingAds either moves it into currentAds or drops it, so it is null after every
     * onCreate.
     */
    public static AdSlot preloadedAds = null;
    private static String logTag = "HomeActivity";
    /**
     * Requested in onCreate with request code 100, only on SDK 23 and above.
     */
    public static String[] storagePermissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Loading ad used by the splash. The 1000 handler message shows it and then sets it to null.
     * onDestroy can move a freshly prepared slot from here into preloadedAds.
     */
    public AdSlot currentAds;
    View placeholderView;
    /**
     * showFragment sets this to true each time it pushes a fragment onto the back stack. Apart
     * from that it changes only through setFragmentPushed.
     */
    private boolean fragmentPushed;
    private RemoteConfigSource configProvider;
    private SongActions menuHelper;
    /**
     * One list object is passed to the popup action handler, the login handler and AccountSignOut,
     * and addListener and removeListener edit that same object. A successful sign-in in
     * onActivityResult calls onSuccess on each entry.
     */
    private List<Listener> loginListeners = new ArrayList();
    /**
     * Built by reflection in onCreate and possibly null. Each popup menu click checks it before
     * forwarding, so a failed construction makes menu items do nothing.
     */
    private ItemEventListener popupActionHandler;
    private EventTracker analytics = AnalyticsManager.getInstance();
    @BindView(R.id.main_content)
    ViewGroup mainContent;
    @BindView(R.id.splash_content)
    FrameLayout splashContent;
    /**
     * Holds the isSearchResult flag of the last showFragment call. It is true only after
     * goto_search pushed the search fragment.
     */
    private boolean searchAdShown;
    private AdSlot searchAds = null;
    /**
     * Written each time displaySearchAd starts a load.
     */
    private long lastSearchAdShownTime = 0;
    /**
     * Time of the first back press in the press-again-to-exit window used by onBackPressed.
     */
    private long lastBackPressTime = 0;
    private GoogleSignInResult signInResult;
    private long startTime = 0;
    private SingleChoiceDialog permissionFeedbackFragment;
    /**
     * The intent last reported by updateEnterSource or delivered to onNewIntent. onResume compares
     * it with getIntent() to tell a new delivery from a plain resume.
     */
    private Intent pendingIntent;
    /**
     * Created once and reused. Repeated permission requests therefore re-add the same dialog when
     * it is not already added, and never stack copies.
     */
    private OverlayPermissionDialog permissionsFragment = null;
    /**
     * Created by reflection on the first import-playlist action and reused afterwards. It stays
     * null if construction fails.
     */
    private SignInListener loginHandler;
    /**
     * Set up in onCreate and set to null in onDestroy after its pending messages are removed.
     */
    private Handler mainHandler;
    boolean launchedFlag = false;
    /**
     * Time of the last search ad show. maybeShowSearchAd compares it with show_search_ads_second
     * to space out shows on later searches.
     */
    private long lastSearchAdTime;
    private IncomingIntentHandler intentRouter;
    /**
     * Makes sure onCreate shows at most one of the overlay permission dialog and the privacy
     * dialog per creation. onDestroy resets it.
     */
    private boolean permissionDialogShown;

    public HomeActivity() {
        this.permissionDialogShown = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The session length that onDestroy logs is measured from this value.
        this.startTime = System.currentTimeMillis();
        // Must run before prepareLoadingAds, which reads need_show_ads_time from configProvider.
        this.initConfig();
        // A false result means the preloaded slot was reused. Its age is then logged in whole
        // minutes: a slot loaded 150000 ms ago logs 2.
        if (!this.prepareLoadingAds()) {
            if (this.currentAds != null) {
                LoadingAdsLogger.logNotLoadForCache((int) ((System.currentTimeMillis() - this.currentAds.getLoadTime()) / 60000L));
            }
        }

        this.setContentView(R.layout.activity_home);
        // Tags the window view found by this id before SkinManager registers the activity on the
        // next line, so the skin value reaches that view too.
        this.getWindow().findViewById(16908290).setTag(R.id.tag_skin, "skin:window_bg:background");
        SkinManager.getInstance().register(this);
        ButterKnife.bind(this);
        this.placeholderView = this.findViewById(R.id.placeholder);
        // The placeholder starts hidden. setFullscreen(false) makes it visible once the splash is
        // skipped or dismissed.
        if (this.placeholderView != null) {
            this.placeholderView.setVisibility(View.GONE);
        }

        // After super.onCreate a fragment can already be in the container only if the fragment
        // manager restored saved state.
        if (this.getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null) {
            Log.d("stream", "restore after killed:" + savedInstanceState);
            launchMode = "restore";
        } else {
            launchMode = "create";
        }

        lifecycleState = "create";

        try {
            // When playback is marked as running, the splash is skipped entirely and the window
            // leaves full-screen mode.
            if (!Preferences.getBoolean("is_playing", false)) {
                // The splash is shown when an ad slot exists. homeCreatedBefore only suppresses it
                // when the ad is not ready.
                boolean adShown = AdSlot.isAdsAllowed(StreamApplication.getAppContext()) && this.currentAds != null && this.currentAds.isReady();
                if (this.currentAds == null || !adShown && StreamApplication.homeCreatedBefore) {
                    this.setFullscreen(false);
                } else {
                    this.splashContent.setVisibility(View.VISIBLE);
                    this.splashContent.setClickable(true);
                    SplashFragment splashFragment = new SplashFragment();
                    splashFragment.setHomeRequest(this.currentAds);
                    if (adShown) {
                        // Keeps the 9000 default when loading_ads_time is missing or not a number.
                        // A config value of "5000" gives 5000, but an ad that reports isAdShown()
                        // cuts the duration to 2000 right after.
                        int loadingAdsTime = 9000;

                        try {
                            loadingAdsTime = Integer.valueOf(this.configProvider.getConfig("loading_ads_time")).intValue();
                            splashFragment.setDisplayDuration(loadingAdsTime);
                        } catch (Exception e) {
                            splashFragment.setDisplayDuration(loadingAdsTime);
                        }

                        if (this.currentAds.isAdShown()) {
                            splashFragment.setDisplayDuration(2000);
                        }
                    }

                    // The splash goes into activity_container and the explore fragment into
                    // fragment_container, so both exist at once. The action_home_start action
                    // later hides splashContent and leaves full-screen mode.
                    this.getSupportFragmentManager().beginTransaction().replace(R.id.activity_container, splashFragment).commit();
                    this.setFullscreen(true);
                }
            } else {
                this.setFullscreen(false);
            }

            // Shares the try block with the splash setup, so an exception thrown earlier in it
            // also skips adding the explore fragment.
            Fragment exploreFragment = (Fragment) ComponentRegistry.findClass("explore_tabs_fragment").newInstance();
            this.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, exploreFragment).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // handleIntent switches on the action string, so the launch intent is only passed in when
        // its action is non-null.
        if (this.getIntent() != null && this.getIntent().getAction() != null) {
            this.handleIntent(this.getIntent(), null, null);
        }

        // Set after the splash decision, so only the first creation in a process can show the
        // splash without a ready ad.
        StreamApplication.homeCreatedBefore = true;
        // Needed before any popup menu opens: the song and playlist popups in handleIntent receive
        // this helper.
        this.menuHelper = new SongActionsImpl(this.getApplicationContext());
        this.logPermissionCheck();
        this.reserved();
        // The link handler is built and given the launch intent here. onNewIntent later gives it
        // each new intent.
        this.intentRouter = new YoutubeLinkHandler(this.getApplicationContext());
        this.intentRouter.handleIntent(this.getIntent());
        // The search ad slot is created once per activity. maybeShowSearchAd and displaySearchAd
        // do nothing with ads while it is null.
        this.loadSearchAds();

        try {
            // Looks up the class registered as popup_action and calls its (Context, IntentHandler,
            // List) constructor with this activity and the shared listener list.
            this.popupActionHandler = (ItemEventListener) ComponentRegistry.findClass("popup_action").getConstructor(Context.class, IntentHandler.class, List.class).newInstance(this.getApplicationContext(), this, loginListeners);
        } catch (Exception e) {
            // leave the popup handler unset
        }

        if (Build.VERSION.SDK_INT >= 23 && storagePermissions != null) {
            this.requestPermissions(storagePermissions, 100);
        }

        // Stores the first-run time only once (-1 means unset). The weekly rate prompt in
        // onBackPressed then waits seven days after the first launch.
        if (Preferences.getLong("_7DAY_", -1L) == -1L) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            Preferences.putLong("_7DAY_", calendar.getTimeInMillis());
        }

        // Counts launches until the value reaches 200, which showRatePrompt stores once it has
        // shown the prompt, so the count then stays fixed. The first launch goes from 0 to 1 and
        // the second to 2, the smallest value showRatePrompt accepts.
        int rateCount = Preferences.getInt("RATE_INT", 0);
        if (rateCount != 200) {
            Preferences.putInt("RATE_INT", rateCount + 1);
        }

        // Runs on the main looper so delayed work can touch ads and fragments. Message 1000 shows
        // and clears the loading ad. Message 1001 arrives three seconds after a denied overlay
        // request and rechecks the permission, opening the feedback dialog if it is still missing.
        this.mainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1000) {
                    if (HomeActivity.this.currentAds != null) {
                        HomeActivity.this.currentAds.show();
                        HomeActivity.this.currentAds = null;
                    }
                } else if (msg.what == 1001) {
                    if (HomeActivity.this.hasPermissions()) {
                        if (AppUtils.isCheckDue(HomeActivity.this.getApplicationContext())) {
                            NewUserGetPermissionLogger.logGetPermission();
                        }
                    } else {
                        HomeActivity.this.showPermissionFeedback();
                        if (AppUtils.isCheckDue(HomeActivity.this.getApplicationContext())) {
                            NewUserGetPermissionFailLogger.logGetPermissionFail(AppUtils.getDeviceInfo());
                        }
                    }
                }

            }
        };
        // Only ad type 0 is shown through the handler, 500 ms after creation.
        if (this.currentAds != null && this.currentAds.getAdType() == 0) {
            this.mainHandler.sendEmptyMessageDelayed(1000, 500L);
        }

        if (!TextUtils.equals("web", "web")) {
            String intervalString = this.configProvider.getConfig("exit_ads_show_time");
            if (System.currentTimeMillis() - Preferences.getLong("exit_native_ads_show_time", 0L) >= Integer.valueOf(intervalString).intValue() * 1000) {
                Preferences.putLong("exit_native_ads_show_time", System.currentTimeMillis());
                this.loadExitAd();
            }
        }

        // Shown only when the overlay permission is missing and more than 1800000 ms (30 minutes)
        // have passed since the last time. A creation 20 minutes after the last showing skips it,
        // and one 31 minutes after shows it and stores the new time.
        if (!this.hasPermissions() && !this.permissionDialogShown) {
            long interval = System.currentTimeMillis() - Preferences.getLong("permission_dialog_show", 0L);
            if (interval > 1800000L) {
                this.permissionDialogShown = true;
                this.handleIntent(new Intent("action_show_float_permission_dialog"), null, null);
                Preferences.putLong("permission_dialog_show", System.currentTimeMillis());
            }
        }

        // Runs only when the permission dialog was not opened above, and only until the user has
        // agreed. The flag is then set so nothing else opens a dialog in this creation.
        if (!this.permissionDialogShown && !Preferences.getBoolean("agree_privacy_policy", false)) {
            this.showPrivacyDialog();
            this.permissionDialogShown = true;
        }

        // Launch metrics are recorded at the end of onCreate, after the splash, fragments, intent
        // routing and dialogs are set up.
        OpenAppLogger.logOpenApp();
        LaunchTracker.reporter.trackStartup();
        LaunchTracker.reporter.trackLoad();
        LaunchTracker.reporter.trackFirstFrame();
        LaunchTracker.reporter.trackPermissionReady();
    }

    /**
     * Logs the loading-ad call, then creates the remote config provider and initializes it with
     * this activity. Each later getConfig call in the class goes through this provider.
     */
    private void initConfig() {
        LoadingAdsLogger.logLoadCall();
        this.configProvider = new RemoteConfigProvider();
        this.configProvider.initialize(this);
    }

    // Returns false when a still-valid preloaded ad is reused, true otherwise.
    private boolean prepareLoadingAds() {
        // The value is in minutes. With the default 30, a preloaded slot that was shown and loaded
        // less than 1800000 ms ago is reused. A missing or non-numeric config keeps 30.
        int needShowDuration = 30;

        try {
            needShowDuration = Integer.valueOf(this.configProvider.getConfig("need_show_ads_time")).intValue();
        } catch (NumberFormatException e) {
            ;
        }

        if (preloadedAds != null && preloadedAds.isAdShown() && System.currentTimeMillis() - preloadedAds.getLoadTime() < needShowDuration * 60000) {
            this.currentAds = preloadedAds;
            preloadedAds = null;
            return false;
        }

        // While playback is marked as running, no new slot is made and currentAds keeps its
        // previous value.
        if (!Preferences.getBoolean("is_playing", false)) {
            this.currentAds = AdSlot.createSlot("loading_ads", this.configProvider);
        } else {
            LoadingNotLoadAdsLogger.logNotLoadByPlaying();
        }

        // Whether or not a new slot was made, the static handoff is used up here.
        preloadedAds = null;
        return true;
    }

    private void showPrivacyDialog() {
        DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Preferences.putBoolean("agree_privacy_policy", true);
            }
        };
        // setCancelable(false) makes the dialog close only through a button. Both buttons start
        // with the listener that stores agree_privacy_policy.
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.privacy_policy).setMessage(R.string.before_using_stream).setPositiveButton(R.string.agree, clickListener).setNegativeButton(R.string.disagree, clickListener).setCancelable(false).create();
        // show() must come first because the dialog's buttons exist only after it is shown.
        dialog.show();
        // Replaces the dialog's own handling for the button returned by getButton(-2). Pressing
        // that button opens privacy_agreement_link in a VIEW intent instead of running
        // clickListener.
        dialog.getButton(-2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setData(Uri.parse(HomeActivity.this.getString(R.string.privacy_agreement_link)));
                intent.setAction("android.intent.action.VIEW");
                HomeActivity.this.startActivity(intent);
            }
        });
    }

    /**
     * Builds the single-choice dialog once and reuses it. The isAdded check stops a second add
     * while it is on screen. commitAllowingStateLoss lets the handler's delayed message add it
     * even after the activity state was saved.
     */
    private void showPermissionFeedback() {
        if (this.permissionFeedbackFragment == null) {
            this.permissionFeedbackFragment = new SingleChoiceDialog();
        }

        if (!this.permissionFeedbackFragment.isAdded()) {
            FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
            transaction.add(this.permissionFeedbackFragment, "PermissionFeekback");
            transaction.commitAllowingStateLoss();
        }

    }

    public boolean getFragmentPushed() {
        return this.fragmentPushed;
    }

    public void setFragmentPushed(boolean pushed) {
        this.fragmentPushed = pushed;
    }

    public boolean getSearchAdShown() {
        return this.searchAdShown;
    }

    /**
     * Also called from the goto_search path through showFragment. isFirstSearch comes from the
     * is_first_search extra, which defaults to true.
     */
    public void maybeShowSearchAd(boolean isFirstSearch) {
        // While playback is marked as running, or without a slot, nothing is shown, logged or
        // loaded.
        if (this.searchAds != null && !Preferences.getBoolean("is_playing", false)) {
            // Logs one of two events depending on isAdShown() before any show is attempted.
            if (this.searchAds.isAdShown()) {
                SearchAdsLogger.logShow();
            } else {
                SearchAdsLogger.logShowNotReady();
            }

            // A first search shows at once and starts the interval clock.
            if (isFirstSearch) {
                this.searchAds.show();
                this.lastSearchAdTime = System.currentTimeMillis();
            } else {
                // Later searches wait show_search_ads_second seconds (default 60, kept when the
                // config is not a number).
                int intervalTime = 60;

                try {
                    intervalTime = Integer.valueOf(this.configProvider.getConfig("show_search_ads_second")).intValue();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                // With 60 seconds and a last show at time t, a request at t+45 s is skipped and
                // one at t+61 s shows. Math.abs also lets a backwards clock jump of more than 60 s
                // count as elapsed.
                if (!this.searchAds.isShown() && Math.abs(System.currentTimeMillis() - this.lastSearchAdTime) > (long) (intervalTime * 1000)) {
                    this.searchAds.show();
                    this.lastSearchAdTime = System.currentTimeMillis();
                }
            }

            // After each request the slot is loaded again with auto-show off, so the next request
            // has an ad ready.
            this.displaySearchAd();
        }
    }

    /**
     * Returns true when it scheduled the prompt, which makes onBackPressed stop there.
     */
    private boolean showRatePrompt() {
        int rateFlag = Preferences.getInt("RATE_INT", 0);
        // Needs at least two launches counted in RATE_INT and the prompt not yet shown (200).
        // PLAYBACK_DURATION must then exceed 1800. For example, RATE_INT 3 and PLAYBACK_DURATION
        // 2000 with the explore fragment on top show the prompt.
        if (rateFlag >= 2 && rateFlag != 200) {
            int playTime = Preferences.getInt("PLAYBACK_DURATION", 0);
            if (playTime > 1800) {
                Fragment fragment = this.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                if (fragment == null || fragment instanceof ExploreTabsFragment) {
                    // Added 100 ms later with commitAllowingStateLoss. Storing 200 afterwards
                    // keeps this prompt from ever returning and also stops the launch counter in
                    // onCreate.
                    this.mainContent.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            FeedbackPromptDialog promptFragment = new FeedbackPromptDialog();
                            FragmentTransaction transaction = HomeActivity.this.getSupportFragmentManager().beginTransaction();
                            transaction.add(promptFragment, HomeActivity.this.getResources().getString(R.string.rate_prompt_question_layout));
                            transaction.commitAllowingStateLoss();
                            Preferences.putInt("RATE_INT", 200);
                        }
                    }, 100L);
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the next onCreate show a permission or privacy dialog again.
        this.permissionDialogShown = false;
        // Session length in whole seconds: a start 95400 ms earlier logs 95.
        AppUsageLogger.logSessionTime((int) ((System.currentTimeMillis() - this.startTime) / 1000L));
        lifecycleState = "destroy";
        this.releaseSearchAd();
        // Boolean.parseBoolean gives true only for "true" in any letter case. A null or any other
        // config value skips the preload.
        boolean needLoadAds = Boolean.parseBoolean(this.configProvider.getConfig("need_load_ads_on_destroy"));
        if (preloadedAds == null && needLoadAds) {
            // With preloadedAds null, prepareLoadingAds builds a new slot in currentAds (unless
            // playback is running), and that slot is then handed to the next instance through the
            // static field.
            this.prepareLoadingAds();
            if (this.currentAds != null) {
                preloadedAds = this.currentAds;
            }

            LoadingAdsLogger.logLoadOnDestroy();
        }

        SkinManager.getInstance().unregister(this);
        // The popup handler is released and set to null so popup clicks that arrive later find
        // nothing to call.
        if (this.popupActionHandler != null) {
            this.popupActionHandler.release();
            this.popupActionHandler = null;
        }

        // Pending 1000 and 1001 messages are removed so they cannot show an ad or a dialog on a
        // destroyed activity.
        if (this.mainHandler != null) {
            this.mainHandler.removeMessages(1000);
            this.mainHandler.removeMessages(1001);
            this.mainHandler = null;
        }

        NativeAdManager.getInstance().destroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleState = "start";
        Log.e("mytest", "home onstart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        lifecycleState = "stop";
        // Records global state 2 on every stop.
        GlobalState.setGlobalState(2);
        // When need_finish_on_stop is true, a stop finishes the activity. The need_stop_activity
        // flag is set to false just before the exit ad activity starts, so that single stop is
        // skipped and the flag is put back to true for the next one.
        boolean needFinish = Boolean.parseBoolean(this.configProvider.getConfig("need_finish_on_stop"));
        boolean stopActivity = Preferences.getBoolean("need_stop_activity", true);
        if (needFinish) {
            if (stopActivity) {
                LoadingAdsLogger.logHomeStopFinish();
                this.finish();
            } else {
                Preferences.putBoolean("need_stop_activity", true);
            }
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public boolean handleIntent(final Intent intent, View view, final Object data) {
        // Called with intents from fragments, popups, onCreate and the permission replay. Returns
        // true when the action was consumed and false when no case matched. action_home_start is
        // checked first so the splash can close even on the permission-gated path.
        if (TextUtils.equals(intent.getAction(), "action_home_start")) {
            this.splashContent.setVisibility(View.GONE);
            LoadingAdsLogger.logShowSwitch();
            this.setFullscreen(false);
            return true;
        } else if (this.deferPlayIfNoPermission(intent, data)) {
            return true;
        } else {
            // The action must be non-null at this point, because a switch on a null String throws.
            // Unknown actions keep -1, match no case below and reach the final return false.
            int actionCode = -1;
            switch (intent.getAction()) {
                case "song_clicked":
                    actionCode = 0;
                    break;
                case "goto_search":
                    actionCode = 1;
                    break;
                case "action_song_share_clicked":
                    actionCode = 2;
                    break;
                case "action_playlist_share_clicked":
                    actionCode = 3;
                    break;
                case "goto_settings":
                    actionCode = 4;
                    break;
                case "local_playlist_clicked":
                    actionCode = 5;
                    break;
                case "action_song_more_clicked":
                    actionCode = 6;
                    break;
                case "action_local_list_more_clicked":
                    actionCode = 7;
                    break;
                case "watch_on_youtube":
                    actionCode = 8;
                    break;
                case "action_list_play_all":
                    actionCode = 9;
                    break;
                case "show_fb_fullads":
                    actionCode = 10;
                    break;
                case "action_feedback":
                    actionCode = 11;
                    break;
                case "action_import_playlist":
                    actionCode = 12;
                    break;
                case "Action_sign_out":
                    actionCode = 13;
                    break;
                case "action_show_float_permission_dialog":
                    actionCode = 14;
                    break;
                case "genres_playlist_item_click":
                    actionCode = 15;
                    break;
                case "top_playlist_click":
                    actionCode = 16;
                    break;
                case "action_list_more_clicked":
                    actionCode = 17;
                    break;
                case "genres_click":
                    actionCode = 18;
                    break;
                case "playlist_clicked":
                    actionCode = 19;
                    break;
                case "popular_playlist_clicked":
                    actionCode = 20;
                    break;
                case "action_goto_quit":
                    actionCode = 21;
                    break;
                case "action_restore_play_song":
                    actionCode = 22;
                    break;
                case "genres_search_click":
                    actionCode = 23;
                    break;
                case "action_search_history_click":
                    actionCode = 24;
                    break;
                case "action_top_chart_click":
                    actionCode = 25;
                    break;
                case "action_search":
                    actionCode = 26;
            }

            // Only a Song in data produces a parcelable copy. Cases 0 and 22 need it and return
            // without playing when it is null.
            SongParcelable songParcelable = null;
            if (data != null && data instanceof Song) {
                songParcelable = new SongParcelable();
                songParcelable.copyFrom((Song) data);
            }

            switch (actionCode) {
                case 0:
                    // warnIfNoNetwork only shows toasts. Playback goes ahead unless data is not a
                    // Song or the Wi-Fi-only dialog was shown.
                    this.warnIfNoNetwork();
                    if (songParcelable == null || this.showWifiOnlyDialog()) {
                        return true;
                    } else {
                        intent.setAction("play_song");
                        // Songs tapped in search results get a media id that also carries the
                        // search_query extra. Other songs get the plain video URI built from
                        // getAlbum().
                        if (TextUtils.equals(intent.getStringExtra("viewName"), "SearchResult")) {
                            String query = intent.getStringExtra("search_query");
                            intent.putExtra("media_id", MediaUris.buildSearchVideoUri(((Song) data).getAlbum(), query));
                        } else {
                            intent.putExtra("media_id", MediaUris.buildVideoUri(((Song) data).getAlbum()));
                        }

                        intent.putExtra("song", (Parcelable) songParcelable);
                        PlaybackCommands.sendIntent(this.getApplicationContext(), intent);
                        LaunchTracker.reporter.trackPlay();
                        return true;
                    }
                // Pushes the search fragment only when the container holds a fragment that is not
                // already the search fragment. It is pushed as a search result, so a search ad
                // load starts first.
                case 1: {
                    Fragment fragment = this.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                    if (fragment != null && !(fragment instanceof AutoSearchFragment)) {
                        try {
                            Fragment searchFragment = (Fragment) ComponentRegistry.findClass("auto_search_fragment").newInstance();
                            this.showFragment(searchFragment, true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    return true;
                }
                case 2:
                    // The shared text is the share_url string followed by the song's getAlbum()
                    // value.
                    if (data != null) {
                        this.shareText(ResourceUtil.getString(this.getApplicationContext(), R.string.share_url) + ((Song) data).getAlbum());
                    }

                    return true;
                case 3:
                    // The shared text is the playlist_share_url string followed by the playlist's
                    // getChannelId() value.
                    if (data != null) {
                        this.shareText(ResourceUtil.getString(this.getApplicationContext(), R.string.playlist_share_url) + ((IPlaylist) data).getChannelId());
                    }

                    return true;
                case 4:
                    this.showFragment(new SettingsFragment(), false);
                    return true;
                // Plays only when data is a LocalSong and the Wi-Fi-only dialog was not shown. The
                // action is rewritten to play_list before the intent goes to the playback service.
                case 5:
                    this.warnIfNoNetwork();
                    if (data instanceof LocalSong && !this.showWifiOnlyDialog()) {
                        intent.setAction("play_list");
                        // PLAY_LIST_ID is read as a long here, so the intent must carry extras. A
                        // missing key reads as 0.
                        long playlistId = intent.getExtras().getLong("PLAY_LIST_ID");
                        intent.putExtra("media_id", MediaUris.buildLocalListUri(((Song) data).getAlbum(), playlistId));
                        PlaybackCommands.sendIntent(this.getApplicationContext(), intent);
                    }

                    return true;
                case 6:
                    if (data != null && data instanceof Song) {
                        // The registered "personal" list is copied into a new LinkedList so the
                        // entries added below do not change the registry's list.
                        List items = new LinkedList((Collection) ComponentRegistry.findList("personal"));
                        if (data instanceof LocalHistorySong) {
                            // A history song gets the remove-from-history entry before the last
                            // two items. With five items it goes to index 3. The list must hold at
                            // least two items, or the add throws.
                            items.add(items.size() - 2, new ListItemModel(R.string.popup_menu_remove_song_history, R.mipmap.ic_delete_playlist, R.string.drop_down_item_remove_history));
                        } else if (data instanceof LocalSong) {
                            // A local song that is not a history song gets the delete entry at the
                            // end.
                            items.add(new ListItemModel(R.string.popup_menu_remove_history, R.mipmap.ic_delete, R.string.delete_local_song));
                        }

                        // Each item click goes to popupActionHandler together with the song and
                        // the original intent's extras.
                        PopupListMenu<ListItemModel> popupMenu = new LikeToggleAdapter(this.getApplicationContext(), items, this.menuHelper, (Song) data);
                        popupMenu.setOnItemClickListener(new PopupListMenu.ItemClickListener() {
                            @Override
                            public void onItemClick(View v, Object keyItem, ListItemModel item) {
                                if (HomeActivity.this.popupActionHandler != null) {
                                    HomeActivity.this.popupActionHandler.onItemAction(v, keyItem, item, (Song) data, intent.getExtras());
                                }

                            }
                        });
                        popupMenu.loadItems(view);
                    }

                    return true;
                case 7:
                    // Local playlist menus use the registered local_playlist list as is, without
                    // extra entries.
                    if (data != null && data instanceof ILocalPlaylist) {
                        List items = (List) ComponentRegistry.findList("local_playlist");
                        PopupListMenu<ListItemModel> popupMenu = new PlainListAdapter(this.getApplicationContext(), items);
                        popupMenu.setOnItemClickListener(new PopupListMenu.ItemClickListener() {
                            @Override
                            public void onItemClick(View v, Object keyItem, ListItemModel item) {
                                if (HomeActivity.this.popupActionHandler != null) {
                                    HomeActivity.this.popupActionHandler.onItemAction(v, keyItem, item, (ILocalPlaylist) data, intent.getExtras());
                                }

                            }
                        });
                        popupMenu.loadItems(view);
                    }

                    return true;
                case 8:
                    if (data != null && data instanceof Song) {
                        // The dialog receives the song's getAlbum() value under the MEDIA_ID
                        // metadata key.
                        YoutubeOpenDialog youtubeDialog = new YoutubeOpenDialog();
                        Bundle args = new Bundle();
                        args.putString("android.media.metadata.MEDIA_ID", ((Song) data).getAlbum());
                        youtubeDialog.setArguments(args);
                        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
                        transaction.add(youtubeDialog, "showYoutube");
                        transaction.commitAllowingStateLoss();
                    }

                    return true;
                case 9:
                    // Turns "play all" into a local playlist click. The playlist's getCreateTime()
                    // becomes PLAY_LIST_ID, and a LocalSong with id media_id_play_all is passed
                    // back into handleIntent. That call goes through the permission gate again and
                    // ends in case 5, which builds the local list URI from it.
                    if (data instanceof ILocalPlaylist) {
                        intent.setAction("local_playlist_clicked");
                        intent.putExtra("PLAY_LIST_ID", ((ILocalPlaylist) data).getCreateTime());
                        LocalSong playAllSong = new LocalSong();
                        playAllSong.id = "media_id_play_all";
                        this.handleIntent(intent, view, playAllSong);
                    }

                    return true;
                // Consumed without any effect.
                case 10:
                    return true;
                case 11: {
                    // The feedback dialog is looked up by its feed_back tag so a second request
                    // does not add another copy while one is present.
                    Fragment feedbackFragment = this.getSupportFragmentManager().findFragmentByTag(ResourceUtil.getString(this, R.string.feed_back));
                    if (feedbackFragment == null || !(feedbackFragment instanceof FeedbackDialog)) {
                        FeedbackDialog feedbackDialog = new FeedbackDialog();
                        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
                        transaction.add(feedbackDialog, ResourceUtil.getString(this, R.string.feed_back));
                        transaction.commitAllowingStateLoss();
                    }

                    return true;
                }
                case 12:
                    // The no-network toast is only a warning, and the sign-in flow below still
                    // runs.
                    if (!NetworkUtils.isNetworkAvailable(this.getApplicationContext())) {
                        Toast.makeText(this, ResourceUtil.getString(this, R.string.no_network_connection), 0).show();
                    }

                    if (this.loginHandler == null) {
                        try {
                            // The class registered as login_impl is built with its (Activity,
                            // List) constructor, using this activity and the shared listener list.
                            // It is kept for later imports.
                            this.loginHandler = (SignInListener) ComponentRegistry.findClass("login_impl").getConstructor(Activity.class, List.class).newInstance(this, this.loginListeners);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (this.loginHandler != null) {
                        // Any Play Services availability result other than 0 calls onSignInFailed
                        // instead of starting sign-in.
                        if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(this.getApplicationContext()) != 0) {
                            this.loginHandler.onSignInFailed();
                        } else {
                            this.loginHandler.onSignInStarted();
                        }
                    }

                    return true;
                case 13: {
                    // AccountSignOut gets the shared listener list before signing out.
                    AccountSignOut signOut = new AccountSignOut();
                    signOut.setCallbacks(this.loginListeners);
                    signOut.signOut(this.getApplicationContext());
                    return true;
                }
                case 14:
                    if (this.permissionsFragment == null) {
                        this.permissionsFragment = new OverlayPermissionDialog();
                    }

                    // The same permission dialog instance is added only when it is not already
                    // added. The new-user event is logged whenever a new-user check is due.
                    if (!this.permissionsFragment.isAdded()) {
                        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
                        transaction.add(this.permissionsFragment, "Permissions");
                        transaction.commitAllowingStateLoss();
                    }

                    if (AppUtils.isCheckDue(StreamApplication.getAppContext())) {
                        NewUserPermissionLogger.logPermissionDialogShow();
                    }

                    return true;
                case 15:
                    // Genre playlist items read PLAY_LIST_ID as a String, unlike the long in case
                    // 5. A non-empty "Extra" extra is passed on as playlist_title.
                    if (data instanceof Song) {
                        intent.setAction("play_list");
                        Bundle extras = intent.getExtras();
                        String playlistId = extras.getString("PLAY_LIST_ID");
                        String title = extras.getString("Extra");
                        if (!TextUtils.isEmpty(title)) {
                            intent.putExtra("playlist_title", title);
                        }

                        intent.putExtra("media_id", MediaUris.buildGenresListUri(((Song) data).getAlbum(), playlistId));
                        PlaybackCommands.sendIntent(this.getApplicationContext(), intent);
                        Toast.makeText(this.getApplicationContext(), R.string.playing, 0).show();
                    }

                    return true;
                case 16:
                    // The intent goes straight to startService with the playback component set,
                    // rather than through PlaybackCommands.sendIntent, and it always uses the
                    // fixed top_click list URI.
                    intent.setAction("play_list");
                    intent.putExtra("media_id", MediaUris.buildTopListUri("top_click", "top_click"));
                    intent.setComponent(PlaybackCommands.getPlaybackComponent(this.getApplicationContext()));
                    this.startService(intent);
                    Toast.makeText(this.getApplicationContext(), R.string.playing, 0).show();
                    return true;
                case 17:
                    if (data != null && data instanceof IPlaylist) {
                        // The registered "playlist" list is copied so that only this menu gets the
                        // extra entry.
                        List items = new LinkedList((Collection) ComponentRegistry.findList("playlist"));
                        String channelName = intent.getStringExtra("channel_name");
                        // Only the channel named "History Playlists" adds the
                        // remove-liked-playlist entry.
                        if (TextUtils.equals(channelName, "History Playlists")) {
                            items.add(new ListItemModel(R.string.popup_menu_remove_liked_playlist, R.mipmap.ic_delete_playlist, R.string.drop_down_item_remove_history));
                        }

                        PopupListMenu<ListItemModel> popupMenu = new PlaylistLikePopup(this.getApplicationContext(), items, this.menuHelper, (YoutubePlaylist) data);
                        popupMenu.setOnItemClickListener(new PopupListMenu.ItemClickListener() {
                            @Override
                            public void onItemClick(View v, Object keyItem, ListItemModel item) {
                                if (HomeActivity.this.popupActionHandler != null) {
                                    HomeActivity.this.popupActionHandler.onItemAction(v, keyItem, item, (IPlaylist) data, intent.getExtras());
                                }

                            }
                        });
                        popupMenu.loadItems(view);
                    }

                    return true;
                // Without data, cases 18 to 20 fall through to finishing the activity.
                case 18:
                    if (data != null) {
                        // The genre's getId() and getTitle() become the list id and name.
                        // playback_source is copied only when the intent has it.
                        IGenres genres = (IGenres) data;
                        PlaylistsView playlistsView = new PlaylistsView();
                        Bundle bundle = new Bundle();
                        bundle.putString("PLAY_LIST_ID", genres.getId());
                        bundle.putString("PLAY_LIST_NAME", genres.getTitle());
                        if (intent.hasExtra("playback_source")) {
                            bundle.putString("playback_source", intent.getStringExtra("playback_source"));
                        }

                        playlistsView.setArguments(bundle);
                        this.showFragment(playlistsView, false);
                        return true;
                    }
                case 19:
                    if (data != null) {
                        // The playlist's getChannelId() goes into PLAY_LIST_ID and its getId()
                        // into PLAY_LIST_NAME.
                        IPlaylist playlist = (IPlaylist) data;
                        PlayListItemView itemView = new PlayListItemView();
                        Bundle bundle = new Bundle();
                        bundle.putString("PLAY_LIST_ID", playlist.getChannelId());
                        bundle.putString("PLAY_LIST_NAME", playlist.getId());
                        if (intent.hasExtra("playback_source")) {
                            bundle.putString("playback_source", intent.getStringExtra("playback_source"));
                        }

                        itemView.setArguments(bundle);
                        this.showFragment(itemView, false);
                        return true;
                    }
                case 20:
                    if (data != null) {
                        // The playlist's getChannelId() and getTitle() become the list id and name
                        // for the popular view.
                        IPlaylist playlist = (IPlaylist) data;
                        PopularView popularView = new PopularView();
                        Bundle bundle = new Bundle();
                        bundle.putString("PLAY_LIST_ID", playlist.getChannelId());
                        bundle.putString("PLAY_LIST_NAME", playlist.getTitle());
                        if (intent.hasExtra("playback_source")) {
                            bundle.putString("playback_source", intent.getStringExtra("playback_source"));
                        }

                        popularView.setArguments(bundle);
                        this.showFragment(popularView, false);
                        return true;
                    }
                case 21:
                    // Finishes the activity directly, without the back-press steps.
                    this.finish();
                    return true;
                case 22:
                    this.warnIfNoNetwork();
                    if (songParcelable == null || this.showWifiOnlyDialog()) {
                        return true;
                    } else {
                        // The type extra selects what to restore. "video", "genres_list" and
                        // "local_list" are handled. Any other type, or none, does nothing but
                        // still returns true.
                        String type = intent.getStringExtra("type");
                        if (TextUtils.equals(type, "video")) {
                            // A LatelySong passes its stored getCurrent() value into the
                            // parcelable so playback can resume from it.
                            if (data instanceof LatelySong) {
                                songParcelable.setCurrent(((LatelySong) data).getCurrent());
                            }

                            intent.setAction("play_song");
                            intent.putExtra("media_id", MediaUris.buildVideoUri(((Song) data).getAlbum()));
                            intent.putExtra("song", (Parcelable) songParcelable);
                            PlaybackCommands.sendIntent(this.getApplicationContext(), intent);
                        } else if (TextUtils.equals(type, "genres_list")) {
                            intent.setAction("play_list");
                            Bundle extras = intent.getExtras();
                            // Here the playlist id comes from playlist_id and is also copied back
                            // into PLAY_LIST_ID on the outgoing intent.
                            String playlistId = extras.getString("playlist_id");
                            String title = extras.getString("Extra");
                            if (!TextUtils.isEmpty(title)) {
                                intent.putExtra("playlist_title", title);
                            }

                            intent.putExtra("media_id", MediaUris.buildGenresListUri(((Song) data).getAlbum(), playlistId));
                            intent.putExtra("PLAY_LIST_ID", playlistId);
                            PlaybackCommands.sendIntent(this.getApplicationContext(), intent);
                        } else if (TextUtils.equals(type, "local_list")) {
                            intent.setAction("play_list");
                            // For local lists, playlist_id is stored as text and parsed to a long.
                            // A value of "12" gives 12, and text that is not a number throws
                            // NumberFormatException.
                            long localPlaylistId = Long.valueOf(intent.getExtras().getString("playlist_id")).longValue();
                            intent.putExtra("media_id", MediaUris.buildLocalListUri(((Song) data).getAlbum(), localPlaylistId));
                            PlaybackCommands.sendIntent(this.getApplicationContext(), intent);
                        }

                        return true;
                    }
                case 23: {
                    PopularView popularView = new PopularView();
                    // The intent's extras bundle itself becomes the view's arguments, with
                    // search_type set to GENRES. Without extras nothing is shown.
                    Bundle extras = intent.getExtras();
                    if (extras != null) {
                        extras.putInt("search_type", SearchTypes.GENRES);
                        popularView.setArguments(extras);
                        this.showFragment(popularView, false);
                    }

                    return true;
                }
                case 24: {
                    // When search is already on top, or the container is empty, this only runs the
                    // search ad logic. Otherwise a new search fragment is pushed with the intent's
                    // extras, and it is not counted as a search result.
                    Fragment fragment = this.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                    if (fragment == null || fragment instanceof AutoSearchFragment) {
                        boolean isFirstSearch = intent.getBooleanExtra("is_first_search", true);
                        this.maybeShowSearchAd(isFirstSearch);
                    } else {
                        try {
                            Fragment searchFragment = (Fragment) ComponentRegistry.findClass("auto_search_fragment").newInstance();
                            searchFragment.setArguments(intent.getExtras());
                            this.showFragment(searchFragment, false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    return true;
                }
                case 25: {
                    TopChartsView topChartsView = new TopChartsView();
                    Bundle bundle = new Bundle();
                    // The title is always "Top Charts". Only playback_source is taken from the
                    // intent.
                    bundle.putString("PLAY_LIST_NAME", "Top Charts");
                    if (intent.hasExtra("playback_source")) {
                        bundle.putString("playback_source", intent.getStringExtra("playback_source"));
                    }

                    topChartsView.setArguments(bundle);
                    this.showFragment(topChartsView, false);
                    return true;
                }
                case 26: {
                    // is_first_search defaults to true, so a search intent without it shows the ad
                    // at once.
                    boolean isFirstSearch = intent.getBooleanExtra("is_first_search", true);
                    this.maybeShowSearchAd(isFirstSearch);
                    return true;
                }
            }

            // Reached when the action matched no case, or when cases 18 to 20 fall into case 21
            // without data.
            return false;
        }
    }

    /**
     * Replaces fragment_container and adds the transaction to the back stack, so back returns to
     * the previous fragment. commitAllowingStateLoss lets it run after the state was saved. A
     * search result first starts a search ad load.
     */
    private void showFragment(Fragment fragment, boolean isSearchResult) {
        if (isSearchResult) {
            this.displaySearchAd();
        }

        this.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).addToBackStack(null).commitAllowingStateLoss();
        this.searchAdShown = isSearchResult;
        this.fragmentPushed = true;
    }

    /**
     * Wraps the text in a SEND intent with the share_body string as subject and shows a chooser
     * titled "Share". Any exception while starting it shows the no_sharing_options toast instead.
     */
    private void shareText(String url) {
        try {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            String shareBody = ResourceUtil.getString(this.getApplicationContext(), R.string.share_body);
            String message = url;
            intent.putExtra("android.intent.extra.SUBJECT", shareBody);
            intent.putExtra("android.intent.extra.TEXT", message);
            intent.setFlags(268435456);
            this.startActivity(Intent.createChooser(intent, "Share"));
        } catch (Exception e) {
            Toast.makeText(this.getApplicationContext(), this.getResources().getText(R.string.no_sharing_options), Toast.LENGTH_LONG).show();
        }

    }

    // Stores the play request and asks for the overlay permission when it is missing.
    private boolean deferPlayIfNoPermission(Intent intent, Object data) {
        if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
            // Only the five play actions listed are gated. Any other action, or an empty or null
            // one, returns false at once.
            switch (intent.getAction()) {
                case "song_clicked":
                case "local_playlist_clicked":
                case "genres_playlist_item_click":
                case "top_playlist_click":
                case "action_restore_play_song":
                    // The id stays "" when data is not a Song. That empty id is what gets logged
                    // and stored.
                    String id = "";
                    if (data != null && data instanceof Song) {
                        id = ((Song) data).getAlbum();
                    }
                    this.reportPlayStart(id, intent.getStringExtra("source"));
                    // Marks that the user has tapped play at least once, whether or not the
                    // permission is present.
                    Preferences.putBoolean("had_click_play", true);
                    if (!OverlayPermission.canDrawOverlays()) {
                        // The JSON keeps the action, the song id as youtube_id, and three song
                        // fields: getId() as title, getTitle() as author and getArtist() as
                        // thumbnail. Request code 1111 in onActivityResult reads them back into a
                        // LocalSong's id, snippet title, channelTitle and medium thumbnail URL.
                        JsonObject playInfo = new JsonObject();
                        playInfo.addProperty("action", intent.getAction());
                        playInfo.addProperty("youtube_id", id);
                        if (data != null && data instanceof Song) {
                            Song song = (Song) data;
                            playInfo.addProperty("title", song.getId());
                            playInfo.addProperty("author", song.getTitle());
                            playInfo.addProperty("thumbnail", song.getArtist());
                        }

                        if (intent.getExtras() != null) {
                            // "song_index" is stored as an int and long extras as numbers. Every
                            // other extra is read with getString, so a non-string extra is saved as
                            // null and later replayed as the text "null".
                            for (String key : intent.getExtras().keySet()) {
                                if (TextUtils.equals(key, "song_index")) {
                                    playInfo.addProperty(key, intent.getExtras().getInt(key));
                                } else if (intent.getExtras().get(key) instanceof Long) {
                                    playInfo.addProperty(key, (Long) intent.getExtras().get(key));
                                } else {
                                    playInfo.addProperty(key, intent.getExtras().getString(key));
                                }
                            }
                        }

                        // Only one pending play is kept, because each new request overwrites
                        // permission_play_info.
                        Preferences.putString("permission_play_info", playInfo.toString());
                        this.handleIntent(new Intent("action_show_float_permission_dialog"), null, null);
                        // Reports playback error code 1001 for the blocked request.
                        PlaybackErrorReporter.reportError(this.getApplicationContext(), 1001);
                        return true;
                    }

                    // With the permission present, the explore fragment's player bar is hidden.
                    // The code then falls into default and returns false, so handleIntent goes on
                    // to dispatch the play.
                    Fragment fragment = this.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                    if (fragment instanceof ExploreTabsFragment) {
                        ((ExploreTabsFragment) fragment).setPlayerBarVisible(false);
                    }
                default:
                    return false;
            }
        } else {
            return false;
        }
    }

    private void reportPlayStart(String album, String launchSource) {
        // Logs every gated play tap with its id, permission state and source. New-user events,
        // including a no-network event, are logged only while a new-user check is due.
        boolean hasPermission = OverlayPermission.canDrawOverlays();
        ClickPlayLogger.logClickPlay(album, hasPermission, launchSource);
        if (AppUtils.isCheckDue(this.getApplicationContext())) {
            NewUserClickPlayLogger.logClickPlay(album, hasPermission);
            NewUserPermissionLogger.logClickPermission(hasPermission);
            if (!NetworkUtils.isNetworkAvailable(this.getApplicationContext())) {
                NewUserNoNetworkLogger.logNoNetwork();
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // While a new-user check is due, each resume logs the home launch and one of two
        // permission events.
        if (AppUtils.isCheckDue(this.getApplicationContext())) {
            NewUserHomeLaunchLogger.logHomeLaunch();
            Map session;
            if (OverlayPermission.canDrawOverlays()) {
                session = new EventParams("NewUserPermission_V2");
                AnalyticsManager.getInstance().track(session);
            } else {
                session = new EventParams("NewUserNoPermission_V2");
                AnalyticsManager.getInstance().track(session);
            }
        }

        // Asks the config provider for an update on every resume.
        if (this.configProvider != null) {
            this.configProvider.checkForUpdate(this);
        }

        lifecycleState = "resume";
        // Reports how the screen was entered before the running service check.
        this.updateEnterSource();
        ServiceChecker.checkRunningService(this);
    }

    /**
     * Three cases decide what gets reported. The first resume stores and reports the launch
     * intent. onNewIntent stores the new intent without calling setIntent, so pendingIntent then
     * differs from getIntent() and takes the middle branch. A plain resume with no new intent
     * takes the last branch.
     */
    private void updateEnterSource() {
        Intent intent = this.getIntent();
        if (this.pendingIntent == null) {
            this.pendingIntent = intent;
            this.reportEnterSource(this.pendingIntent);
        } else if (this.pendingIntent != intent) {
            // A new intent without enter_source counts as "Launcher". A new intent carrying
            // "Notification" is reported as "Notification#HomeActivity#onRestore", and one without
            // the extra as "Launcher#HomeActivity#onRestore". pendingIntent then goes back to
            // getIntent().
            if (!this.pendingIntent.hasExtra("enter_source")) {
                this.pendingIntent.putExtra("enter_source", "Launcher");
            }

            this.pendingIntent.putExtra("enter_source", this.pendingIntent.getStringExtra("enter_source") + "#HomeActivity#onRestore");
            this.reportEnterSource(this.pendingIntent);
            this.pendingIntent = intent;
        } else {
            // A plain resume overwrites enter_source with "HomeActivity#onRestore" on the stored
            // intent before reporting it.
            this.pendingIntent.putExtra("enter_source", "HomeActivity#onRestore");
            this.reportEnterSource(intent);
        }

    }

    private void reportEnterSource(Intent sourceIntent) {
        // An intent without enter_source is reported as "Launcher". The new-user copy of the event
        // is sent only while a new-user check is due.
        if (sourceIntent != null) {
            String enterSource = sourceIntent.getStringExtra("enter_source");
            if (!sourceIntent.hasExtra("enter_source")) {
                enterSource = "Launcher";
            }

            this.analytics.track((new EventParams("HomeActivity")).addString("enter_source", enterSource));
            if (AppUtils.isCheckDue(this.getApplicationContext())) {
                this.analytics.track((new EventParams("NewUserHomeActivity")).addString("enter_source", enterSource));
            }
        }

    }

    @Override
    public void onBackPressed() {
        Fragment frag = this.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // While the splash is visible, back presses are ignored.
        if (this.splashContent == null || this.splashContent.getVisibility() != View.VISIBLE) {
            boolean promptShown = false;
            // Prompts are tried in a fixed order, and each one that appears uses up this press.
            // First comes the one-time prompt, then showRatePrompt, then the weekly prompt. Only
            // after that can the fragment handle back, the drawer open or the exit toast appear.
            if (frag instanceof ExploreTabsFragment) {
                // The one-time prompt needs PLAYBACK_DURATION above 120 while suppressPrompts is
                // off. RATE_BOOLEAN then stops it from showing again.
                if (!Preferences.getBoolean("RATE_BOOLEAN", false)) {
                    int playTime = Preferences.getInt("PLAYBACK_DURATION", 0);
                    if (playTime > 120 && !TopChartsView.suppressPrompts) {
                        FeedbackPromptDialog promptDialog = new FeedbackPromptDialog();
                        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
                        transaction.add(promptDialog, this.getResources().getString(R.string.rate_prompt_question_layout));
                        transaction.commitAllowingStateLoss();
                        Preferences.putBoolean("RATE_BOOLEAN", true);
                        promptShown = true;
                    }

                    if (promptShown) {
                        return;
                    }
                }

                if (this.showRatePrompt()) {
                    return;
                }

                // The weekly prompt appears when the stored time is unset or at least seven days
                // old. A value stored at day 0 with now at day 8 gives a week-ago of day 1, which
                // is later than day 0, so the prompt shows and the time is reset to now.
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date());
                long lastPromptDate = Preferences.getLong("_7DAY_", -1L);
                long now = calendar.getTimeInMillis();
                calendar.add(Calendar.DATE, -7);
                long weekAgo = calendar.getTimeInMillis();
                if (lastPromptDate == -1L || weekAgo >= lastPromptDate) {
                    Preferences.putLong("_7DAY_", now);
                    FeedbackPromptDialog promptDialog = new FeedbackPromptDialog();
                    FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
                    transaction.add(promptDialog, this.getResources().getString(R.string.rate_prompt_question_layout));
                    transaction.commitAllowingStateLoss();
                    return;
                }
            }

            // A fragment that implements BackPressHandler and returns true from onBackPressed
            // consumes the press before the drawer and exit steps.
            if (frag != null && frag instanceof BackPressHandler && ((BackPressHandler) frag).onBackPressed()) {
                return;
            }

            if (!TextUtils.equals("web", "web") && frag != null && frag instanceof ExploreTabsFragment && frag.isResumed()) {
                ExitLogger.logBackPress();
                if (!Preferences.getBoolean("is_playing", false) && NativeAdManager.getInstance().isReady()) {
                    Intent exitIntent = new Intent(this, ExitAdActivity.class);
                    Preferences.putBoolean("need_stop_activity", false);
                    this.startActivityForResult(exitIntent, 1234);
                    return;
                }
            }

            if (frag != null && frag instanceof ExploreTabsFragment && frag.isResumed()) {
                ExploreTabsFragment exploreFragment = (ExploreTabsFragment) frag;
                // The closed drawer is opened on back at most three times in total: counts 0, 1
                // and 2 open it, and at 3 this step is skipped for good.
                if (!exploreFragment.isDrawerOpen()) {
                    int count = Preferences.getInt("drawer_open_count", 0);
                    if (count < 3 && !TopChartsView.suppressPrompts) {
                        exploreFragment.openDrawer();
                        Preferences.putInt("drawer_open_count", count + 1);
                        return;
                    }
                }
            }

            // Press-again-to-exit: the first press shows a toast and records the time, and a
            // second press within 2000 ms finishes the activity. A press 1500 ms after the first
            // finishes, while one 2500 ms after shows the toast again. suppressPrompts is turned
            // off each time this step runs.
            if (frag != null && frag instanceof ExploreTabsFragment && frag.isResumed()) {
                TopChartsView.suppressPrompts = false;
                long now = System.currentTimeMillis();
                if (now - this.lastBackPressTime > 2000L) {
                    Toast.makeText(this, R.string.exit_press_again, Toast.LENGTH_SHORT).show();
                    this.lastBackPressTime = now;
                } else {
                    this.finish();
                }

            } else {
                super.onBackPressed();
            }
        }
    }

    private void reserved() {
    }

    private void loadExitAd() {
        if (AdSlot.isAdsAllowed(this.getApplicationContext())) {
            // The ad type comes from manifest meta-data unless a config provider exists, in which
            // case exit_ads_type from the config takes its place. An empty type or "admob" in any
            // letter case picks the second branch.
            String type = AppUtils.getMetaDataString(this.getApplicationContext(), "EXIT_NATIVE_ADS_CONFIG_DEFAULT");
            if (this.configProvider != null) {
                type = this.configProvider.getConfig("exit_ads_type");
            }

            String adsid = null;
            // 0 requests a Facebook ad, 1 an AdMob ad
            int adType = 1;
            if (!TextUtils.isEmpty(type) && !type.equalsIgnoreCase("admob")) {
                adsid = AppUtils.getMetaDataString(this.getApplicationContext(), "EXIT_NATIVE_FB_ADSID");
                // The manifest ad id is replaced by the config value whenever the two differ,
                // including when the config value is null.
                if (this.configProvider != null && !TextUtils.equals(this.configProvider.getConfig("exit_fb_adsid"), adsid)) {
                    adsid = this.configProvider.getConfig("exit_fb_adsid");
                }
                adType = 0;
            } else {
                adsid = AppUtils.getMetaDataString(this.getApplicationContext(), "EXIT_NATIVE_AM_ADSID");
                if (this.configProvider != null && !TextUtils.equals(this.configProvider.getConfig("exit_admob_adsid"), adsid)) {
                    adsid = this.configProvider.getConfig("exit_admob_adsid");
                }
            }

            if (!TextUtils.isEmpty(adsid)) {
                // A fetch starts only for a non-empty ad id. Both the success and the error
                // callback only write to the log.
                NativeAdManager.getInstance().fetch(this, adType, adsid).subscribe(new Action1() {
                    @Override
                    public void call(Object result) {
                        onLoaded((String) result);
                    }

                    public void onLoaded(String s) {
                        Log.d(HomeActivity.logTag, "call: exit load " + s);
                    }
                }, new Action1() {
                    @Override
                    public void call(Object throwable) {
                        onFailed((Throwable) throwable);
                    }

                    public void onFailed(Throwable throwable) {
                        Log.d(HomeActivity.logTag, "call: exit load " + throwable.getMessage());
                    }
                });
                Log.e("ADS", "load ads:" + adType + " adsid:" + adsid);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Map jsonMap;
        // Request code 1111 returns from the overlay permission request. When granted, it logs the
        // result and replays any play stored by deferPlayIfNoPermission.
        if (requestCode == 1111) {
            if (this.hasPermissions()) {
                LaunchTracker.reporter.trackPermissionReady();
                Toast.makeText(this, this.getResources().getText(R.string.permission_granted), Toast.LENGTH_SHORT).show();
                Preferences.putBoolean("FIRST_START_APP", false);
                jsonMap = new EventParams("PermissionsReturn");
                jsonMap.put("requestResult", "allow");
                this.analytics.track(jsonMap);
                if (AppUtils.isCheckDue(this.getApplicationContext())) {
                    NewUserGetPermissionLogger.logGetPermission();
                }

                if (!TextUtils.isEmpty(Preferences.getString("permission_play_info", ""))) {
                    String playInfoJson = Preferences.getString("permission_play_info", "");
                    Intent playIntent = new Intent();
                    LocalSong song = new LocalSong();
                    // The stored JSON is read back key by key. The action becomes the intent
                    // action and youtube_id the song id. Title, author and thumbnail fill the
                    // song's snippet, created on demand. song_index becomes an int extra, other
                    // numbers become long extras, and text becomes string extras.
                    JsonObject playInfo = JsonParser.fromJson(playInfoJson, JsonObject.class);
                    if (playInfo != null) {
                        for (Map.Entry<String, JsonElement> entry : playInfo.entrySet()) {
                            if (TextUtils.equals(entry.getKey(), "action")) {
                                playIntent.setAction(entry.getValue().getAsString());
                            } else if (TextUtils.equals(entry.getKey(), "youtube_id")) {
                                song.id = entry.getValue().getAsString();
                            } else if (TextUtils.equals(entry.getKey(), "title")) {
                                if (!entry.getValue().isJsonNull()) {
                                    if (song.snippet == null) {
                                        song.snippet = new SongForNextPlayer.Snippet();
                                    }

                                    song.snippet.title = entry.getValue().getAsString();
                                }
                            } else if (TextUtils.equals(entry.getKey(), "author")) {
                                if (!entry.getValue().isJsonNull()) {
                                    if (song.snippet == null) {
                                        song.snippet = new SongForNextPlayer.Snippet();
                                    }

                                    song.snippet.channelTitle = entry.getValue().getAsString();
                                }
                            } else if (TextUtils.equals(entry.getKey(), "thumbnail")) {
                                if (!entry.getValue().isJsonNull()) {
                                    if (song.snippet == null) {
                                        song.snippet = new SongForNextPlayer.Snippet();
                                    }

                                    if (song.snippet.thumbnails == null) {
                                        song.snippet.thumbnails = new SongForNextPlayer.Thumbnails();
                                    }

                                    if (song.snippet.thumbnails.medium == null) {
                                        song.snippet.thumbnails.medium = new SongForNextPlayer.Thumbnail();
                                    }

                                    song.snippet.thumbnails.medium.url = entry.getValue().getAsString();
                                }
                            } else if (TextUtils.equals(entry.getKey(), "song_index")) {
                                playIntent.putExtra(entry.getKey(), entry.getValue().getAsInt());
                            } else if (entry.getValue().isJsonPrimitive() && entry.getValue().getAsJsonPrimitive().isNumber()) {
                                playIntent.putExtra(entry.getKey(), entry.getValue().getAsLong());
                            } else if (!entry.getValue().isJsonNull()) {
                                playIntent.putExtra(entry.getKey(), entry.getValue().getAsString());
                            } else {
                                playIntent.putExtra(entry.getKey(), "null");
                            }
                        }

                        // The replayed intent runs through the permission gate again. With the
                        // permission now granted, it falls through to normal dispatch with the
                        // rebuilt LocalSong.
                        this.handleIntent(playIntent, null, song);
                    }
                }
            } else {
                // On denial, FIRST_START_APP is set back to true, and message 1001 checks the
                // permission again three seconds later.
                Preferences.putBoolean("FIRST_START_APP", true);
                jsonMap = new EventParams("PermissionsReturn");
                jsonMap.put("requestResult", "deny");
                this.analytics.track(jsonMap);
                Toast.makeText(this, R.string.permissions_denied, Toast.LENGTH_SHORT).show();
                this.mainHandler.sendEmptyMessageDelayed(1001, 3000L);
            }
        } else if (requestCode == 1212) {
            // Request code 1212 carries the sign-in result. A null data intent is logged and
            // ignored.
            if (data == null) {
                LoginErrorLogger.logError("data is null");
                return;
            }

            this.signInResult = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            // On a failed or null result, the status message is logged when a result exists, and
            // the auth_failed toast is always shown.
            if (this.signInResult != null && this.signInResult.isSuccess()) {
                GoogleSignInAccount account = this.signInResult.getSignInAccount();
                // The account is stored only when getEmail() is non-null. Listeners are notified only in
                // that case, while loginHandler still gets the account.
                if (account != null && account.getEmail() != null) {
                    Preferences.putString("GOOGLE_ACCOUNT", account.getEmail());
                    Preferences.putString("USER_NAME", account.getDisplayName());
                    if (account.getPhotoUrl() != null) {
                        Preferences.putString("USER_PHOTO_URL", account.getPhotoUrl().toString());
                    }

                    for (DataSource.Listener listener : this.loginListeners) {
                        listener.onSuccess(new ItemData("action_login_success", true, null), null);
                    }
                }

                if (this.loginHandler != null) {
                    this.loginHandler.onSignedIn(account);
                }
            } else {
                if (this.signInResult != null) {
                    Log.d(logTag, "onActivityResult: " + this.signInResult.getStatus().getStatusMessage());
                }

                if (this.signInResult != null) {
                    LoginErrorLogger.logError("login error:" + this.signInResult.getStatus().getStatusMessage());
                }

                Toast.makeText(this, this.getResources().getString(R.string.auth_failed), Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 1234) {
            // Request code 1234 comes back from the exit ad activity, and a resultCode of -1
            // finishes this activity.
            if (resultCode == -1) {
                this.finish();
            }
        }

    }

    /**
     * The overlay permission is the only permission checked here. Both the handler message and the
     * permission result use this check.
     */
    private boolean hasPermissions() {
        return OverlayPermission.canDrawOverlays();
    }

    @Override
    protected void onPause() {
        super.onPause();
        lifecycleState = "pause";
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientation 2 sets the app-wide fullScreen flag and 1 clears it. Any other value leaves
        // it unchanged.
        if (newConfig.orientation == 2) {
            StreamApplication.fullScreen = true;
        } else if (newConfig.orientation == 1) {
            StreamApplication.fullScreen = false;
        }

    }

    private void warnIfNoNetwork() {
        if (!NetworkUtils.isNetworkAvailable(this.getApplicationContext())) {
            Toast.makeText(this.getApplicationContext(), this.getResources().getText(R.string.no_network_connection), Toast.LENGTH_LONG).show();
        }

        // This warning appears once per process, because mobileDataWarningShown stays true afterwards.
        // It is also skipped when Wi-Fi-only streaming is on.
        if (!NetworkUtils.isWifiConnected(this.getApplicationContext()) && !StreamApplication.mobileDataWarningShown && !Preferences.getBoolean("STREAM_ONLY_WIFI", false)) {
            StreamApplication.mobileDataWarningShown = true;
            Toast.makeText(this, this.getResources().getString(R.string.limit_connected), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Returns true and shows the Wi-Fi dialog only when a network is up, it is not Wi-Fi, and
     * Wi-Fi-only streaming is on. Callers then stop the play. With no network at all it returns
     * false.
     */
    private boolean showWifiOnlyDialog() {
        if (NetworkUtils.isNetworkAvailable(this.getApplicationContext()) && !NetworkUtils.isWifiConnected(this.getApplicationContext()) && Preferences.getBoolean("STREAM_ONLY_WIFI", false)) {
            StreamWifiDialog wifiDialog = new StreamWifiDialog();
            FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
            transaction.add(wifiDialog, "WifiStream");
            transaction.commitAllowingStateLoss();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sends one Permissions event whose checkResult is "success" or "fail", depending on the
     * overlay permission.
     */
    public void logPermissionCheck() {
        Map session;
        if (this.hasPermissions()) {
            session = new EventParams("Permissions");
            session.put("checkResult", "success");
            this.analytics.track(session);
        } else {
            session = new EventParams("Permissions");
            session.put("checkResult", "fail");
            this.analytics.track(session);
        }

    }

    @Override
    public void addListener(Listener listener) {
        // Appends without a duplicate check, so a listener added twice is notified twice.
        this.loginListeners.add(listener);
    }

    @Override
    public void removeListener(Listener listener) {
        // Removes only the first matching entry.
        if (this.loginListeners != null && this.loginListeners.contains(listener)) {
            this.loginListeners.remove(listener);
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so the next onResume reports it as a new delivery through
        // updateEnterSource.
        this.pendingIntent = intent;
        this.intentRouter.handleIntent(intent);
    }

    private void releaseSearchAd() {
        if (this.searchAds != null) {
            this.searchAds.release();
        }

    }

    private void loadSearchAds() {
        // Created once per activity in onCreate and released in onDestroy.
        this.searchAds = AdSlot.createSlot("search_ads", this.configProvider);
    }

    /**
     * Starts loading the search slot with auto-show turned off. When there is no slot or playback
     * is running, it logs a not-loaded event instead.
     */
    private void displaySearchAd() {
        SearchAdsLogger.logLoadCall();
        if (this.searchAds != null && !Preferences.getBoolean("is_playing", false)) {
            this.searchAds.setAutoShow(false);
            this.searchAds.load();
            this.lastSearchAdShownTime = System.currentTimeMillis();
        } else {
            SearchNotLoadAdsLogger.logNotLoadByPlaying();
        }

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Logs whether the com.google.android.youtube package is installed, using localized
        // strings as the values.
        EventParams event = new EventParams("Youtube");
        if (AppUtils.isPackageInstalled(this.getApplicationContext(), "com.google.android.youtube")) {
            event.put("installed", this.getResources().getString(R.string.youtube));
        } else {
            event.put("installed", this.getResources().getString(R.string.donot_youtube));
        }

        this.analytics.track(event);
    }

    /**
     * Entering full screen sets system UI flags chosen by SDK level: one set for SDK 19, another
     * for 21 and up, and nothing for other levels. Leaving clears the UI flags and window flag
     * 1024, shows the placeholder and sets the gradient window background.
     */
    private void setFullscreen(boolean fullscreen) {
        if (fullscreen) {
            if (Build.VERSION.SDK_INT == 19) {
                this.getWindow().getDecorView().setSystemUiVisibility(1542);
            }

            if (Build.VERSION.SDK_INT >= 21) {
                this.getWindow().getDecorView().setSystemUiVisibility(5638);
                this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
        } else {
            this.getWindow().getDecorView().setSystemUiVisibility(0);
            this.getWindow().clearFlags(1024);
            if (this.placeholderView != null) {
                this.placeholderView.setVisibility(View.VISIBLE);
            }

            this.getWindow().setBackgroundDrawableResource(R.drawable.pref_background_gradient);
        }

    }
}
