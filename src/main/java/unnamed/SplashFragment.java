/*
 * Splash screen that plays an intro animation and then opens home, either when an optional ad slot
 * reports it was shown or when a timeout expires, whichever comes first. Two TimerTasks on one
 * Timer race: the timeout task fires after displayDuration, the readiness task polls every 500 ms,
 * and each cancels the other before calling navigateToHome. Timer threads cannot touch views, so
 * navigateToHome reposts the timeout task to the UI thread, where it logs ad timing, shows the ad
 * if allowed and, 500 ms later, requests the home screen. onStop hands an unused ad slot on to
 * HomeActivity.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alpha.stream.ui.home.HomeActivity;
import com.alpha.stream.R;

import java.util.Timer;
import java.util.TimerTask;

public class SplashFragment extends BaseFragment {
    private ImageView logo;
    private Timer timer;
    private Handler handler;
    /**
     * Timeout in milliseconds before home opens regardless of the ad. It is read only in
     * scheduleTimers during onViewCreated, so setDisplayDuration must be called before the view is
     * created; the exact value 2000 turns ad polling off.
     */
    private int displayDuration = 3000;
    private TimerTask readinessCheckTask;
    private TimerTask timeoutTask;
    private ProgressBar progressBar;
    /**
     * Recorded after the timers are scheduled; navigateToHome reports whole seconds since then,
     * for example 3400 ms elapsed gives 3.
     */
    private long startTime;
    /**
     * Optional ad slot; null means there is no ad to wait for. It is cleared once shown or once
     * handed to HomeActivity in onStop.
     */
    private AdSlot homeRequest = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.splash_fragment, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        applyRequestedSkin();
        // The splash event is logged only when AppUtils reports that a check is due for the
        // application context.
        if (AppUtils.isCheckDue(getHostActivity().getApplicationContext()))
            NewUserSplashLogger.logSplash();
        logo = (ImageView) view.findViewById(R.id.iv_appIcon);

        TextView copyRightText = (TextView) view.findViewById(R.id.bottomTextView);
        copyRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent webIntent = new Intent();
                webIntent.setAction(Intent.ACTION_VIEW);
                webIntent.setData(Uri.parse(getString(R.string.url_bottum_menu)));
                startActivity(webIntent);

            }
        });
        // Title styling and the animation are wrapped so that a missing view or font asset only
        // prints a stack trace, and the timers below are still scheduled.
        try {
            TextView txtAppTitleA = (TextView) view.findViewById(R.id.txtAppTitleA);
            TextView txtAppTitleB = (TextView) view.findViewById(R.id.txtAppTitleB);
            txtAppTitleA.setText(R.string.app_name);
            txtAppTitleB.setText(R.string.splash_screen_version);
            Typeface typeFaceLight = Typeface.createFromAsset(getResources()
                    .getAssets(), "Roboto-Light.ttf");
            txtAppTitleA.setTypeface(typeFaceLight);
            txtAppTitleB.setTypeface(typeFaceLight);
            final LinearLayout linearLayoutA = (LinearLayout) view.findViewById(R.id.linearA);
            LinearLayout linearLayoutB = (LinearLayout) view.findViewById(R.id.linearB);
            TextView tagLine = (TextView) view.findViewById(R.id.textTagLine);
            playIntroAnimation(logo, linearLayoutA, linearLayoutB, tagLine);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Bound to the looper of the thread running onViewCreated, which is the UI thread;
        // navigateToHome posts its delayed home start here, and onDestroy clears it.
        handler = new Handler(Looper.myLooper());
        timer = new Timer();
        // Timeout path: stops polling and navigates. It runs first on the Timer thread and then
        // again on the UI thread through runOnUiThread, because TimerTask.cancel only stops Timer
        // scheduling and does not block a direct run call.
        timeoutTask = new TimerTask() {
            @Override
            public void run() {
                readinessCheckTask.cancel();
                navigateToHome();
            }
        };
        // Polls for the ad having been shown; on success it cancels the timeout and navigates,
        // which reposts timeoutTask to the UI thread to finish there.
        readinessCheckTask = new TimerTask() {
            @Override
            public void run() {
                if (homeRequest != null && homeRequest.isAdShown()) {
                    timeoutTask.cancel();
                    navigateToHome();
                }
            }
        };
        progressBar = (ProgressBar) view.findViewById(R.id.loader);
        // Both tasks must exist before scheduling, since each one's run method refers to the
        // other.
        scheduleTimers();
        startTime = System.currentTimeMillis();
    }

    /**
     * Must be set before onStart, where the slot gets enabled, and before a task reaches
     * navigateToHome.
     */
    public void setHomeRequest(AdSlot homeRequest) {
        this.homeRequest = homeRequest;
    }

    public void setDisplayDuration(int displayDuration) {
        this.displayDuration = displayDuration;
    }

    @Override
    protected String getViewName() {
        return null;
    }

    /**
     * Splits by thread. Off the UI thread it reposts timeoutTask to the activity's UI thread, or
     * cancels the timer if the fragment is detached. On the UI thread it logs how long the splash
     * took and whether the ad was ready, and shows the ad only if the slot is enabled. After 500
     * ms it then hides the progress bar, requests home and cancels the timer.
     */
    private void navigateToHome() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (homeRequest != null) {
                int secTaken = (int) ((System.currentTimeMillis() - startTime) / 1000);
                LoadingAdsLogger.logShowTime(secTaken);
                if (homeRequest.isAdShown()) {
                    LoadingAdsLogger.logShow();
                } else LoadingAdsLogger.logShowNotReady();

                if (homeRequest.isEnabled()) {
                    homeRequest.show();
                    // Cleared after showing so that onStop does not hand an ad that was already
                    // shown to HomeActivity.
                    homeRequest = null;
                } else LoadingAdsLogger.logCanNotShow();
            }
            // handler is null after onDestroy, so a destroyed fragment posts no home start.
            if (handler != null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setProgressVisible(false);
                        handleIntent(new Intent("action_home_start"), null, null);
                        timer.cancel();
                    }
                }, 500);
            }
        } else {
            if (getActivity() != null) {
                getActivity().runOnUiThread(timeoutTask);
            } else timer.cancel();
        }
    }

    /**
     * Reads a skin package name from the host activity's intent extra and loads it with a callback
     * that stores and announces the skin once it is installed. Any Throwable is swallowed so that
     * the splash still shows.
     */
    private void applyRequestedSkin() {
        try {
            Intent intent = getHostActivity().getIntent();
            if (intent != null && intent.hasExtra("skin_pack_name")) {
                String skinName = intent.getStringExtra("skin_pack_name");
                SkinManager.getInstance().loadSkinPack(skinName, new SkinPackCallback(StreamApplication.getAppContext()));
            }
        } catch (Throwable throwable) {
        }
    }

    /**
     * The two constant-alpha animators play first as a hold that keeps layout A opaque and the
     * tagline hidden. Then layout A rises by 300 px, the logo fades to 0.3, the tagline fades in,
     * and layout B and the tagline scale to 1.3x, all together. setDuration(1000) on the set
     * overrides the 800 ms set on the first animator, so each phase lasts 1000 ms.
     */
    private void playIntroAnimation(ImageView logo, LinearLayout linearLayoutA, LinearLayout linearLayoutB, TextView tagLine) {
        ObjectAnimator alphaLinearLayout = ObjectAnimator.ofFloat(linearLayoutA, "alpha", new float[]{1.0f, 1.0f}).
                setDuration(800);
        ObjectAnimator alphaTagLine = ObjectAnimator.ofFloat(tagLine, "alpha", new float[]{0.0f, 0.0f});
        alphaLinearLayout.setDuration(800);

        // app icon animation
        ObjectAnimator alphaLogoAnim = ObjectAnimator.ofFloat(logo, "alpha", new float[]{1.0f, 0.3f});
        ObjectAnimator transitionAnim = ObjectAnimator.ofFloat(linearLayoutA, "translationY",
                new float[]{linearLayoutA.getTranslationY(), linearLayoutA.getTranslationY() - 300});
        ObjectAnimator alphaTagLineAnim = ObjectAnimator.ofFloat(tagLine, "alpha",
                new float[]{0.0f, 1.0f});

        // Scale animation
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(linearLayoutB, "ScaleX", new float[]{1.0f, 1.3f});
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(linearLayoutB, "ScaleY", new float[]{1.0f, 1.3f});
        ObjectAnimator textScaleXAnim = ObjectAnimator.ofFloat(tagLine, "ScaleX", new float[]{1.0f, 1.3f});
        ObjectAnimator textScaleYAnim = ObjectAnimator.ofFloat(tagLine, "ScaleY", new float[]{1.0f, 1.3f});

        // Create animatorSet
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(transitionAnim).
                with(alphaLogoAnim).
                with(alphaTagLineAnim).
                with(scaleXAnim).
                with(scaleYAnim).
                with(textScaleXAnim).
                with(textScaleYAnim).
                after(alphaLinearLayout).
                after(alphaTagLine);
        animatorSet.setDuration(1000);

        // Play the animatorSet
        animatorSet.start();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Enables the slot while the fragment is visible so that navigateToHome may show it; after
        // onStop the field is null and nothing is re-enabled.
        if (homeRequest != null) {
            homeRequest.setEnabled(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen before the ad is shown disables the slot, passes it to
        // HomeActivity.preloadedAds, and drops the local reference so navigateToHome will not show
        // it here.
        if (homeRequest != null) {
            homeRequest.setEnabled(false);
            HomeActivity.preloadedAds = homeRequest;
            homeRequest = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (logo != null) {
            logo.setImageDrawable(null);
        }
        if (handler != null) {
            // Removes any pending delayed home start so that none runs after destruction.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    protected void setProgressVisible(boolean showProgress) {
        if (progressBar != null) {
            progressBar.setVisibility(showProgress ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onSuccess(ItemData data, Object response) {

    }

    @Override
    public void onError(ItemData data, Throwable ex) {

    }

    /**
     * Schedules the timeout after displayDuration ms. Polling starts immediately every 500 ms
     * unless displayDuration is exactly 2000, in which case only the timeout navigates; with the
     * default 3000, the ad is checked about six times before the timeout fires.
     */
    private void scheduleTimers() {
        Context context = StreamApplication.getAppContext();
        ServiceChecker.checkRunningService(context);
        timer.schedule(timeoutTask, displayDuration);
        if (displayDuration != 2000) {
            timer.schedule(readinessCheckTask, 0, 500);
        }
    }
}
