// Stand-in for Facebook Audience Network's NativeAdBase: the base of the native ad kinds, with the
// tags that mark which view shows which part of an ad. The stand-in keeps no tags, since no native
// ad ever loads (see NativeAd).
package com.facebook.ads;

import android.view.View;

public abstract class NativeAdBase implements Ad {

    public enum NativeComponentTag {
        AD_ICON,
        AD_TITLE,
        AD_BODY,
        AD_SOCIAL_CONTEXT,
        AD_CALL_TO_ACTION;

        public static void tagView(View view, NativeComponentTag tag) {
        }
    }
}
