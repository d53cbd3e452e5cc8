/*
 * Non-cancelable rate-the-app prompt with three buttons: open a FeedbackDialog, open the app's
 * store page, or close. The attached context is cached in onAttach, cleared in onDetach and read
 * by the rate button at click time.
 */
package unnamed;

import com.alpha.stream.R;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.support.v7.app.AlertDialog;

public class FeedbackPromptDialog extends DialogFragment {
    /**
     * Set in onAttach and cleared in onDetach; only the rate button reads it.
     */
    private Context context;
    private EventTracker analytics = AnalyticsManager.getInstance();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
            .setTitle(R.string.rate_the_app)
            .setMessage(ResourceUtil.getString(getActivity(), R.string.rate_us_message))
            .setNeutralButton(R.string.popup_menu_feedback, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    FeedbackDialog feedbackDialog = new FeedbackDialog();
                    // Shown through this fragment's own manager and tagged with the feedback menu
                    // label. The prompt itself closes because AlertDialog buttons dismiss their
                    // dialog.
                    feedbackDialog.show(getFragmentManager(), getContext().getResources().getString(R.string.popup_menu_feedback));

                }
            })
            .setPositiveButton(R.string.rate_the_app, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    StoreNavigator.openOwnStorePage(context);

                }
            })
            .setNegativeButton(R.string.close, null).setCancelable(false);

        final AlertDialog dialog = builder.create();

        dialog.setCanceledOnTouchOutside(false);

        dialog.setOnShowListener( new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface arg0) {
                // Buttons exist only once the dialog is shown, so the close button is dimmed to
                // half opacity from the show listener.
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setAlpha(0.5f);
            }
        });

        // DialogFragment applies its own cancelable flag to the dialog, so this call, not the
        // builder's, is what blocks back press.
        setCancelable(false);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }
}
