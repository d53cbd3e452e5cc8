// Stand-in for Facebook Audience Network's RewardedVideoAdListener: AdListener plus the video having
// been watched to the end and closed.
package com.facebook.ads;

public interface RewardedVideoAdListener extends AdListener {

    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}
