/*
 * Loads an AdMob rewarded video for a given ad unit and shows it as soon as it loads. When the
 * user earns the reward, it writes the current time and the reward amount to Preferences. Once the
 * video is closed, the ad is destroyed. AdSlot.isAdsAllowed reads those two preference keys and
 * turns off interstitials for that many hours.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class AdMobRewardedLoader implements RewardedVideoAdListener, RewardedAdLoader {

    private static final String TAG = "uc";
    private Context context;
    private RewardedVideoAd rewardedAd;

    public AdMobRewardedLoader(Context context) {
        this.context = context;
    }

    @Override
    public void loadAd(String adsId) {
        // The listener is attached before loadAd, so onRewardedVideoAdLoaded can show the ad
        // without the caller taking any further step.
        rewardedAd = MobileAds.getRewardedVideoAdInstance(context);
        rewardedAd.setRewardedVideoAdListener(this);
        rewardedAd.loadAd(adsId, new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // Showing happens straight from the load callback, so callers have no separate show step.
        rewardedAd.show();
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Destroying here also nulls rewardedAd, so a new video needs another loadAd call.
        destroyAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // AdSlot.isAdsAllowed treats the stored amount as hours. For example, an amount of 3 keeps
        // interstitials off for 3 hours from this timestamp.
        Preferences.putLong("rewarded_video_ads_time", System.currentTimeMillis());
        Preferences.putInt("rewarded_hours_video_ads", rewardItem.getAmount());
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    /**
     * The null check lets a repeated close callback pass harmlessly once the ad has been released.
     */
    private void destroyAd() {
        if (rewardedAd != null) {
            rewardedAd.destroy(context);
            rewardedAd = null;
        }
    }
}
