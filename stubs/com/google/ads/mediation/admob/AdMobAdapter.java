// Stand-in for Google Play Services' AdMobAdapter: only its class is used, as the key of the network
// extras bundle in an AdRequest. Ads are not served here, so it holds nothing.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
