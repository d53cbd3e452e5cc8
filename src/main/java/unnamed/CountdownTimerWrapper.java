/*
 * Adapts Android's CountDownTimer to a CountdownListener, handing each callback whichever TextView
 * is held at that moment.
 */
package unnamed;

import android.os.CountDownTimer;
import android.widget.TextView;

public class CountdownTimerWrapper extends CountDownTimer {
    private CountdownListener listener;
    private TextView textView;

    public CountdownTimerWrapper(long millisInFuture, long countDownInterval,
                                 CountdownListener listener,
                                 TextView textView) {
        super(millisInFuture, countDownInterval);
        this.listener = listener;
        this.textView = textView;
    }

    /**
     * Swapping the view takes effect from the next tick or finish; the running countdown is
     * neither restarted nor reset.
     */
    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    @Override public void onTick(long millisUntilFinished) {
        // A null listener turns ticks into no-ops while the timer keeps running.
        if (listener != null) {
            listener.onTick(millisUntilFinished, textView);
        }
    }

    @Override public void onFinish() {
        if (listener != null) {
            listener.onFinish(textView);
        }
    }
}
