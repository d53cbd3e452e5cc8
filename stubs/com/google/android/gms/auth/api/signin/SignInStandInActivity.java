// Part of the stand-in for Google Play Services' sign-in: the screen that the sign-in intent
// (Auth.GoogleSignInApi.getSignInIntent) opens. It shows nothing and at once returns a result,
// which Auth.GoogleSignInApi.getSignInResultFromIntent turns into the device account
// (GoogleSignInAccount.setDeviceAccount). The app's manifest must declare it, e.g. with
// android:theme="@android:style/Theme.NoDisplay".
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SignInStandInActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(GoogleSignInAccount.getDeviceAccount() != null ? RESULT_OK : RESULT_CANCELED, new Intent());
        finish();
    }
}
