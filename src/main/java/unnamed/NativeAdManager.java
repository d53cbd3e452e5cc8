/*
 * Process-wide singleton holding the current native ad renderer. fetch creates an AdMob (1) or
 * Facebook (0) renderer, sets its ad ID and returns its load Observable. render, destroy and
 * isReady forward to that renderer.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import rx.Observable;

public class NativeAdManager {

    /**
     * Replaced on each fetch with type 0 or 1; the earlier renderer is not destroyed here.
     */
    private AdRenderer renderer;

    /**
     * The holder class is initialized on the first getInstance call, and JVM class initialization
     * makes that thread-safe.
     */
    private static class SingletonHolder {
        private static final NativeAdManager INSTANCE = new NativeAdManager();
    }

    private NativeAdManager() {
    }

    public static NativeAdManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public Observable<String> fetch(Context context, int adType, String adsId) {

        // For any other adType, the previous renderer is reused, so one must already exist.
        if (adType == 1) {
            renderer = new AdMobNativeRenderer(context);
            renderer.setAdsId(adsId);
        } else if (adType == 0) {
            renderer = new FbNativeRenderer(context);
            renderer.setAdsId(adsId);
        }

        return renderer.loadAd();
    }

    public void render(ViewGroup container) {
        if (renderer != null) {
            renderer.render(container);
        }
    }

    public void destroy() {
        if (renderer != null) {
            renderer.destroy();
        }
    }

    public boolean isReady() {
        if (renderer != null) {
            return renderer.isReady();
        }
        return false;
    }
}
