// Stand-in for Google Play Services' AdListener: the callbacks an ad reports to. Every callback
// does nothing unless the caller overrides it (callers call super).
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }
}
