/*
 * Asks whether to open the current media on YouTube. Yes builds a watch-page view intent from the
 * media id in the fragment arguments and hands it to StoreNavigator; no just dismisses. An
 * arguments bundle is required because it is read without a null check.
 */
package unnamed;

import com.alpha.stream.R;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.media.MediaMetadataCompat;
import android.text.TextUtils;

public class YoutubeOpenDialog extends DialogFragment {

  private FragmentActivity activity;
  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {

    Bundle args = getArguments();

    // Read once when the dialog is built; a missing or empty id makes the yes button do nothing
    // beyond the dialog's own close.
    final String mediaId = args.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);

    AlertDialog dialog = new AlertDialog.Builder(getContext(), R.style.DialogTheme)
        .setTitle(R.string.open_youtube)
        .setMessage(R.string.open_youtube_message)
        .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialogInterface, int i) {
            if(!TextUtils.isEmpty(mediaId)) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.youtube.com/watch?v=" + mediaId));
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // The view intent is launched in a new task rather than on this activity's stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try{
                    // Exceptions from starting the intent are swallowed, and the finally block
                    // dismisses the dialog either way.
                    StoreNavigator.startIntentOrToast(activity, intent);
                } catch (Exception e){

                }
                finally {
                    dismiss();
                }

            }
          }
        })
        .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialogInterface, int i) {
            dismiss();
          }
        })
            .create();
    // Back press and outside touches cannot close the dialog; only yes or no do.
    setCancelable(false);
    dialog.setCanceledOnTouchOutside(false);
    return dialog;
  }

  @Override public void onDetach() {
    super.onDetach();
    this.activity = null;
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // Cast on attach, so the host must be a FragmentActivity; the yes button passes this field to
    // StoreNavigator.
    this.activity = (FragmentActivity) context;
  }
}
