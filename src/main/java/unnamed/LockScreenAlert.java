package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.view.ContextThemeWrapper;
import android.view.WindowManager;
import android.widget.CheckBox;

import com.alpha.stream.R;
import com.alpha.stream.ui.lock_screen.LockScreenActivity;

/**
 * Shown by the playback service after the screen was turned off and playback had to pause: it
 * offers the lock screen, where the video keeps playing on a dimmed screen. Ticking "don't show
 * again" clears SHOW_AGAIN_LOCK_ALERT, which the service reads before showing it.
 */
public class LockScreenAlert {
    private final Context context;

    public LockScreenAlert(Context context) {
        this.context = context;
    }

    public void show() {
        // The support AlertDialog needs an AppCompat theme. The wrapper supplies one when context
        // has none, such as a service.
        Context themedContext = new ContextThemeWrapper(context, R.style.AppTheme);
        final CheckBox notAgain = new CheckBox(themedContext);
        notAgain.setText(R.string.lock_alert_not_again);
        AlertDialog dialog = new AlertDialog.Builder(themedContext)
                .setTitle(R.string.lock_alert_title)
                .setMessage(R.string.lock_alert_message)
                .setView(notAgain)
                .setPositiveButton(R.string.lock_alert_open, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The choice is saved from either button. Dismissing with back or an
                        // outside touch saves nothing.
                        saveChoice(notAgain);
                        Intent intent = new Intent(context, LockScreenActivity.class);
                        // NEW_TASK is required to start an activity from a non-activity context
                        // such as the service.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        saveChoice(notAgain);
                    }
                })
                .create();
        // The service has no activity window to attach to, so the dialog is an overlay window, as
        // the playlist dialogs are.
        if (Build.VERSION.SDK_INT >= 26) {
            // An overlay window needs the draw-over-other-apps permission; without it, show()
            // throws.
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else {
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_PHONE);
        }
        dialog.show();
    }

    private void saveChoice(CheckBox notAgain) {
        // An unticked box writes nothing, so an earlier false is not reset to true here.
        if (notAgain.isChecked()) {
            Preferences.putBoolean("SHOW_AGAIN_LOCK_ALERT", false);
        }
    }
}
