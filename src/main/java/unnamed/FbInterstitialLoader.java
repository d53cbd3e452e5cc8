/*
 * Creates and loads a Facebook interstitial for one placement ID. It uses either the caller's
 * listener or a default one that tracks the loaded flag. Each load() replaces the ad object. The
 * nested FbInterstitialAd lets show() display an ad once until destroy() resets it.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class FbInterstitialLoader {
    private String adsId;
    private Context context;
    private FbInterstitialAd fbAd;
    private InterstitialAdListener listener;
    /**
     * Only the default listener changes this on its own. With a caller-supplied listener, it
     * changes only through setLoaded.
     */
    private boolean loaded = false;

    public FbInterstitialLoader(Context context, String adsId, InterstitialAdListener l) {
        this.context = context;
        this.adsId = adsId;
        this.listener = l;
    }

    private void startLoad() {
        // Creates a new ad on each call. The previous ad object is replaced here without being
        // destroyed.
        fbAd = new FbInterstitialAd(context, adsId);
        if (listener == null) {
            fbAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    setLoaded(false);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    setLoaded(true);
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
        } else {
            fbAd.setAdListener(listener);
        }
        fbAd.loadAd();
    }

    public void load() {

        // An empty placement ID makes load a no-op and leaves any earlier ad in place.
        if (TextUtils.isEmpty(adsId)) {
            return;
        }
        startLoad();
        Log.e("FBADS", "loadAd:" + adsId);
    }

    public InterstitialAd getFbAd() {
        return fbAd;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public class FbInterstitialAd extends InterstitialAd {
        private boolean showing = false;
        public FbInterstitialAd(Context context, String placementId) {
            super(context, placementId);
            showing = false;
        }

        @Override
        public boolean show() {
            // Repeated show calls return false without reaching the SDK until destroy clears the
            // flag.
            if (!showing) {
                showing = true;
                Log.e("FBADS", "show:" + showing);
                return super.show();
            } else {
                return false;
            }
        }

        @Override
        public void destroy() {
            // Clearing the flag lets this same object be shown again if reloaded.
            showing = false;
            super.destroy();
        }
    }
}
