/*
 * Sets up Firebase Remote Config with defaults taken from string resources and manifest metadata,
 * then fetches and activates remote values and copies several into Preferences. initialize must
 * run first: until then remoteConfig is null, checkForUpdate returns at once and getConfig returns
 * an empty string. checkForUpdate compares the installed version code with a remote version. When
 * the configured number of days has passed since the last prompt, it shows an upgrade dialog whose
 * OK button opens a store page or a link. getConfig reads webplayer_-prefixed keys, while the
 * preference sync reads unprefixed keys.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.alpha.stream.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.HashMap;
import java.util.Map;
import android.support.v7.app.AlertDialog;

/**
 * RemoteConfigProvider - Remote Config 제공자
 */
public class RemoteConfigProvider implements RemoteConfigSource {

    /**
     * Null until initialize runs. The public methods return early or return an empty string while
     * it is null.
     */
    private FirebaseRemoteConfig remoteConfig;

    @Override
    public void initialize(Activity activity) {
        remoteConfig = FirebaseRemoteConfig.getInstance();

        // Developer mode is switched off here, so the check below keeps the one-hour cache time of
        // 3600 seconds, and a fetch within that hour can reuse cached values.
        FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();
        remoteConfig.setConfigSettings(settings);

        // default config 값 설정
        Map<String, Object> defaultsMap = new HashMap<>();
        defaultsMap.put("loading_ads_type", ResourceUtil.getString(activity, R.string.setup_default_ADS));
        defaultsMap.put("search_ads_type", ResourceUtil.getString(activity, R.string.setup_default_SEARCH_ADS));
        defaultsMap.put("remote_test", ResourceUtil.getString(activity, R.string.setup_default_Test));
        defaultsMap.put("remote_version", ResourceUtil.getString(activity, R.string.setup_default_Version));
        defaultsMap.put("remote_version_desc", ResourceUtil.getString(activity, R.string.setup_default_Version_Desc));
        defaultsMap.put("remote_version_url", ResourceUtil.getString(activity, R.string.setup_default_Version_Url));
        defaultsMap.put("upgrade_popup", ResourceUtil.getString(activity, R.string.setup_default_Upgrade_Popup));
        defaultsMap.put("remote_play_start_count_limit_key", ResourceUtil.getString(activity, R.string.setup_default_Play_Start_Count_Limit));
        defaultsMap.put("remote_play_start_minutes_limit_key", ResourceUtil.getString(activity, R.string.setup_default_Play_Start_Minutes_Limit));
        defaultsMap.put("redplus_pkg", ResourceUtil.getString(activity, R.string.default_Redplus_Pkg));
        defaultsMap.put("loading_admob_adsid", AppUtils.getMetaDataString(StreamApplication.getAppContext(), "LOADING_INTERSTITIAL_AM_ADSID"));
        defaultsMap.put("loading_fb_adsid", AppUtils.getMetaDataString(StreamApplication.getAppContext(), "LOADING_INTERSTITIAL_FB_ADSID"));
        defaultsMap.put("search_admob_adsid", AppUtils.getMetaDataString(StreamApplication.getAppContext(), "SEARCH_INTERSTITIAL_AM_ADSID"));
        defaultsMap.put("search_fb_adsid", AppUtils.getMetaDataString(StreamApplication.getAppContext(), "SEARCH_INTERSTITIAL_FB_ADSID"));
        defaultsMap.put("auto_enter_lock_minutes", ResourceUtil.getString(activity, R.string.default_auto_enter_lock_minutes_key));
        defaultsMap.put("remote_share_token_ip", ResourceUtil.getString(activity, R.string.default_share_token_ip));
        //for video ads
        defaultsMap.put("rewarded_ads_type", AppUtils.getMetaDataString(activity, "REWARDED_VIDEO_ADS_CONFIG_DEFAULT"));
        defaultsMap.put("rewarded_admob_adsid", AppUtils.getMetaDataString(StreamApplication.getAppContext(), "REWARDED_VIDEO_AM_ADSID"));
        defaultsMap.put("rewarded_fb_adsid", AppUtils.getMetaDataString(StreamApplication.getAppContext(), "REWARDED_VIDEO_FB_ADSID"));
        //for exit ads
        defaultsMap.put("exit_ads_type", AppUtils.getMetaDataString(StreamApplication.getAppContext(), "EXIT_NATIVE_ADS_CONFIG_DEFAULT"));
        defaultsMap.put("exit_admob_adsid", AppUtils.getMetaDataString(StreamApplication.getAppContext(), "EXIT_NATIVE_AM_ADSID"));
        defaultsMap.put("exit_fb_adsid", AppUtils.getMetaDataString(StreamApplication.getAppContext(), "EXIT_NATIVE_FB_ADSID"));
        defaultsMap.put("exit_ads_show_time", ResourceUtil.getString(activity, R.string.setup_default_exit_ads_time_key));
        defaultsMap.put("update_playlist_info", ResourceUtil.getString(activity, R.string.default_update_playlist_info));
        defaultsMap.put("loading_ads_time", ResourceUtil.getString(activity, R.string.default_loading_interstitial_config_time));
        defaultsMap.put("need_load_ads_when_playing", ResourceUtil.getString(activity, R.string.default_need_load_interstitial_ads_when_playing));
        defaultsMap.put("need_finish_on_stop", ResourceUtil.getString(activity, R.string.default_need_finish_on_interstitial_ads_stop));
        defaultsMap.put("need_load_ads_on_destroy", ResourceUtil.getString(activity, R.string.default_need_load_interstitial_ads_on_ondestroy));
        defaultsMap.put("need_show_ads_time", ResourceUtil.getString(activity, R.string.default_need_show_interstitial_ads_time));
        defaultsMap.put("show_search_ads_second", ResourceUtil.getString(activity, R.string.default_search_ads_show_second));
        //webplayer
        defaultsMap.put("webplayer_remote_version", ResourceUtil.getString(activity, R.string.webplayer_remote_version));
        defaultsMap.put("webplayer_remote_version_url", ResourceUtil.getString(activity, R.string.webplayer_remote_version_url));
        defaultsMap.put("webplayer_remote_version_desc", ResourceUtil.getString(activity, R.string.webplayer_remote_version_desc));
        defaultsMap.put("webplayer_loading_ads_type", ResourceUtil.getString(activity, R.string.webplayer_setup_default_ADS));
        defaultsMap.put("webplayer_search_ads_type", ResourceUtil.getString(activity, R.string.webplayer_setup_default_SEARCH_ADS));
        defaultsMap.put("webplayer_upgrade_popup", ResourceUtil.getString(activity, R.string.webplayer_setup_default_Upgrade_Popup));
        defaultsMap.put("webplayer_loading_admob_adsid", AppUtils.getMetaDataString(StreamApplication.getAppContext(), "LOADING_INTERSTITIAL_AM_ADSID"));
        defaultsMap.put("webplayer_loading_fb_adsid", AppUtils.getMetaDataString(StreamApplication.getAppContext(), "LOADING_INTERSTITIAL_FB_ADSID"));
        defaultsMap.put("webplayer_search_admob_adsid", AppUtils.getMetaDataString(StreamApplication.getAppContext(), "SEARCH_INTERSTITIAL_AM_ADSID"));
        defaultsMap.put("webplayer_search_fb_adsid", AppUtils.getMetaDataString(StreamApplication.getAppContext(), "SEARCH_INTERSTITIAL_FB_ADSID"));
        defaultsMap.put("webplayer_rewarded_ads_type", AppUtils.getMetaDataString(StreamApplication.getAppContext(), "REWARDED_VIDEO_ADS_CONFIG_DEFAULT"));
        defaultsMap.put("webplayer_rewarded_admob_adsid", AppUtils.getMetaDataString(StreamApplication.getAppContext(), "REWARDED_VIDEO_AM_ADSID"));
        defaultsMap.put("webplayer_rewarded_fb_adsid", AppUtils.getMetaDataString(StreamApplication.getAppContext(), "REWARDED_VIDEO_FB_ADSID"));
        defaultsMap.put("webplayer_exit_ads_type", AppUtils.getMetaDataString(StreamApplication.getAppContext(), "EXIT_NATIVE_ADS_CONFIG_DEFAULT"));
        defaultsMap.put("webplayer_exit_admob_adsid", AppUtils.getMetaDataString(StreamApplication.getAppContext(), "EXIT_NATIVE_AM_ADSID"));
        defaultsMap.put("webplayer_exit_fb_adsid", AppUtils.getMetaDataString(StreamApplication.getAppContext(), "EXIT_NATIVE_FB_ADSID"));
        defaultsMap.put("webplayer_exit_ads_show_time", ResourceUtil.getString(activity, R.string.webplayer_setup_default_exit_ads_time_key));
        defaultsMap.put("webplayer_loading_ads_time", ResourceUtil.getString(activity, R.string.webplayer_default_loading_interstitial_config_time));
        defaultsMap.put("webplayer_need_load_ads_when_playing", ResourceUtil.getString(activity, R.string.webplayer_default_need_load_interstitial_ads_when_playing));
        defaultsMap.put("webplayer_need_finish_on_stop", ResourceUtil.getString(activity, R.string.webplayer_default_need_finish_on_interstitial_ads_stop));
        defaultsMap.put("webplayer_need_load_ads_on_destroy", ResourceUtil.getString(activity, R.string.webplayer_default_need_load_interstitial_ads_on_ondestroy));
        defaultsMap.put("webplayer_need_show_ads_time", ResourceUtil.getString(activity, R.string.webplayer_default_need_show_interstitial_ads_time));
        defaultsMap.put("webplayer_show_search_ads_second", ResourceUtil.getString(activity, R.string.webplayer_default_need_show_interstitial_ads_time));

        // Set before fetching, so reads made while the fetch is pending get these values.
        remoteConfig.setDefaults(defaultsMap);

        // 기본 캐시 타임 1시간
        long cacheTime = 3600;
        if (remoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            cacheTime = 0;
        }

        // The fetch is asynchronous. Because the listener is registered with the activity, it is
        // dropped if that activity stops first.
        remoteConfig.fetch(cacheTime)
                .addOnCompleteListener(activity, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        // Only a successful fetch is activated and synced. On failure the defaults
                        // or earlier activated values stay in effect and Preferences is left as it
                        // was.
                        if (task.isSuccessful()) {
                            remoteConfig.activateFetched();
                            syncRemoteValues();
                        }
                    }
                });
    }

    private void syncRemoteValues() {
        // These reads use the exact, unprefixed keys through getRawConfig, unlike getConfig.
        String playCountLimit = getRawConfig("remote_play_start_count_limit_key");
        String playMinutesLimit = getRawConfig("remote_play_start_minutes_limit_key");
        String redplusPackageName = getRawConfig("redplus_pkg");
        String autoEnterLockMinutes = getRawConfig("auto_enter_lock_minutes");
        String updatePlaylistInfo = getRawConfig("update_playlist_info");

        // An empty or non-numeric limit leaves its stored value unchanged.
        putIntIfNumber("play_start_count_limit", playCountLimit);
        putIntIfNumber("play_start_minutes_limit", playMinutesLimit);
        // Strings are stored as read, including an empty value.
        Preferences.putString("package_name", redplusPackageName);
        putIntIfNumber("enter_lock_minutes", autoEnterLockMinutes);
        Preferences.putString("share_token_ip", getRawConfig("remote_share_token_ip"));

        // An empty value leaves the stored time untouched. A non-numeric value stores the parsed
        // default resource instead.
        if (!TextUtils.isEmpty(updatePlaylistInfo)) {
            try {
                Preferences.putInt("update_playlist_info_time", Integer.valueOf(updatePlaylistInfo));
            } catch (Exception ex) {
                Preferences.putInt("update_playlist_info_time",
                        Integer.valueOf(ResourceUtil.getString(StreamApplication.getAppContext(), R.string.default_update_playlist_info)));
                ex.printStackTrace();
            }
        }
    }

    /**
     * Parses before writing, so a failed parse, including a null value, writes nothing and the key
     * keeps its earlier value.
     */
    private static void putIntIfNumber(String key, String value) {
        try {
            Preferences.putInt(key, Integer.parseInt(value));
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void checkForUpdate(Context context) {
        if (remoteConfig == null) return;

        // Both reads go through getConfig, so they come from webplayer_upgrade_popup and
        // webplayer_remote_version.
        String upgradePopup = getConfig("upgrade_popup");
        String remoteVersion = getConfig("remote_version");

        if (TextUtils.isEmpty(upgradePopup) || TextUtils.isEmpty(remoteVersion)) return;
        // A value that is not a whole number, such as a dotted version, shows no dialog.
        if (!TextUtils.isDigitsOnly(upgradePopup) || !TextUtils.isDigitsOnly(remoteVersion)) return;

        // upgrade_popup gives the minimum number of days between prompts.
        int days = Integer.parseInt(upgradePopup);
        // A failed package lookup gives 0, which is below any positive remote version.
        int versionCode = getVersionCode(context);
        boolean dayDiff = false;

        // Example: days = 3 needs 3 × 86,400,000 = 259,200,000 ms since the stored time, and 24L
        // keeps the product in long arithmetic. With no stored time the difference from 0 is the
        // current epoch time, so the check passes; days = 0 always passes.
        if (System.currentTimeMillis() - Preferences.getLong("UPDATE_DIALOG_TIME", 0) >= days * 24L * 60 * 60 * 1000) {
            dayDiff = true;
        }

        // Example: installed code 41 against remote 42, with the interval passed, shows the
        // dialog; 42 against 42 shows nothing.
        if (versionCode < Integer.parseInt(remoteVersion) && dayDiff) {
            showUpdateDialog(context);
            // Stored after showing, so the next prompt waits another full interval whether or not
            // the user accepts.
            Preferences.putLong("UPDATE_DIALOG_TIME", System.currentTimeMillis());
        }
    }

    private void showUpdateDialog(final Context context) {
        if (remoteConfig == null) return;

        String version_desc = getConfig("remote_version_desc");
        String message = version_desc;

        if (!TextUtils.isEmpty(version_desc)) {
            // Turns literal backslash-n sequences in the config text into real line breaks.
            message = version_desc.replace("\\n", "\n");
        }

        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(ResourceUtil.getColoredString(context, R.string.dialog_upgrade_cloud, android.R.color.black))
                .setMessage(message)
                .setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Reads the key named by a string resource directly rather than through
                        // getConfig, so no webplayer_ prefix is added.
                        String url = remoteConfig.getString(ResourceUtil.getString(context, R.string.remote_config_update_value_url));
                        try {
                            // An empty url opens the store home. A value starting with com, or
                            // equal to this app's package name, is treated as a package id.
                            // Otherwise a value containing http or :// is opened as a link,
                            // falling back to the store home when nothing handles it. A value
                            // matching none of these only dismisses the dialog.
                            if (TextUtils.isEmpty(url)) {
                                StoreNavigator.openPlayStoreHome(context.getApplicationContext());
                            } else if (url.startsWith("com") || context.getPackageName().equals(url)) {
                                StoreNavigator.openMarketPage(context, url);
                            } else if (url.contains("http") || url.contains("://") || url.contains("market://details?id=")) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                if (!StoreNavigator.startIntentOrToast(context, intent)) {
                                    StoreNavigator.openPlayStoreHome(context);
                                }
                            }
                        } catch (Exception e) {
                            Toast.makeText(context, ResourceUtil.getString(context, R.string.msg_no_webbrowser), Toast.LENGTH_SHORT).show();
                        } finally {
                            dialog.dismiss();
                        }
                    }
                })
                .setCancelable(false)
                .create();

        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // -2 is DialogInterface.BUTTON_NEGATIVE. Buttons exist only once the dialog is
                // shown, so the cancel button is dimmed here.
                dialog.getButton(-2).setAlpha(0.5f);
            }
        });

        dialog.show();
    }

    private int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = pInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    @Override
    public String getConfig(String key) {
        String value = "";
        if (remoteConfig != null) {
            // The condition compares two equal literals, so it is always true and the key is
            // prefixed. Example: getConfig("remote_version") reads webplayer_remote_version.
            if ("web".equals("web")) {
                String webKey = "webplayer_" + key;
                value = remoteConfig.getString(webKey);
            } else {
                value = remoteConfig.getString(key);
            }
        }
        return value;
    }

    /**
     * Reads the exact key with no prefix for the preference sync, and returns an empty string
     * before initialize.
     */
    private String getRawConfig(String key) {
        if (remoteConfig != null) {
            return remoteConfig.getString(key);
        }
        return "";
    }
}
