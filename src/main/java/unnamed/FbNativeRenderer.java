/*
 * Loads a Facebook native ad for the ID set on AdRenderer. Once loaded, it inflates a card layout
 * into a caller's ViewGroup and binds title, body, icon, media, call-to-action and sponsored label
 * to it. loadAd wraps the SDK listener in an Observable that emits one "onLoaded " string and
 * completes, or errors with the SDK message. The loaded flag set in that callback is what render
 * and isReady check. render logs a show result in every case, and destroy clears the flag and
 * releases the ad.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alpha.stream.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;
import rx.Subscriber;
import rx.Observable;

public class FbNativeRenderer extends AdRenderer {

    private static final String TAG = "tz";

    /**
     * Created on the first subscription and reused by later ones.
     */
    private NativeAd nativeAd;
    private AdChoicesView adChoicesView;
    private LinearLayout container;

    private Context context;
    /**
     * Set only by the load callback and cleared only by destroy.
     */
    private boolean loaded;

    public FbNativeRenderer(Context context) {
        this.context = context;
    }

    @Override
    public Observable<String> loadAd() {
        // Nothing loads until subscription, and each subscription calls nativeAd.loadAd again.
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> emitter) {
                // The listener, with the emitter it captures, is installed only when the ad is
                // created. Load events therefore go to the first subscription's emitter.
                if (nativeAd == null) {
                    nativeAd = new NativeAd(context, adsId);
                    nativeAd.setAdListener(new NativeAdListener() {
                        @Override
                        public void onMediaDownloaded(Ad ad) {
                            // Native ad finished downloading all assets
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // Native ad failed to load
                            emitter.onError(new Throwable(adError.getErrorMessage()));
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            // Native ad is loaded and ready to be displayed
                            loaded = true;
                            emitter.onNext("onLoaded ");
                            emitter.onCompleted();
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                            // Native ad clicked
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                            // Native ad impression
                        }
                    });
                }
                nativeAd.loadAd();
            }
        });
    }

    @Override
    protected void render(ViewGroup cardView) {
        // A missing ad and an ad that has not finished loading both log a failed show and leave
        // the card untouched.
        if (nativeAd == null) {
            ExitAdsLogger.logShow(false);
            return;
        }

        if (!loaded) {
            ExitAdsLogger.logShow(false);
            return;
        }

        // Detaches the ad from any view registered by an earlier render before binding the new
        // card.
        nativeAd.unregisterView();

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent and then added to cardView, so each render appends another
        // card.
        View adView = inflater.inflate(R.layout.view_native_ad_card3, null, false);
        container = adView.findViewById(R.id.view_container);
        // The AdChoices view is added to the container of the card being shown.
        if (container != null) {
            // The AdChoices view goes in at index 0, ahead of the container's existing children.
            adChoicesView = new AdChoicesView(context, nativeAd, true);
            container.addView(adChoicesView, 0);
        }
        cardView.addView(adView);

        // Views are looked up from cardView rather than adView, so the ids must resolve uniquely
        // under the whole card.
        bindViews(cardView);
        ExitAdsLogger.logShow(true);
    }

    @Override
    public void destroy() {

        container= null;
        adChoicesView = null;
        // Clearing the flag makes render and isReady treat the ad as not loaded until a new load
        // completes.
        loaded = false;

        if (nativeAd != null) {
            nativeAd.unregisterView();
            nativeAd.destroy();
        }
    }

    @Override
    protected boolean isReady() {
        return loaded;
    }

    /**
     * Fills the card's views from the ad's text assets and registers icon, media and
     * call-to-action as clickable. It then tags each view with its native component type. Each
     * findViewById result is used without a null check, so the layout must contain all these ids.
     */
    private void bindViews(ViewGroup rootView) {
        AdIconView nativeAdIcon = rootView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = rootView.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = rootView.findViewById(R.id.native_ad_body);
        MediaView nativeAdMedia = rootView.findViewById(R.id.native_ad_media);
        TextView sponsoredLabel = rootView.findViewById(R.id.native_ad_sponsored_label);

        // Setting the Listener
        nativeAdMedia.setListener(new MediaViewListener() {
            @Override
            public void onVolumeChange(MediaView mediaView, float volume) {
                Log.i(TAG, "MediaViewEvent: Volume " + volume);
            }

            @Override
            public void onPause(MediaView mediaView) {
                Log.i(TAG, "MediaViewEvent: Paused");
            }

            @Override
            public void onPlay(MediaView mediaView) {
                Log.i(TAG, "MediaViewEvent: Play");
            }

            @Override
            public void onFullscreenBackground(MediaView mediaView) {
                Log.i(TAG, "MediaViewEvent: FullscreenBackground");
            }

            @Override
            public void onFullscreenForeground(MediaView mediaView) {
                Log.i(TAG, "MediaViewEvent: FullscreenForeground");
            }

            @Override
            public void onExitFullscreen(MediaView mediaView) {
                Log.i(TAG, "MediaViewEvent: ExitFullscreen");
            }

            @Override
            public void onEnterFullscreen(MediaView mediaView) {
                Log.i(TAG, "MediaViewEvent: EnterFullscreen");
            }

            @Override
            public void onComplete(MediaView mediaView) {
                Log.i(TAG, "MediaViewEvent: Completed");
            }
        });

        TextView nativeAdSocialContext = rootView.findViewById(R.id.native_ad_social_context);
        Button nativeAdCallToAction = rootView.findViewById(R.id.native_ad_call_to_action);

        // Setting the text from the NativeAd to the appropriate TextView
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        // INVISIBLE keeps the button's space in the layout when the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // The clickable areas of the ad.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdIcon);
        clickableViews.add(nativeAdMedia);
        clickableViews.add(nativeAdCallToAction);
        // Only the three listed views respond to clicks, while rootView is passed as the
        // registered ad view.
        nativeAd.registerViewForInteraction(rootView, nativeAdMedia, nativeAdIcon, clickableViews);

        // Tag each view with the ad component it shows.
        NativeAdBase.NativeComponentTag.tagView(nativeAdIcon, NativeAdBase.NativeComponentTag.AD_ICON);
        NativeAdBase.NativeComponentTag.tagView(nativeAdTitle, NativeAdBase.NativeComponentTag.AD_TITLE);
        NativeAdBase.NativeComponentTag.tagView(nativeAdBody, NativeAdBase.NativeComponentTag.AD_BODY);
        NativeAdBase.NativeComponentTag.tagView(nativeAdSocialContext, NativeAdBase.NativeComponentTag.AD_SOCIAL_CONTEXT);
        NativeAdBase.NativeComponentTag.tagView(nativeAdCallToAction, NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION);
    }
}
