/*
 * Callbacks a countdown forwards, each given the TextView to update.
 */
package unnamed;

import android.widget.TextView;

public interface CountdownListener {

  void onTick(long millisUntilFinished,
      TextView textView);

  void onFinish(TextView textView);
}
