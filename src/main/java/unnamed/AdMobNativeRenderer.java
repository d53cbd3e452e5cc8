/*
 * Wraps AdMob's callback-based loading of one native ad in an Observable and keeps the loaded ad
 * in a field for render. On success the Observable emits one string and completes; on failure it
 * errors with AdMob's code. render shows something only after a load has succeeded, isReady
 * reports whether an ad is held, and destroy releases it.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alpha.stream.R;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import rx.Observable;
import rx.Subscriber;

/**
 * Renders one AdMob native ad into the exit-ad card, the AdMob counterpart of FbNativeRenderer.
 */
public class AdMobNativeRenderer extends AdRenderer {

    private Context context;
    private UnifiedNativeAd nativeAd;

    public AdMobNativeRenderer(Context context) {
        this.context = context;
    }

    @Override
    public Observable<String> loadAd() {
        // Nothing loads until someone subscribes. Each subscription starts a new request, and its
        // ad replaces the one in nativeAd.
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> emitter) {
                AdLoader adLoader = new AdLoader.Builder(context, adsId)
                        .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                            @Override
                            public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                                // The ad is stored before onNext, so a subscriber that renders on
                                // that event finds it.
                                nativeAd = ad;
                                emitter.onNext("onLoaded ");
                                emitter.onCompleted();
                            }
                        })
                        .withAdListener(new AdListener() {
                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                // The message carries AdMob's error code for whoever handles the
                                // error.
                                emitter.onError(new Throwable("AdMob native ad failed to load: " + errorCode));
                            }
                        })
                        .build();
                adLoader.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    /**
     * Uses the same card layout as FbNativeRenderer, wrapped in the view AdMob needs around a
     * native ad; its title, body and call-to-action views take the ad's texts.
     */
    @Override
    protected void render(ViewGroup parent) {
        // With no loaded ad, a failed show is logged and nothing is added to parent.
        if (nativeAd == null) {
            ExitAdsLogger.logShow(false);
            return;
        }
        UnifiedNativeAdView adView = new UnifiedNativeAdView(context);
        // adView is passed only for layout params; the card is not attached here and is added on
        // the next line.
        View card = LayoutInflater.from(context).inflate(R.layout.view_native_ad_card3, adView, false);
        adView.addView(card);
        TextView title = card.findViewById(R.id.native_ad_title);
        TextView body = card.findViewById(R.id.native_ad_body);
        Button callToAction = card.findViewById(R.id.native_ad_call_to_action);
        title.setText(nativeAd.getHeadline());
        body.setText(nativeAd.getBody());
        callToAction.setText(nativeAd.getCallToAction());
        // These views are registered before setNativeAd, which ties the ad's clicks and tracking
        // to the registered views.
        adView.setHeadlineView(title);
        adView.setBodyView(body);
        adView.setCallToActionView(callToAction);
        adView.setNativeAd(nativeAd);
        parent.addView(adView);
        ExitAdsLogger.logShow(true);
    }

    @Override
    protected void destroy() {
        // The null check makes repeated calls harmless. Afterwards isReady is false and render
        // logs a failed show.
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }

    @Override
    protected boolean isReady() {
        return nativeAd != null;
    }
}
