/*
 * Logs each incoming media button intent and delegates to the support library's
 * MediaButtonReceiver, catching any exception so a failing broadcast does not crash the app.
 */
package com.alpha.stream.playback;

import android.content.Context;
import android.content.Intent;
import android.support.v4.media.session.MediaButtonReceiver;
import android.util.Log;

import java.util.Map;

import unnamed.EventParams;
import unnamed.AnalyticsManager;

public class CustomMediaButtonReceiver extends MediaButtonReceiver {

    private String tag = "MediaButtonReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Log.d(tag, "onReceive: " + intent.getAction() + " data : " + intent.getExtras());
            super.onReceive(context, intent);
        } catch (Exception e) {
            e.printStackTrace();
            // Failures become an analytics event named MediaButtonReceiver with the exception
            // message under msg.
            Map<String, String> map = new EventParams("MediaButtonReceiver");
            map.put("msg", e.getMessage());
            AnalyticsManager.getInstance().track(map);
        }
    }
}
