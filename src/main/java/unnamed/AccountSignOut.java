/*
 * Signs the user out of Google Sign-In, then resets the stored account preferences and tells the
 * registered listeners. signOut builds a GoogleApiClient, registers connection callbacks and
 * connects. The sign-out request goes out only once onConnected fires, and its result callback
 * writes the preferences and notifies listeners. The list from setCallbacks is read when the
 * result arrives and set to null on every outcome, so each list is notified at most once.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.alpha.stream.R;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallbacks;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;

import java.util.List;

public class AccountSignOut {
    /**
     * Listeners told on successful sign-out; null when none are set or once an outcome has been
     * handled.
     */
    private List<DataSource.Listener> callbacks;
    // sign out of the Google account and notify the registered listeners
    public void signOut(Context context) {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().requestProfile()
                .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                .requestScopes(new Scope("https://www.googleapis.com/auth/youtube.readonly")).build();
        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(context)
                .addApi(Auth.GOOGLE_SIGN_IN_API,gso).build();
        googleApiClient.registerConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
            @Override
            public void onConnected(Bundle bundle) {
                // Unregisters itself first so a later reconnect of the same client does not send a
                // second sign-out.
                googleApiClient.unregisterConnectionCallbacks(this);
                Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback(new ResultCallbacks<Status>() {
                    @Override
                    public void onSuccess(Status status) {
                        Toast.makeText(context, "signout success", Toast.LENGTH_SHORT).show();

                        Preferences.putString("GOOGLE_ACCOUNT", ResourceUtil
                                .getFormattedString(context, R.string.logout_account_prompt, new int[0]));
                        Preferences.putString("USER_NAME","");
                        Preferences.putString("USER_PHOTO_URL","");
                        if (callbacks != null) {
                            for (DataSource.Listener listener : callbacks) {

                                // Every listener gets an item with "action_sign_out_success" and
                                // true, and null as the second argument.
                                listener.onSuccess(new ItemData("action_sign_out_success",true,null),null);
                            }
                        }


                        // Dropped after notifying, so a later signOut without a new setCallbacks
                        // notifies nobody.
                        callbacks = null;

                        // Replaces the formatted GOOGLE_ACCOUNT value written before the listeners
                        // ran with the plain resource string.
                        Preferences.putString("GOOGLE_ACCOUNT", ResourceUtil.getString(context, R.string.logout_account_prompt));

                    }

                    @Override
                    public void onFailure(Status status) {
                        Toast.makeText(context, "signout fail", Toast.LENGTH_SHORT).show();
                         callbacks = null;
                    }
                });
            }

            @Override
            public void onConnectionSuspended(int i) {
                // Reached only before onConnected, since that unregisters this callback; sign-out
                // is then never requested and the listeners are dropped unnotified.
                googleApiClient.unregisterConnectionCallbacks(this);
                callbacks = null;
            }
        } );
        googleApiClient.connect();
    }

    /**
     * The list is kept as given and read only when the result arrives, so it must be set before
     * then.
     */
    public void setCallbacks(List<DataSource.Listener> list) {
        callbacks = list;
    }
}
