// Stand-in for Facebook Audience Network's AdError: why an ad did not load. The stand-in ads only
// ever report NO_FILL.
package com.facebook.ads;

public class AdError {

    /** What every stand-in ad reports: the (absent) ad server had nothing to show. */
    public static final AdError NO_FILL = new AdError(1001, "No fill");

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
