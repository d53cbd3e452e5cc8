/*
 * Sets up services shared by every process of the app and extra state for the main process.
 * onCreate initializes analytics, preferences and the skin, builds the dependency component, finds
 * the current process name, and then either themes the player process and gives its WebView a
 * separate data directory, or registers a launch-tracking lifecycle callback and prepares the
 * database in the background. Each process then registers fragments, classes and menu models in
 * ComponentRegistry under string keys. getSystemService on this object serves the component and
 * the DaoSession.
 */
package unnamed;

import com.alpha.stream.R;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.webkit.WebView;

import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.HitBuilders;

import com.alpha.stream.data.db.dao.DaoMaster;
import com.alpha.stream.data.db.dao.DaoSession;
import com.alpha.stream.data.import_playlist.LoginImpl;
import com.alpha.stream.playback.PlaybackService;
import com.alpha.stream.playback.WebViewPlayback;
import com.alpha.stream.ui.home.explore.ExploreTabsFragment;
import com.alpha.stream.ui.home.search.AutoSearchFragment;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.functions.Action1;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import org.greenrobot.greendao.query.QueryBuilder;

public class StreamApplication extends Application implements Thread.UncaughtExceptionHandler {
    public static boolean homeCreatedBefore = false;
    public static boolean mobileDataWarningShown = false;
    public static boolean fullScreen = false;
    public static String processName;
    public static boolean actionsAllowed = true;
    Tracker analytics;
    /**
     * Ascending lower bounds, in days, of the buckets getRetentionBucket returns; ages of 180 or
     * more fall through to 180-day steps.
     */
    private static final long[] retentionDaysThresholds = {0L, 1L, 2L, 3L, 4L, 5L, 6L, 7L, 14L, 21L, 28L, 60L, 90L, 120L, 150L, 180L};
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private static Context appContext;
    private DaoSession daoSession;
    private StreamAppComponent appComponent;
    private DatabaseInitializer startupManager;
    /**
     * Sends one launch event carrying the retention bucket as custom dimension 3 for the first
     * activity created in this process and ignores later ones; registered only outside the player
     * process.
     */
    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        private boolean firstCreate = true;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (this.firstCreate) {
                this.firstCreate = false;
                analytics.send(new HitBuilders.EventBuilder()
                        .setCategory("launch")
                        .setAction("launch")
                        .setCustomDimension(3, String.valueOf(getInstallAgeDays()))
                        .build());
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };
    private Thread.UncaughtExceptionHandler previousHandler;

    @Override
    public Object getSystemService(String name) {
        // Returns the component built in onCreate, so a lookup before onCreate gets null.
        if (TextUtils.equals(name, ComponentLocator.SERVICE_NAME)) {
            return this.appComponent;
        }
        // The database is opened on first request through getDaoSession.
        if (TextUtils.equals(name, "DAO_SESSION")) {
            return this.getDaoSession();
        }
        return super.getSystemService(name);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Analytics and Preferences come first, since the skin package name on the next lines is
        // read from Preferences, defaulting to this app's own package.
        AnalyticsManager.getInstance().init(this);

        Preferences.init(this);
        String pkgName = Preferences.getString("skin_pack_name", this.getPackageName());
        SkinManager.getInstance().loadSkin(this, pkgName);
        // Turns off greenDAO's logging of SQL statements and bound values.
        QueryBuilder.LOG_SQL = false;
        QueryBuilder.LOG_VALUES = false;
        // The component must exist before inject(this) and before getSystemService can hand it
        // out.
        this.appComponent = this.createAppComponent();
        this.appComponent.inject(this);
        // Defaults to the package name, which Android also uses as the main process name, and is
        // replaced by the name of the running process whose pid matches this one.
        processName = this.getPackageName();
        for (ActivityManager.RunningAppProcessInfo processInfo : ((ActivityManager) this.getSystemService(
                Context.ACTIVITY_SERVICE)).getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                processName = processInfo.processName;
                break;
            }
        }
        // Set before isPlayerProcess is called, because isPlayerProcess reads a string through
        // getAppContext.
        appContext = this;
        if (isPlayerProcess()) {
            // Android P and later require each process that uses WebView to have its own data
            // directory, and the suffix must be set before the first WebView in that process is
            // created; it comes from player_process_name.
            appContext = new ContextThemeWrapper(this, R.style.AppTheme);
            setWebViewDataSuffix(this.getApplicationContext(), this.getAppContext().getString(R.string.player_process_name));
        } else {
            // Launch tracking and database preparation happen only in the main process.
            this.registerActivityLifecycleCallbacks(this.lifecycleCallbacks);
            this.startupManager = new DatabaseInitializer();
            // When an upgrade is needed the database is opened on a plain thread; otherwise
            // prepareDatabase runs on the RxJava io scheduler, its result and errors are both
            // dropped, and the subscription is kept in subscriptions.
            if (this.startupManager.isUpgradeNeeded()) {
                new Thread() {
                    @Override
                    public void run() {
                        StreamApplication.this.startupManager.openDatabase();
                    }
                }.start();
            } else {
                this.subscriptions.add(Observable
                        .fromCallable(new Callable<Boolean>() {
                            @Override
                            public Boolean call() throws Exception {
                                return startupManager.prepareDatabase();
                            }
                        }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean result) {
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                            }
                        }));
            }
        }
        // These registrations run in every process, player included, after the per-process setup
        // above.
        ComponentRegistry.register("personal", LikedMusicFragment.class);
        ComponentRegistry.register("login_impl", LoginImpl.class);
        ComponentRegistry.register("setting", PreferencesFragment.class);
        ComponentRegistry.register("popup_action", PlaylistActionHandler.class);
        ComponentRegistry.register("player_services", PlaybackService.class);
        ComponentRegistry.register("webview_playback", WebViewPlayback.class);
        ComponentRegistry.register("auto_search_fragment", AutoSearchFragment.class);
        ComponentRegistry.register("explore_tabs_fragment", ExploreTabsFragment.class);
        // Each menu is a fresh list of ListItemModel entries pairing a string resource with an
        // icon, registered under the key that follows it.
        List localOptions = new LinkedList();
        localOptions.add(new ListItemModel(R.string.popup_menu_list_add_to_queue, R.mipmap.ic_play_all));
        localOptions.add(new ListItemModel(R.string.popup_menu_share_now, R.mipmap.ic_share));
        localOptions.add(new ListItemModel(R.string.popup_menu_like_playlist, R.mipmap.ic_like));
        ComponentRegistry.register("playlist", localOptions);
        localOptions = new LinkedList();
        localOptions.add(new ListItemModel(R.string.popup_menu_list_add_to_queue, R.mipmap.ic_play_all));
        localOptions.add(new ListItemModel(R.string.title_remove_playlist, R.mipmap.ic_delete_playlist));
        localOptions.add(new ListItemModel(R.string.action_rename_playlist, R.mipmap.ic_rename));
        ComponentRegistry.register("local_playlist", localOptions);
        localOptions = new LinkedList();
        localOptions.add(new ListItemModel(R.string.popup_menu_share_now, R.mipmap.ic_share));
        localOptions.add(new ListItemModel(R.string.popup_menu_like_song, R.mipmap.ic_like));
        localOptions.add(new ListItemModel(R.string.choose_playlist, R.mipmap.ic_add_playlist));
        ComponentRegistry.register("personal", localOptions);
        // The three arrays are read in parallel by index: tab entry, icon and tag; the loop runs
        // to musicGenres.length, so the other two arrays need at least as many elements.
        TabsConfig.TabEntry[] musicGenres = new TabsConfig.TabEntry[]{
                new TabsConfig.TabEntry(this.getString(R.string.tab_category), GenresListFragment.class, null),
                new TabsConfig.TabEntry(this.getString(R.string.tab_hot_list), SearchChannelFragment.class, null),
                new TabsConfig.TabEntry(this.getString(R.string.tab_personal), LikedMusicFragment.class, null)};
        int[] materialIcons = new int[]{R.drawable.tab_icon_music, R.drawable.tab_icon_chart, R.drawable.tab_icon_liked};
        String[] musicTabs = new String[]{"GenresView", "TopChart", "Personal"};
        List musicTabList = new ArrayList();
        for (int i = 0; i < musicGenres.length; ++i) {
            musicTabList.add(new TypeItem(musicGenres[i], materialIcons[i], musicTabs[i]));
        }
        ComponentRegistry.register("tab_key", musicTabList);
        List<Dimensions> itemModelList = new ArrayList<>();
        itemModelList.add(new Dimensions(R.mipmap.ic_sleep_timer, R.string.action_sleep_timer));
        itemModelList.add(new Dimensions(R.mipmap.ic_rewarded_ad, R.string.home_section_advanced_rewarded_ad));
        itemModelList.add(new Dimensions(R.mipmap.ic_skin_store, R.string.skin_store));
        itemModelList.add(new Dimensions(R.mipmap.ic_share, R.string.popup_menu_share_now));
        // Entries built with -1 where the others pass an icon carry the section header strings.
        itemModelList.add(new Dimensions(-1, R.string.menu_header_skins));
        itemModelList.add(new Dimensions(R.mipmap.ic_skin_iphonex, R.string.skin_preview_iphonex));
        itemModelList.add(new Dimensions(R.mipmap.ic_skin_doracmon, R.string.skin_preview_doracmon));
        itemModelList.add(new Dimensions(R.mipmap.ic_skin_kitty, R.string.skin_preview));
        itemModelList.add(new Dimensions(R.mipmap.ic_skin_default, R.string.settings));
        itemModelList.add(new Dimensions(-1, R.string.menu_header_more));
        itemModelList.add(new Dimensions(R.mipmap.ic_rate, R.string.rate_the_app));
        itemModelList.add(new Dimensions(R.mipmap.ic_feedback, R.string.popup_menu_feedback));
        ComponentRegistry.register("drawer_item", itemModelList);
        LaunchLogger.logLaunch();
    }

    protected StreamAppComponent createAppComponent() {
        return AppComponentImpl.builder()
                .contextModule(new ContextModule(this))
                .appModule(new AppModule(this))
                .build();
    }

    public void setWebViewDataSuffix(Context context, String cookieString) {
        // Older versions skip the call, since WebView.setDataDirectorySuffix exists only from
        // Android P.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WebView.setDataDirectorySuffix(cookieString);
        }
    }

    /**
     * Lazily opens the playback-db database on first call through greenDAO's DevOpenHelper and
     * caches the session; the lock keeps concurrent first calls from creating more than one
     * session.
     */
    public DaoSession getDaoSession() {
        if (daoSession != null) return daoSession;
        synchronized (this) {
            if (daoSession == null) {
                DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "playback-db", null);
                DaoMaster daoMaster = new DaoMaster(helper.getWritableDatabase());
                daoSession = daoMaster.newSession();
            }
            return daoSession;
        }
    }

    @Override
    public void uncaughtException(final Thread thread, final Throwable throwable) {
        // Reporting runs on a new thread that logs, prints the stack trace and forwards to
        // previousHandler; when previousHandler is null nothing further happens.
        reportUncaughtException(thread, throwable);
    }

    private void reportUncaughtException(final Thread thread, final Throwable throwable) {
        new Thread() {
            @Override
            public void run() {
                if (previousHandler != null) {
                    Log.d("stream", "------handleException---- :" + previousHandler);
                    throwable.printStackTrace();
                    previousHandler.uncaughtException(thread, throwable);
                }
            }
        }.start();
    }

    /**
     * Set in onCreate and null until then; in the player process it is a themed wrapper rather
     * than the Application itself.
     */
    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Compares the end of processName with the player_process_name string, so both processName and
     * appContext must be set first, as onCreate does.
     */
    public static boolean isPlayerProcess() {
        return processName.endsWith(StreamApplication.getAppContext().getString(R.string.player_process_name));
    }

    /**
     * Examples: 10 stops at threshold 14 and returns 7; 0 returns 0; a negative age also returns 0
     * at the first check; 200 passes every threshold and gives 200 / 180 * 180 = 180; 2000 gives
     * 1980, capped to 1080.
     */
    public static long getRetentionBucket(long installAgeDays) {
        for (int i = 1; i < retentionDaysThresholds.length; ++i) {
            if (installAgeDays < retentionDaysThresholds[i]) {
                return retentionDaysThresholds[i - 1];
            }
        }
        return Math.min(installAgeDays / 180L * 180L, 1080L);
    }

    /**
     * Whole days since first install, using 86,400,000 ms per day, then bucketed; returns -2 when
     * the clock reads earlier than the install time and -1 when the package lookup or anything
     * else throws.
     */
    private long getInstallAgeDays() {
        try {
            PackageInfo pi = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            long installAgeDays = (System.currentTimeMillis() - pi.firstInstallTime) / 86400000L;
            if (installAgeDays < 0) {
                return -2;
            } else {
                return StreamApplication.getRetentionBucket(installAgeDays);
            }
        } catch (Throwable e) {
            return -1;
        }
    }
}
