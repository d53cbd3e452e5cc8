// Stand-in for Facebook Audience Network's InterstitialAdListener: AdListener plus the interstitial
// being shown and dismissed.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
