// Stand-in for Google Play Services' UnifiedNativeAd: a loaded native ad and the listener that
// receives one. The stand-in AdLoader never loads an ad, so no instance reaches the app; the
// texts are null and destroy frees nothing.
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }

    public String getHeadline() {
        return null;
    }

    public String getBody() {
        return null;
    }

    public String getCallToAction() {
        return null;
    }

    public void destroy() {
    }
}
