/*
 * Loads a Facebook rewarded video for a given placement and shows it as soon as it loads. When the
 * video completes, it writes the completion time to Preferences for AdSlot.isAdsAllowed. Each
 * loadAd destroys any earlier ad first, so only one ad is held at a time.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardData;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.S2SRewardedVideoAdListener;

public class FbRewardedLoader implements S2SRewardedVideoAdListener, RewardedAdLoader {

    private static final String TAG = "ud";
    private RewardedVideoAd rewardedAd;
    private Context context;

    public FbRewardedLoader(Context context) {
        this.context = context;
    }

    @Override
    public void loadAd(String adsId) {
        // Destroys and drops the previous ad so a repeated call does not keep two ads alive.
        if (rewardedAd != null) {
            rewardedAd.destroy();
            rewardedAd = null;
        }

        rewardedAd = new RewardedVideoAd(context, adsId);
        rewardedAd.setAdListener(this);
        rewardedAd.loadAd(false);

        // Server-side reward options; the values are placeholders
        rewardedAd.setRewardData(new RewardData(
                "YOUR_USER_ID",
                "YOUR_REWARD"));
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.d(TAG, "onAdLoaded: ");
        // Showing happens in the load callback, so callers only call loadAd.
        rewardedAd.show();
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // Ad error callback
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Ad clicked callback
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Ad impression logged callback
    }

    @Override
    public void onRewardedVideoCompleted() {
        Log.d(TAG, "onRewardedVideoCompleted: ");
        // Only the timestamp is written. The hours key keeps its earlier value, or AdSlot's
        // default of 2.
        Preferences.putLong("rewarded_video_ads_time", System.currentTimeMillis());
    }

    @Override
    public void onRewardedVideoClosed() {
        // Rewarded Video View is closed
    }

    @Override
    public void onRewardServerSuccess() {
        // S2S reward request success callback
    }

    @Override
    public void onRewardServerFailed() {
        // S2S reward request failure callback
    }
}
