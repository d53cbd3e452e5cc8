// Stand-in for Google Play Services' RewardedVideoAd: the rewarded video that MobileAds hands out.
// The stand-in behind it loads nothing and reports "no fill" to its listener.
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public interface RewardedVideoAd {

    void setRewardedVideoAdListener(RewardedVideoAdListener listener);

    void loadAd(String adUnitId, AdRequest request);

    void show();

    void destroy(Context context);
}
