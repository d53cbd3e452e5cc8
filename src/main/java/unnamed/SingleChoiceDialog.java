/*
 * Asks which permission-feedback option applies through a single-choice list. When the feedback
 * button is pressed, it logs the chosen option's text; cancel logs nothing.
 */
package unnamed;

import com.alpha.stream.R;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

public class SingleChoiceDialog extends DialogFragment {

  /**
   * Serves both as the preselected index and as the highest index that gets logged; at 2, only the
   * first three options can be logged.
   */
  private static int DEFAULT_CHOICE = 2;
  private FragmentActivity activity;
  private int selectedIndex = DEFAULT_CHOICE;

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    this.activity = (FragmentActivity) context;
    // Reset on each attach, so a reused instance starts from the default again.
    selectedIndex = DEFAULT_CHOICE;
  }

  @Override public void onDetach() {
    super.onDetach();
    this.activity = null;
  }

  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    AlertDialog dialog = (new AlertDialog.Builder(activity)).setCancelable(false)
        .setTitle(R.string.permission_feedback_title)
        .setSingleChoiceItems(R.array.permission_feedback_options, selectedIndex,
            new DialogInterface.OnClickListener() {
              @Override public void onClick(DialogInterface dialogInterface, int i) {
                // Only remembers the tap; nothing is logged until the positive button is pressed.
                SingleChoiceDialog.this.selectedIndex = i;
              }
            })
        .setPositiveButton(R.string.popup_menu_feedback, new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialogInterface, int i) {
            String[] feedback = activity.getResources().getStringArray(R.array.permission_feedback_options);
            // Example: choosing index 1 logs the string at index 1 of the same array; any index
            // above 2 is skipped.
            if (selectedIndex <= DEFAULT_CHOICE && selectedIndex >= 0) {
              PermissionFeedbackLogger.logFeedback(feedback[selectedIndex]);
            }
          }
        })
        .setNegativeButton(R.string.cancel, null)
        .create();
    return dialog;
  }
}
