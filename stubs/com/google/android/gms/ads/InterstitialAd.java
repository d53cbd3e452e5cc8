// Stand-in for Google Play Services' InterstitialAd: loadAd asks no server and reports "no fill"
// (AdRequest.ERROR_CODE_NO_FILL) to the listener set at that time, on the main thread, like a real
// failed load. Nothing is ever loaded, so show() shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    /**
     * Unlike the real ad, this never throws for a missing ad unit id.
     */
    public void loadAd(AdRequest request) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The listener is read when the answer arrives, so a listener cleared meanwhile
                // hears nothing.
                if (adListener != null) {
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public void show() {
        // Nothing was loaded, so there is nothing to show.
    }
}
