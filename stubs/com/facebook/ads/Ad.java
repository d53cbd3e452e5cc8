// Stand-in for Facebook Audience Network's Ad: the ad that a callback is about (the stand-in ads
// pass themselves).
package com.facebook.ads;

public interface Ad {
}
