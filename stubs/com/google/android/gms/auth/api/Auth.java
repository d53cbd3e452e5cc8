// Stand-in for Google Play Services' Auth: the sign-in API and its entry point. Sign-in answers
// with the device account that the run set (GoogleSignInAccount.setDeviceAccount) and fails when
// none is set; sign-out always succeeds.
package com.google.android.gms.auth.api;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.auth.api.signin.SignInStandInActivity;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public final class Auth {

    public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API = new Api<>();

    public static final GoogleSignInApi GoogleSignInApi = new DeviceAccountSignInApi();

    private Auth() {
    }

    private static final class DeviceAccountSignInApi implements GoogleSignInApi {

        @Override
        public Intent getSignInIntent(GoogleApiClient client) {
            return new Intent(client.getContext(), SignInStandInActivity.class);
        }

        @Override
        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            // Ignores data and answers from the device account alone, unlike Play services, which
            // reads the result from the returned intent.
            GoogleSignInAccount account = GoogleSignInAccount.getDeviceAccount();
            if (account == null) {
                return new GoogleSignInResult(null, new Status(4, "No Google account on this device"));
            }
            return new GoogleSignInResult(account, Status.RESULT_SUCCESS);
        }

        @Override
        public PendingResult<Status> signOut(GoogleApiClient client) {
            return new PendingResult<>(Status.RESULT_SUCCESS, Status.RESULT_SUCCESS);
        }
    }
}
