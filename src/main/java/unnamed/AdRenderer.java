/*
 * Abstract base for native ad renderers. NativeAdManager sets the ad ID, subscribes to loadAd,
 * then calls render, isReady and destroy.
 */
package unnamed;

import android.view.ViewGroup;
import rx.Observable;

public abstract class AdRenderer {
    protected String adsId;
    protected void setAdsId(String id) {
        this.adsId = id;
    }
    protected abstract Observable<String> loadAd();
    protected abstract void render(ViewGroup parent);
    protected abstract void destroy();
    protected abstract boolean isReady();
}
