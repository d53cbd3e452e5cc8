/*
 * Application entry point that, at creation, fills a shared ComponentRegistry with classes and
 * menu lists that other modules look up by string key, and builds the dependency component. The
 * component is handed out through getSystemService under a custom name, so code holding this
 * application context can fetch it. Tab, popup-menu and drawer definitions are plain lists
 * registered once in onCreate. A separate static accessor opens the greenDAO database on first use
 * and shares that single wrapper across the process.
 */
package com.alpha.stream;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alpha.stream.data.import_playlist.LoginImpl;
import com.alpha.stream.playback.PlaybackService;
import com.alpha.stream.ui.WebExploreTabsFragment;
import com.alpha.stream.ui.home.search.AutoSearchFragment;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import unnamed.AppComponent;
import unnamed.AppComponentBuilder;
import unnamed.AppModule;
import unnamed.ComponentRegistry;
import unnamed.ContextModule;
import com.alpha.stream.data.db.dao.DaoMaster;
import org.greenrobot.greendao.database.Database;
import unnamed.Dimensions;
import unnamed.GenresListFragment;
import unnamed.LikedMusicFragment;
import unnamed.ListItemModel;
import unnamed.MediaArtistFragment;
import unnamed.SearchChannelFragment;
import unnamed.SongFragment;
import unnamed.WebSettingsFragment;
import org.greenrobot.greendao.database.StandardDatabase;
import unnamed.StreamApplication;
import unnamed.TabsConfig;
import unnamed.TypeItem;
import unnamed.ArtistAlbumFragment;

public class WebApp extends StreamApplication {
    /**
     * Null until onCreate builds it; getSystemService returns it for the custom key.
     */
    private AppComponent appComponent;

    /**
     * Opened lazily by getInstallAgeDays and then reused for the life of the process.
     */
    private static Database database;

    @Override
    public Object getSystemService(String name) {
        // Custom service name; any other name falls through to the normal system lookup.
        if ("WEB_APP_COMPONENT".equals(name)) {
            return appComponent;
        }
        return super.getSystemService(name);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 宣布不同模块的类
        ComponentRegistry.registerClass("personal", LikedMusicFragment.class);
        ComponentRegistry.registerClass("login_impl", LoginImpl.class);
        ComponentRegistry.registerClass("setting", WebSettingsFragment.class);
        ComponentRegistry.registerClass("player_services", PlaybackService.class);
        ComponentRegistry.registerClass("auto_search_fragment", AutoSearchFragment.class);
        ComponentRegistry.registerClass("explore_tabs_fragment", WebExploreTabsFragment.class);
        // 注册Application 组件
        appComponent = buildAppComponent();

        // entries, tabName and drawable are parallel arrays, where index i of each describes the
        // same tab. The loop below therefore needs all three to hold at least six items in
        // matching order.
        TabsConfig.TabEntry[] entries = new TabsConfig.TabEntry[6];
        entries[0] = new TabsConfig.TabEntry(getString(R.string.tab_category), GenresListFragment.class, null);
        entries[1] = new TabsConfig.TabEntry(getString(R.string.tab_hot_list), SearchChannelFragment.class, null);
        entries[2] = new TabsConfig.TabEntry(getString(R.string.tab_artist_hot), SongFragment.class, null);
        entries[3] = new TabsConfig.TabEntry(getString(R.string.tab_artist_list), MediaArtistFragment.class, null);
        entries[4] = new TabsConfig.TabEntry(getString(R.string.tab_album), ArtistAlbumFragment.class, null);
        entries[5] = new TabsConfig.TabEntry(getString(R.string.tab_personal), LikedMusicFragment.class, null);
        String[] tabName = {"GenresView", "TopChart", "MediaSongView", "MediaArtistView", "ArtistAlbumView", "Personal"};
        List<ListItemModel> builders = new LinkedList<>();
        // Each ListItemModel pairs a string resource with an icon, and the LinkedList keeps the
        // items in the order they were added.
        builders.add(new ListItemModel(R.string.popup_menu_list_add_to_queue,R.mipmap.ic_play_all));
        builders.add(new ListItemModel(R.string.popup_menu_share_now,R.mipmap.ic_share));
        builders.add(new ListItemModel(R.string.popup_menu_like_playlist,R.mipmap.ic_like));
        ComponentRegistry.registerList("playlist",builders);

        List<ListItemModel> localBuilder = new LinkedList<>();
        localBuilder.add(new ListItemModel(R.string.popup_menu_list_add_to_queue,R.mipmap.ic_play_all));
        localBuilder.add(new ListItemModel(R.string.title_remove_playlist, R.mipmap.ic_delete_playlist));
        localBuilder.add(new ListItemModel(R.string.action_rename_playlist, R.mipmap.ic_rename));
        ComponentRegistry.registerList("local_playlist", localBuilder);

        List<ListItemModel> personalBuilders= new LinkedList<>();
        personalBuilders.add(new ListItemModel(R.string.popup_menu_share_now,R.mipmap.ic_share));
        personalBuilders.add(new ListItemModel(R.string.popup_menu_like_song,R.mipmap.ic_like));
        personalBuilders.add(new ListItemModel(R.string.choose_playlist,R.mipmap.ic_add_playlist));
        ComponentRegistry.registerList("personal", personalBuilders);

        int[] drawable = {R.drawable.ic_format_list_bulleted_black_24dp, R.drawable.ic_new_releases_black_24dp, R.drawable.ic_search_black_24dp, R.drawable.ic_star_black_24dp, R.drawable.ic_album_black_24dp, R.drawable.ic_local_play_black_24dp};
        List<TypeItem> tabItems = new ArrayList<>();
        // Each tab combines its entry, icon and name. For example, i = 2 pairs the tab_artist_hot
        // SongFragment entry with the search icon and "MediaSongView".
        for (int i = 0; i < entries.length; i++) {
            TypeItem drawableItem = new TypeItem(entries[i], drawable[i], tabName[i]);
            tabItems.add(drawableItem);
        }
        ComponentRegistry.registerList("tab_key", tabItems);

        List<Dimensions> drawerItems = new ArrayList<>();
        Dimensions dimensions = new Dimensions(R.mipmap.ic_sleep_timer, R.string.action_sleep_timer);
        drawerItems.add(dimensions);
        dimensions =new Dimensions(R.mipmap.ic_rewarded_ad, R.string.home_section_advanced_rewarded_ad);
        drawerItems.add(dimensions);
        dimensions=new Dimensions(R.mipmap.ic_skin_store, R.string.skin_store);
        drawerItems.add(dimensions);
        dimensions = new Dimensions(R.mipmap.ic_share, R.string.popup_menu_share_now);
        drawerItems.add(dimensions);
        // Entries built with -1 in place of an icon carry the menu_header strings and sit between
        // the icon items in the order they were added.
        dimensions = new Dimensions(-1, R.string.menu_header_skins);
        drawerItems.add(dimensions);
        dimensions = new Dimensions(R.mipmap.ic_skin_iphonex, R.string.skin_preview_iphonex);
        drawerItems.add(dimensions);
        dimensions = new Dimensions(R.mipmap.ic_skin_doracmon, R.string.skin_preview_doracmon);
        drawerItems.add(dimensions);
        dimensions = new Dimensions(R.mipmap.ic_skin_kitty, R.string.skin_preview);
        drawerItems.add(dimensions);
        dimensions = new Dimensions(R.mipmap.ic_skin_default, R.string.settings);
        drawerItems.add(dimensions);
        dimensions = new Dimensions(-1, R.string.menu_header_more);
        drawerItems.add(dimensions);
        dimensions = new Dimensions(R.mipmap.ic_rate, R.string.rate_the_app);
        drawerItems.add(dimensions);
        dimensions = new Dimensions(R.mipmap.ic_feedback, R.string.popup_menu_feedback);
        drawerItems.add(dimensions);
        ComponentRegistry.registerList("drawer_item",drawerItems);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    /**
     * Because the method is synchronized and static, concurrent first calls open the database only
     * once. If getWritableDatabase throws, database stays null and the next call tries again.
     */
    public synchronized static Database getInstallAgeDays() {
        if (database == null) {
            // Takes the context from StreamApplication.getAppContext() rather than this instance,
            // because the method is static.
            SQLiteOpenHelper helper = new DaoMaster.DevOpenHelper(StreamApplication.getAppContext(), "webplayer.db", null);
            SQLiteDatabase writableDatabase = helper.getWritableDatabase();
            database = new StandardDatabase(writableDatabase);
        }
        return database;
    }

    private AppComponent buildAppComponent() {
        // Both modules receive this application. The method is called from onCreate after class
        // registration, so the component is null before that point.
        return AppComponentBuilder.builder()
                .contextModule(new ContextModule(this))
                .appModule(new AppModule(this))
                .build();
    }
}
