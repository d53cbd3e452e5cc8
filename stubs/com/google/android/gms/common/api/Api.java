// Stand-in for Google Play Services' Api: names an API that a GoogleApiClient is built with, taking
// options of type O (see Auth.GOOGLE_SIGN_IN_API).
package com.google.android.gms.common.api;

public final class Api<O> {
}
