/*
 * Callbacks for the start, the success with its account, and the failure of a Google sign-in.
 */
package unnamed;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public interface SignInListener {
    void onSignedIn(GoogleSignInAccount account);
    void onSignInFailed();
    void onSignInStarted();
}
