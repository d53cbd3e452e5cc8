/*
 * Common entry point for rewarded loaders: loadAd takes an ad unit or placement ID and starts
 * loading.
 */
package unnamed;

public interface RewardedAdLoader {
    void loadAd(String adsId);
}
