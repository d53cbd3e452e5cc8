/*
 * Shows a full-screen lock-screen page that hosts LockScreenFragment, dims the window after a
 * quiet period, and restores brightness when the page closes. When system settings are writable,
 * onCreate saves the current brightness mode and sets mode 0. onDestroy writes mode 1 back only if
 * that was the saved value. BrightnessResetTask, posted on the handler, sets window brightness to
 * 0 after timeoutMillis; a touch that drags more than 10 px relights the window and restarts the
 * countdown. HomeKeyReceiver finishes the activity on a home-key broadcast, and the back key does
 * nothing.
 */
package com.alpha.stream.ui.lock_screen;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import com.alpha.stream.R;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

import unnamed.BaseActivity;
import unnamed.IntentHandler;
import unnamed.NotificationUtil;

public class LockScreenActivity extends BaseActivity implements IntentHandler {
    private Handler handler;
    /**
     * Delay in milliseconds before BrightnessResetTask dims the window.
     */
    private int timeoutMillis;
    /**
     * Overwritten in onCreate whenever settings are writable; onDestroy compares it with 1 to
     * decide whether to write mode 1 back.
     */
    private int originalBrightnessMode;
    /**
     * Drag origin for dispatchTouchEvent's 10 px threshold; zeroed again on ACTION_UP.
     */
    float touchDownY;
    float touchDownX;
    /**
     * Brightness restored when waking the window: 0.5 if settings are writable, otherwise
     * BRIGHTNESS_OVERRIDE_NONE, which leaves the system level in control.
     */
    private float defaultBrightness;
    private BrightnessResetTask brightnessResetTask;
    private HomeKeyReceiver homeKeyReceiver;
    private SwipeBackLayout swipeBackLayout;

    public LockScreenActivity() {
        this.handler = new Handler();
        this.timeoutMillis = 5000;
        this.originalBrightnessMode = 1;
        this.touchDownY = 0.0F;
        this.touchDownX = 0.0F;
    }

    protected void onCreate(Bundle savedInstanceState) {
        setupImmersiveMode();
        super.onCreate(savedInstanceState);
        // Numeric window flags are added before the content view is set.
        this.getWindow().addFlags(4718592);
        this.setContentView(R.layout.activity_lock_screen);
        LockScreenFragment fragment = new LockScreenFragment();
        this.getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        this.swipeBackLayout = this.getSwipeBackLayout();
        this.swipeBackLayout.setEdgeTrackingEnabled(9);
        // Reads the current mode, using 0 if the setting is absent, then writes 0; the saved value
        // decides what onDestroy restores.
        if (this.canModifySystemSettings()) {
            this.originalBrightnessMode = Settings.System.getInt(this.getContentResolver(), "screen_brightness_mode", 0);
            Settings.System.putInt(this.getContentResolver(), "screen_brightness_mode", 0);
            this.defaultBrightness = 0.5F;
            Log.d("LockScreenActivity", "System  brightness：" + this.defaultBrightness);
        } else {
            this.defaultBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
            Log.d("LockScreenActivity", "****** LockScreenActivity : Application does not have authorization to set system permissions ******");
        }

        this.brightnessResetTask = new LockScreenActivity.BrightnessResetTask();
        this.homeKeyReceiver = new LockScreenActivity.HomeKeyReceiver();
        // Unregistered in onDestroy; both calls must stay paired, or the receiver leaks with the
        // activity.
        this.registerReceiver(this.homeKeyReceiver, new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS"));
    }

    /**
     * Changes only this window's brightness, not the system setting. The value 0.0 marks the
     * dimmed state that onResume and resetBrightnessTimer test for.
     */
    public void setScreenBrightness(float brightness) {
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        layoutParams.screenBrightness = brightness;
        this.getWindow().setAttributes(layoutParams);
    }

    /**
     * A dimmed window is relit here only when settings are writable. The countdown then restarts
     * whenever the window is not at 0, which includes BRIGHTNESS_OVERRIDE_NONE.
     */
    protected void onResume() {
        super.onResume();
        if (this.canModifySystemSettings() && this.getWindow().getAttributes().screenBrightness == 0.0F) {
            this.setScreenBrightness(this.defaultBrightness);
        }

        if (this.getWindow().getAttributes().screenBrightness != 0.0F) {
            this.handler.removeCallbacks(this.brightnessResetTask);
            this.handler.postDelayed(this.brightnessResetTask, (long) this.timeoutMillis);
        }

    }

    protected void onStart() {
        super.onStart();
    }

    protected void onStop() {
        super.onStop();
    }

    /**
     * Every event is still passed to super; this only watches for drags. Example: down at (100,
     * 200) and a move to (105, 212) gives dy = 12 > 10, so the window is relit.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.touchDownX = ev.getX();
                this.touchDownY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                this.touchDownX = 0.0F;
                this.touchDownY = 0.0F;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - this.touchDownX) > 10.0F || Math.abs(ev.getY() - this.touchDownY) > 10.0F) {
                    this.resetBrightnessTimer();
                }
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Does nothing while the window is lit, so movement never extends a running countdown. With a
     * 5000 ms timeout, a window lit at 0 s dims at 5 s even if the user drags at 3 s.
     */
    private void resetBrightnessTimer() {
        if (this.getWindow().getAttributes().screenBrightness == 0.0F) {
            this.setScreenBrightness(this.defaultBrightness);
            if (this.getWindow().getAttributes().screenBrightness != 0.0F) {
                this.handler.removeCallbacks(this.brightnessResetTask);
                this.handler.postDelayed(this.brightnessResetTask, (long) this.timeoutMillis);
            }
        }

    }

    /**
     * Cancels any pending dim before restoring brightness, so the task cannot run against a
     * finishing window.
     */
    protected void onDestroy() {
        super.onDestroy();
        this.handler.removeCallbacks(this.brightnessResetTask);
        if (this.canModifySystemSettings() && 1 == this.originalBrightnessMode) {
            Settings.System.putInt(this.getContentResolver(), "screen_brightness_mode", 1);
        } else {
            this.setScreenBrightness(this.defaultBrightness);
        }

        this.handler = null;
        if (this.homeKeyReceiver != null) {
            this.unregisterReceiver(this.homeKeyReceiver);
        }

    }

    /**
     * Below API 23 writing is assumed allowed; from 23 on, the answer comes from
     * Settings.System.canWrite.
     */
    private boolean canModifySystemSettings() {
        return Build.VERSION.SDK_INT < 23 || Build.VERSION.SDK_INT > 22 && Settings.System.canWrite(this);
    }

    /**
     * On API 19 and on 21 or later, different numeric visibility values and window flags are
     * applied. Each branch installs a listener that reapplies its window flags when the bit with
     * value 4 is clear in the reported visibility.
     */
    private void setupImmersiveMode() {
        if (Build.VERSION.SDK_INT == 19) {
            this.getWindow().getDecorView().setSystemUiVisibility(4866);
            this.getWindow().addFlags(67108864);
            this.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                public void onSystemUiVisibilityChange(int visibility) {
                    if ((visibility & 4) == 0) {
                        LockScreenActivity.this.getWindow().addFlags(67108864);
                    }

                }
            });
        }

        if (Build.VERSION.SDK_INT >= 21) {
            this.getWindow().getDecorView().setSystemUiVisibility(5890);
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            this.getWindow().setStatusBarColor(0);
            this.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                public void onSystemUiVisibilityChange(int visibility) {
                    if ((visibility & 4) == 0) {
                        LockScreenActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        LockScreenActivity.this.getWindow().setStatusBarColor(0);
                    }

                }
            });
        }

    }

    /**
     * Reapplies the same visibility values on focus change; on API 19 this happens only when
     * gaining focus.
     */
    @SuppressLint({"NewApi"})
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (Build.VERSION.SDK_INT == 19 && hasFocus) {
            this.getWindow().getDecorView().setSystemUiVisibility(4866);
        }

        if (Build.VERSION.SDK_INT >= 21) {
            this.getWindow().getDecorView().setSystemUiVisibility(5890);
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            this.getWindow().setStatusBarColor(0);
        }

    }

    /**
     * Only the cancel button acts: it cancels the notification, finishes the activity and ends the
     * process. Every other source returns false.
     */
    @Override
    public boolean handleIntent(Intent intent, View source, Object arg) {
        if (source.getId() == R.id.cancel_button) {
            NotificationUtil.cancelNotification(this.getApplicationContext());
            this.finish();
            System.exit(0);
        }

        return false;
    }

    /**
     * Each new intent swaps in a fresh LockScreenFragment in place of the old one.
     */
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LockScreenFragment fragment = new LockScreenFragment();
        this.getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    public void onBackPressed() {
    }


    /**
     * Setting brightness 0 here puts the window in the dimmed state the rest of the class checks
     * for.
     */
    class BrightnessResetTask implements Runnable {
        BrightnessResetTask() {
        }

        public void run() {
            LockScreenActivity.this.setScreenBrightness(0.0F);
        }
    }

    class HomeKeyReceiver extends BroadcastReceiver {
        final String reasonExtra = "reason";
        final String homeKeyValue = "homekey";

        private HomeKeyReceiver() {
        }

        /**
         * Finishes only when the reason extra equals "homekey"; a missing reason is ignored.
         */
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
                String action = intent.getStringExtra("reason");
                if (action != null && action.equals("homekey")) {
                    LockScreenActivity.this.finish();
                }
            }

        }
    }
}
