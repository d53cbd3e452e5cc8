/*
 * Wraps one interstitial placement, either Facebook (adType 0) or AdMob (adType 1), behind load,
 * show and release. Loading is throttled by a CachePolicyTimer keyed by the slot's tag. The static
 * createSlot picks the network and ad ID from manifest metadata, overridden by remote config.
 * isAdsAllowed turns all ads off by region, a recent rewarded video or share activations. For
 * AdMob slots, the listener built in the constructor logs load results and sets the loader's
 * adShown flag, which show() checks; auto-show slots display straight from that callback. Each
 * event is logged to the loading or search logger, depending on whether the tag is "loading_ads".
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;

public class AdSlot {

    private InterstitialLoader admobLoader;
    private FbInterstitialLoader fbLoader;
    private CachePolicyTimer refresher;

    private AdListener admobListener;
    private InterstitialAdListener fbListener;
    /**
     * A value of 0 builds the Facebook loader and any other value builds the AdMob loader.
     * createSlot only ever passes 0 or 1.
     */
    private int adType;
    private String adsTag = "loading_ads";
    /**
     * Epoch millis of the last AdMob load request. onAdLoaded subtracts it to log the load
     * duration in whole seconds.
     */
    private long loadTime = 0;

    private boolean enabled = true;
    /**
     * True once this slot has displayed an AdMob interstitial. Each AdMob request in load() clears
     * it.
     */
    private boolean shown = false;


    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    private Context context;

    /**
     * defaultDuration is the refresh interval handed to CachePolicyTimer. createSlot passes
     * resource values defaulting to 600000 for loading slots and 900000 for search slots.
     */
    public AdSlot(Context context, int adType, String adsId, String adsTag, int defaultDuration) {
        this.context = context;
        this.adType = adType;
        this.adsTag = adsTag;
        refresher = new CachePolicyTimer(context, adsTag, defaultDuration);
        if (adType == 0) {
            fbListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Dismissal destroys the displayed ad, but fbLoader keeps the reference until
                    // the next load() creates a new one.
                    if (fbLoader != null && fbLoader.getFbAd() != null) {
                        fbLoader.getFbAd().destroy();
                    }
                }

                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            };
            fbLoader = new FbInterstitialLoader(context, adsId, fbListener);
        } else {
            admobListener = new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    // The tag chooses the logger: any tag other than "loading_ads" is counted as
                    // search.
                    if (TextUtils.equals(AdSlot.this.adsTag, "loading_ads")) {
                        LoadingAdsLogger.logLoadFailed(i);
                    } else {
                        SearchAdsLogger.logLoadFailed(i);
                    }
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Integer division drops the fraction. For example, a request stamped at
                    // 10,000 ms that loads at 12,700 ms logs 2.
                    int cost = (int) ((System.currentTimeMillis() - loadTime) / 1000);
                    if (TextUtils.equals(AdSlot.this.adsTag, "loading_ads")) {
                        LoadingAdsLogger.logLoadedOk(cost);
                    } else {
                        SearchAdsLogger.logLoadedOk(cost);
                    }
                    if (refresher != null) {
                        // Restarts the refresh window from this successful load, so load() skips
                        // requests until the timer expires again.
                        refresher.updateLoadTime();
                    }
                    // For AdMob slots, adShown means "loaded and ready", and show() relies on
                    // that flag.
                    if (admobLoader.getInterstitialAd() != null) {
                        admobLoader.setAdShown(true);
                        if (admobLoader.isAutoShow()) {
                            admobLoader.getInterstitialAd().show();
                            shown = true;
                        }
                    }
                }
            };
            admobLoader = new InterstitialLoader(context, adsId, admobListener);
        }
    }

    /**
     * When the timer has expired, Facebook slots just ask the loader to load. AdMob slots also
     * apply the optional content rating, stamp loadTime, log the request, reload and clear shown.
     * If the timer has not expired, only AdMob slots log a not-loaded-by-time event.
     */
    public void load() {
        if (adType == 0) {
            if (fbLoader != null && refresher.isExpired()) {
                fbLoader.load();
            }
            return;
        }
        if (admobLoader != null && refresher.isExpired()) {
            // An empty resource leaves any earlier rating in place. A non-empty value becomes the
            // max_ad_content_rating extra on the request.
            String rate = AppUtils.getStringResource(context, "ads_content_limit", "");
            if (!TextUtils.isEmpty(rate)) {
                admobLoader.setContentRating(rate);
            }
            loadTime = System.currentTimeMillis();
            if (TextUtils.equals(adsTag, "loading_ads")) {
                LoadingAdsLogger.logLoad();
            } else {
                SearchAdsLogger.logLoad();
            }

            admobLoader.reload();
            shown = false;
        } else {
            if (TextUtils.equals(adsTag, "loading_ads")) {
                LoadingNotLoadAdsLogger.logNotLoadByTime();
            } else {
                SearchNotLoadAdsLogger.logNotLoadByTime();
            }
        }
    }

    /**
     * Reports whether the refresh timer has expired, meaning load() would fetch. It does not
     * report whether an ad is loaded.
     */
    public boolean isReady() {
        if (refresher != null) {
            return refresher.isExpired();
        }
        return false;
    }

    public long getLoadTime() {
        return loadTime;
    }

    /**
     * The Facebook branch detaches the listener, destroys the ad and drops fbLoader, so this slot
     * cannot load again. The AdMob branch detaches the listener and drops only the loader's ad.
     * Each branch acts only when an ad object exists.
     */
    public void release() {
        if (adType == 0) {
            if (fbLoader != null) {
                if (fbLoader.getFbAd() != null) {
                    fbLoader.getFbAd().setAdListener(null);
                    fbLoader.getFbAd().destroy();
                    fbLoader = null;
                }
            }
        } else {
            if (admobLoader != null) {
                if (admobLoader.getInterstitialAd() != null) {
                    admobLoader.getInterstitialAd().setAdListener(null);
                    admobLoader.release();
                }
            }
        }
    }

    /**
     * Only AdMob slots have auto-show; for Facebook slots this does nothing.
     */
    public void setAutoShow(boolean autoShow) {
        if (admobLoader != null) {
            admobLoader.setAutoShow(autoShow);
        }
    }

    public void show() {
        if (adType != 1) {
            if (refresher != null) {
                // The Facebook path restarts the refresh window even when no ad is ready to
                // display.
                refresher.updateLoadTime();
            }
            if (fbLoader != null) {
                if (fbLoader.getFbAd() != null && fbLoader.isLoaded()) {
                    fbLoader.getFbAd().show();
                }
            }
        } else {
            // Nothing is shown while the "is_playing" preference is true.
            boolean isMusicPlaying = Preferences.getBoolean("is_playing", false);
            if (isMusicPlaying) {
                return;
            }

            // adShown was set in onAdLoaded, so this skips AdMob ads that are still loading.
            if (admobLoader != null && admobLoader.isAdShown()) {
                if (admobLoader.getInterstitialAd() != null) {
                    admobLoader.getInterstitialAd().show();
                    shown = true;
                }
            }
        }
    }

    public boolean isShown() {
        return shown;
    }

    /**
     * Returns false in three cases, checked in order. First, the region is "cn" or "zh" (network
     * country, else locale language). Second, fewer than the rewarded number of hours (default 2)
     * have passed since the last rewarded video. Third, the share activation count is at least 10.
     */
    public static boolean isAdsAllowed(Context context) {
        boolean isCnRegion = RegionHelper.getRegion(context).equalsIgnoreCase("cn")
                || RegionHelper.getRegion(context).equalsIgnoreCase("zh");
        if (isCnRegion) {
            return false;
        }

        long current = System.currentTimeMillis();
        long videoPlayTime = Preferences.getLong("rewarded_video_ads_time", 0L);
        int hours = Preferences.getInt("rewarded_hours_video_ads", 2);
        // Example with 2 hours: a video watched 90 minutes ago gives 5,400,000 < 7,200,000 ms, so
        // ads stay off. With no recorded video the stored time is 0, and this check lets ads
        // through.
        if (current - videoPlayTime < hours * 1000 * 60 * 60) {
            return false;
        }

        int activationCount = Preferences.getInt("share_link_activation", 0);
        boolean allow = activationCount >= 10;
        return !allow;
    }

    public int getAdType() {
        return adType;
    }

    /**
     * This reads admobLoader directly, so it applies only to AdMob slots.
     */
    public boolean isAdShown() {
        return admobLoader.isAdShown();
    }

    /**
     * Returns a configured slot, or null when ads are not allowed or no ad ID resolves. Each null
     * return first logs a not-loaded-by-null event. A disallowed region also logs a
     * not-loaded-by-country event.
     */
    public static AdSlot createSlot(String adFlag, RemoteConfigSource config) {
        if (TextUtils.equals("loading_ads", adFlag)) {
            if (isAdsAllowed(StreamApplication.getAppContext())) {
                String adType = AppUtils.getMetaDataString(StreamApplication.getAppContext(), "LOADING_ADS_CONFIG_DEFAULT");
                if (config != null) {
                    // When remote config is present, its value replaces the manifest default
                    // outright, even when empty. An empty value or "admob" selects AdMob; anything
                    // else selects Facebook.
                    adType = config.getConfig("loading_ads_type");
                }

                String adsId;
                int admobType;
                if (TextUtils.isEmpty(adType) || adType.equalsIgnoreCase("admob")) {
                    adsId = AppUtils.getMetaDataString(StreamApplication.getAppContext(), "LOADING_INTERSTITIAL_AM_ADSID");
                    // The remote ID wins whenever it differs from the manifest ID. This includes
                    // an empty remote ID, which then makes createSlot return null.
                    if (config != null && !TextUtils.equals(config.getConfig("loading_admob_adsid"), adsId)) {
                        adsId = config.getConfig("loading_admob_adsid");
                    }
                    admobType = 1;
                } else {
                    adsId = AppUtils.getMetaDataString(StreamApplication.getAppContext(), "LOADING_INTERSTITIAL_FB_ADSID");
                    if (config != null && !TextUtils.equals(config.getConfig("loading_fb_adsid"), adsId)) {
                        adsId = config.getConfig("loading_fb_adsid");
                    }
                    admobType = 0;
                }
                if (!TextUtils.isEmpty(adsId)) {
                    // Loading slots refresh every "ads_refresh_time_loading", falling back to
                    // 600000.
                    int defaultDuration = AppUtils.getIntResource(StreamApplication.getAppContext(), "ads_refresh_time_loading", 600000);
                    final AdSlot slot = new AdSlot(StreamApplication.getAppContext(), admobType, adsId, "loading_ads", defaultDuration);
                    // Loading slots start fetching immediately but show only through show().
                    slot.setAutoShow(false);
                    slot.load();
                    return slot;
                }
            } else {
                LoadingNotLoadAdsLogger.logNotLoadByCountry();
            }
        } else {
            if (isAdsAllowed(StreamApplication.getAppContext())) {
                String adType = AppUtils.getMetaDataString(StreamApplication.getAppContext(), "SEARCH_ADS_CONFIG_DEFAULT");
                if (config != null) {
                    adType = config.getConfig("search_ads_type");
                }

                String adsId;
                int admobType;
                if (TextUtils.isEmpty(adType) || adType.equalsIgnoreCase("admob")) {
                    adsId = AppUtils.getMetaDataString(StreamApplication.getAppContext(), "SEARCH_INTERSTITIAL_AM_ADSID");
                    if (config != null && !TextUtils.equals(config.getConfig("search_admob_adsid"), adsId)) {
                        adsId = config.getConfig("search_admob_adsid");
                    }
                    admobType = 1;
                } else {
                    adsId = AppUtils.getMetaDataString(StreamApplication.getAppContext(), "SEARCH_INTERSTITIAL_FB_ADSID");
                    if (config != null && !TextUtils.equals(config.getConfig("search_fb_adsid"), adsId)) {
                        adsId = config.getConfig("search_fb_adsid");
                    }
                    admobType = 0;
                }
                if (!TextUtils.isEmpty(adsId)) {
                    // Search slots are not loaded here, so the caller must call load(). They
                    // auto-show once loaded.
                    int defaultDuration = AppUtils.getIntResource(StreamApplication.getAppContext(), "ads_refresh_time_search", 900000);
                    AdSlot slot = new AdSlot(StreamApplication.getAppContext(), admobType, adsId, "search_ads", defaultDuration);
                    slot.setAutoShow(true);
                    return slot;
                } else {
                    Log.e("ADS", "load ads:" + admobType + " adsid:" + adsId);
                }
            } else {
                SearchNotLoadAdsLogger.logNotLoadByCountry();
            }
        }

        if (TextUtils.equals("loading_ads", adFlag)) {
            LoadingNotLoadAdsLogger.logNotLoadByNull();
        } else {
            SearchNotLoadAdsLogger.logNotLoadByNull();
        }
        return null;
    }

}
