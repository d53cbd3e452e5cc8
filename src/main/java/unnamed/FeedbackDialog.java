/*
 * Shows a feedback form with message and email fields. On submit with text, the combined message
 * is tracked as an analytics event and also posted asynchronously with OkHttp as JSON to a Slack
 * webhook URL resolved through ServerSetting. An empty submit or a cancel is only tracked, never
 * posted. The OkHttp client arrives through component injection in onAttach, which precedes
 * onCreateDialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alpha.stream.R;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import android.support.v7.app.AlertDialog;

public class FeedbackDialog extends DialogFragment {
    /**
     * Taken from the AnalyticsManager singleton when the fragment is constructed and shared by all
     * tracking paths in this dialog.
     */
    private EventTracker analytics = AnalyticsManager.getInstance();

    /**
     * Package-visible so FeedbackDialogMembersInjector can assign it; it stays null until onAttach
     * has run the injection.
     */
    OkHttpClient client;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Injects client through the component found from this context right after attaching, so it is
     * ready before any button can be pressed.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((StreamAppComponent) ComponentLocator.get(context)).inject(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with a null parent because the AlertDialog supplies its own container through
        // setView.
        final View layout = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_feedback, null);
        final EditText inputLayout = (EditText) layout.findViewById(R.id.feedback);
        final EditText emailInput = (EditText) layout.findViewById(R.id.email);
        // The hint's format argument is the app name string resource, filled in by ResourceUtil.
        String hint = ResourceUtil.getFormattedString(getActivity(), R.string.feedback_hint,
            new int[] {com.alpha.stream.R.string.app_name});
        inputLayout.setHint(hint);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
            .setView(layout)
            .setTitle(R.string.popup_menu_feedback)
            .setPositiveButton(R.string.submit, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // A click that arrives after the fragment is detached is ignored, since
                    // getContext and getActivity would no longer serve.
                    if (!isAdded()) return;

                    String userEmail = emailInput.getText().toString();

                    if (inputLayout == null || TextUtils.isEmpty(inputLayout.getText())) {
                        // Nothing typed: only track the empty submission
                        Map<String, String> paramsAction = new EventParams("Feedback");
                        paramsAction.put("content", "content : no feedback");
                        paramsAction.put("action", "cancel");
                        analytics.track(paramsAction);
                        Toast.makeText(getContext(), R.string.thanks_for_feedback, Toast.LENGTH_SHORT)
                            .show();
                    } else {
                        // Feedback content is not empty, send it together with the app version
                        String content = inputLayout.getText().toString() + AppUtils.getVersionName
                            (getActivity());
                        // The toast appears immediately; the network post is only enqueued, and
                        // its outcome is just logged.
                        sendFeedback(userEmail, content);
                        Toast.makeText(getContext(), R.string.thanks_for_feedback, Toast.LENGTH_SHORT)
                            .show();
                    }
                }
            }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (!isAdded()) return;

                    Map<String, String> paramsAction = new EventParams("Feedback");
                    paramsAction.put("content", "canceled");
                    paramsAction.put("action", "cancel");
                    analytics.track(paramsAction);
                }
            });
        AlertDialog dialog = builder.create();
        // Back press and outside touches are both disabled, so only the two buttons close the
        // dialog.
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Splits the message into a header and a body. Example: empty email and content "Hi" give the
     * header "email : no email \n" and the subject "email : no email \n content : Hi". Analytics
     * gets the subject; the webhook gets the header as username and the subject as text.
     */
    private void sendFeedback(String email, String content) {
        String receiver = "email";
        receiver += TextUtils.isEmpty(email)? " : no email \n" : (" : " + email + " \n");
        String subject = receiver;
        String text = " content : " + content;

        subject += text;
        trackFeedback(subject);

        // JSON errors are printed and swallowed; network failures never reach this catch because
        // the call is asynchronous.
        try {
            postToSlack(this.client, receiver, subject);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    private void trackFeedback(String contentTrack) {
        Map<String, String> paramsAction = new EventParams("Feedback");
        paramsAction.put("content", contentTrack);
        paramsAction.put("action", "submit");
        analytics.track(paramsAction);
    }

    /**
     * Prefixes the feedback with the default locale, as "[Locale] en_US\n[Feedback]\n..." followed
     * by the text. It returns as soon as the request is enqueued, and OkHttp runs the callback on
     * its own thread.
     */
    public static void postToSlack(OkHttpClient client, String email, String feedback) throws
        JSONException {
        Log.d("stream", "start to feedback");
        String lang = Locale.getDefault().toString();
        String bigText = "[Locale] " + lang + "\n[Feedback]\n" + feedback;
        JSONObject data = new JSONObject();
        data.put("text", bigText);
        data.put("username", email);
        RequestBody body =
            RequestBody.create(MediaTypes.JSON, data.toString());
        Request request = new Request.Builder()
            .url(ServerSetting.url("https://hooks.slack.com/services/YOUR_TEAM_ID/YOUR_CHANNEL_ID/YOUR_WEBHOOK_TOKEN"))
            .post(body).build();

        // Both outcomes are only logged; there is no retry and no notice to the user.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("stream", "Failed to feedback: " + e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.d("stream", "feedback finished");
            }
        });
    }
}
