// Stand-in for Google Play Services' GoogleSignInAccount: the signed-in Google account. The stand-in
// device has at most one account, set by the run with setDeviceAccount (default: none, so sign-in
// fails); the stand-in sign-in answers with it, and GoogleAuthUtil gives it a token.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.net.Uri;

public final class GoogleSignInAccount {

    private static GoogleSignInAccount deviceAccount;

    private final String email;
    private final String displayName;

    private GoogleSignInAccount(String email, String displayName) {
        this.email = email;
        this.displayName = displayName;
    }

    /**
     * Sets the one Google account of the stand-in device (a null email removes it). The display
     * name is what sign-in reports as the user's name.
     */
    public static synchronized void setDeviceAccount(String email, String displayName) {
        deviceAccount = email == null ? null : new GoogleSignInAccount(email, displayName);
    }

    /** The device account set by the run, or null when none is set. */
    public static synchronized GoogleSignInAccount getDeviceAccount() {
        return deviceAccount;
    }

    public String getEmail() {
        return email;
    }

    public Account getAccount() {
        return new Account(email, "com.google");
    }

    public String getDisplayName() {
        return displayName;
    }

    /** The stand-in accounts have no photo. */
    public Uri getPhotoUrl() {
        return null;
    }
}
