// Stand-in for Facebook Audience Network's S2SRewardedVideoAdListener: RewardedVideoAdListener plus
// the answer of the server-side reward request.
package com.facebook.ads;

public interface S2SRewardedVideoAdListener extends RewardedVideoAdListener {

    void onRewardServerSuccess();

    void onRewardServerFailed();
}
