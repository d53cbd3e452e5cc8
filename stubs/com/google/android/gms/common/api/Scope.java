// Stand-in for Google Play Services' Scope: an OAuth scope asked for at sign-in. The stand-in
// sign-in grants every scope, so it only holds the URI.
package com.google.android.gms.common.api;

public final class Scope {

    private final String scopeUri;

    public Scope(String scopeUri) {
        this.scopeUri = scopeUri;
    }
}
