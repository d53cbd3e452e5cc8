// Stand-in for Google Play Services' RewardItem: the reward a watched video grants.
package com.google.android.gms.ads.reward;

public interface RewardItem {

    int getAmount();
}
