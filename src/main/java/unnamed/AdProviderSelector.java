/*
 * Builds a rewarded-ad loader for the current provider name and starts a load with it. A new
 * loader is made on every loadAd call.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public class AdProviderSelector {

  private String adProvider = "admob";
  private RewardedAdLoader provider;
  private Context context;

  public AdProviderSelector(Context context) {
    this.context = context;
  }

  public void setAdProvider(String adProvider) {
    this.adProvider = adProvider;
  }

  public void loadAd(String adUnitOrPlacementId) {
    if (!TextUtils.isEmpty(adUnitOrPlacementId)) {
      // Only the exact string "fb" selects FbRewardedLoader; null, the default or any other value
      // falls back to AdMobRewardedLoader.
      if (TextUtils.equals("fb", adProvider)) {
        provider = new FbRewardedLoader(context);
      } else {
        provider = new AdMobRewardedLoader(context);
      }

      provider.loadAd(adUnitOrPlacementId);
    }
  }
}
