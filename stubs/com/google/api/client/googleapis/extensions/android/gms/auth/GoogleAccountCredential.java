// Stand-in for the Google API Client's GoogleAccountCredential: the OAuth 2 credential of a chosen
// account for some scopes. It only keeps what it is given; the app takes its token from
// GoogleAuthUtil.
package com.google.api.client.googleapis.extensions.android.gms.auth;

import android.accounts.Account;
import android.content.Context;

import com.google.api.client.http.HttpTransport;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class GoogleAccountCredential {

    private final Context context;
    private final List<String> scopes;
    private HttpTransport transport;
    private Account selectedAccount;

    private GoogleAccountCredential(Context context, List<String> scopes) {
        this.context = context;
        this.scopes = scopes;
    }

    public static GoogleAccountCredential usingOAuth2(Context context, Collection<String> scopes) {
        return new GoogleAccountCredential(context, new ArrayList<>(scopes));
    }

    public GoogleAccountCredential setHttpTransport(HttpTransport transport) {
        this.transport = transport;
        return this;
    }

    public GoogleAccountCredential setSelectedAccount(Account account) {
        this.selectedAccount = account;
        return this;
    }
}
