/*
 * Builds and loads an AdMob interstitial for one ad unit, optionally capping content rating
 * through the AdMob adapter's network extras. With no caller listener, a default listener shows
 * the ad on load when autoShow is set. With a caller listener, that listener decides, reading and
 * setting adShown and autoShow through the accessors, as AdSlot does.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialLoader {

    private String adUnitId;
    private AdListener listener;
    private Context context;
    private InterstitialAd interstitialAd;

    private String contentRating;
    /**
     * Cleared on each load request. It is set true either by the default listener when it
     * auto-shows or by the caller's listener.
     */
    private boolean adShown = false;
    /**
     * Defaults to true, so the default listener shows ads on load unless this is set false before
     * load.
     */
    private boolean autoShow = true;

    public InterstitialLoader(Context context, String adUnitId, AdListener listener) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    public InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    public void load() {

        if (TextUtils.isEmpty(adUnitId)) {
            return;
        }

        // Creates a new InterstitialAd per load and drops the previous reference.
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(adUnitId);

        if (listener == null) {
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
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
                    if (interstitialAd != null && autoShow) {
                        adShown = true;
                        interstitialAd.show();
                    }
                }
            });
        } else {
            interstitialAd.setAdListener(listener);
        }

        // Reset before the request so a true left over from an earlier ad is not read while this
        // one loads.
        adShown = false;
        final Bundle extras = new Bundle();
        if (!TextUtils.isEmpty(contentRating)) {
            extras.putString("max_ad_content_rating", contentRating);
        }
        AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * load repeats the same empty-ID check, so both calls do nothing for an empty ad unit ID.
     */
    public void reload() {
        if (!TextUtils.isEmpty(adUnitId)) {
            load();
        }
    }

    public void setContentRating(String barrier) {
        this.contentRating = barrier;
    }

    public void setAutoShow(boolean autoShow) {
        this.autoShow = autoShow;
    }

    /**
     * Only drops the reference; any listener detaching is left to the caller.
     */
    public void release() {
        if (interstitialAd != null) {
            interstitialAd = null;
        }
    }

    public boolean isAutoShow() {
        return autoShow;
    }

    public void setAdShown(boolean shown) {
        this.adShown = shown;
    }

    public boolean isAdShown() {
        return adShown;
    }
}
