// Stand-in for Google Play Services' AdRequest and its Builder: no ad server is asked, so the
// extras given to the builder go nowhere and every load with the request ends in "no fill".
package com.google.android.gms.ads;

import android.os.Bundle;

public final class AdRequest {

    /** The error code that the stand-in ads report to their listeners: nothing to show. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
