// Stand-in for Google Play Services' GoogleAuthUtil: OAuth tokens for the device account. The token
// is derived from the account alone (tokenFor), so a stub server can check it without talking to
// the app: "standin-" followed by the lowercase hex SHA-256 of the account's email in lowercase
// (UTF-8). Any other account, or none set, gets a GoogleAuthException.
package com.google.android.gms.auth;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public final class GoogleAuthUtil {

    private GoogleAuthUtil() {
    }

    public static String getToken(Context context, String accountName, String scope) throws IOException, GoogleAuthException {
        GoogleSignInAccount account = GoogleSignInAccount.getDeviceAccount();
        if (account == null || accountName == null || !accountName.equalsIgnoreCase(account.getEmail())) {
            throw new GoogleAuthException("No such account on this device: " + accountName);
        }
        // The scope is ignored here; Play Services asks Google for a token for that scope.
        return tokenFor(accountName);
    }

    /** The token that the stand-in gives the account with this email, for a stub server to check. */
    public static String tokenFor(String email) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(email.toLowerCase(Locale.ROOT).getBytes(StandardCharsets.UTF_8));
            StringBuilder token = new StringBuilder("standin-");
            for (byte b : digest) {
                token.append(String.format(Locale.ROOT, "%02x", b & 0xff));
            }
            return token.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
