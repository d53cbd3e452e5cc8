/*
 * Unbound service that drives the floating web player from start commands. Any command with a
 * non-empty action other than ACTION_PAUSE first shows the window, and then the action chooses a
 * page to load; pause only updates the layout state. When the service is destroyed, it cancels a
 * matching pause alarm and hides the window.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;

public class PlayerCommandService extends Service {

    FloatWindowController floatWindow;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        floatWindow = new FloatWindowController(getApplicationContext());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        String action = intent.getAction();

        if (!TextUtils.isEmpty(action)) {

            // show() does nothing if the window is already shown, so repeated commands reuse one
            // window; loadUrl below only works because show() has run.
            if(!TextUtils.equals(action,"ACTION_PAUSE") && floatWindow != null){
                floatWindow.show();
            }

            switch ((action)) {
                case "ACTION_PAUSE":
                    // Before any show() the controller has no layout, so both calls are ignored.
                    floatWindow.setPlaying(false);
                    floatWindow.setInteractive(false);
                    break;
                case "play_song" :
                    if (intent.hasExtra("media_id")) {
                        String mediaId = intent.getStringExtra("media_id");

                        String videoId = null;
                        // A media id that cannot be parsed is logged and leaves videoId null, so
                        // nothing is loaded.
                        try {
                            videoId = MediaUris.parseVideoId(mediaId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (!TextUtils.isEmpty(videoId)) {
                            String url = "https://m.youtube.com/watch?v=" + videoId;
                            intent.removeExtra("media_id");
                            floatWindow.loadUrl(url);
                        }
                    }
                    break;
                case "play_list":
                    if (intent.hasExtra("PLAY_LIST_ID")) {
                        String playlistId = intent.getStringExtra("PLAY_LIST_ID");
                        if (!TextUtils.isEmpty(playlistId)) {
                            String url = "https://m.youtube.com/playlist?list=" + playlistId;
                            intent.removeExtra("PLAY_LIST_ID");
                            floatWindow.loadUrl(url);
                            // Applies the large centred size again if the layout is in expanded
                            // mode.
                            floatWindow.refreshExpanded();
                        }
                    }
                    break;
                case "search":
                    if (intent.hasExtra("search_query")) {
                        String query = intent.getStringExtra("search_query");
                        if (!TextUtils.isEmpty(query)) {
                            // The query is percent-encoded, so spaces and symbols stay inside the
                            // search_query value.
                            String url = "https://m.youtube.com/results?search_query=" + Uri.encode(query);
                            intent.removeExtra("search_query");
                            floatWindow.loadUrl(url);
                            floatWindow.refreshExpanded();
                        }
                    }
                    break;
                case "home":
                    floatWindow.loadUrl("https://m.youtube.com");
                    floatWindow.refreshExpanded();
                    break;
                case "search_popular_playlist":
                    if (intent.hasExtra("PLAY_LIST_ID")) {
                        String playlistId = intent.getStringExtra("PLAY_LIST_ID");
                        if (!TextUtils.isEmpty(playlistId)) {
                            // Same search page with a fixed extra parameter; the playlist id is
                            // encoded and used as the search text.
                            String url = "https://m.youtube.com/results?sp=EgIQAw%253D%253D&search_query=" + Uri.encode(playlistId);
                            intent.removeExtra("PLAY_LIST_ID");
                            floatWindow.loadUrl(url);
                            floatWindow.refreshExpanded();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        // The system does not restart the service if it is killed after this returns.
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        //释放定时器
        // cancel
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // Builds the same explicit ACTION_PAUSE intent with request code 0, so the PendingIntent
        // matches any alarm set with an equal intent and code, and cancel() removes that alarm.
        Intent intent = PlaybackCommands.createIntent(getApplicationContext(),"ACTION_PAUSE");
        PendingIntent pi = PendingIntent.getService(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (alarmManager != null) {
            alarmManager.cancel(pi);
        }

        // hide() removes the views and receivers and releases the wake lock.
        if (floatWindow != null) {
            floatWindow.hide();
            floatWindow = null;
        }
    }
}
