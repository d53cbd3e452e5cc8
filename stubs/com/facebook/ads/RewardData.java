// Stand-in for Facebook Audience Network's RewardData: the user id and currency sent along with a
// server-side reward. The stand-in has no reward server, so it only holds them.
package com.facebook.ads;

public class RewardData {

    private final String userId;
    private final String currency;

    public RewardData(String userId, String currency) {
        this.userId = userId;
        this.currency = currency;
    }
}
