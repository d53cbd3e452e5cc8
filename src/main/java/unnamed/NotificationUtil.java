/*
 * Builds the media playback notification from two custom RemoteViews layouts, collapsed and
 * expanded, whose buttons send play/pause, next, previous and close intents to a service
 * component. The last notification built through buildNotification or
 * buildNotificationForComponent is kept in a static field. updatePlaybackIcon can then swap its
 * play/pause icon in place, and cancelNotification can clear its ongoing flag. Callers must post
 * the returned object themselves. Text colours follow isLightTheme, which inflates a default
 * notification layout and samples its text colour. A separate static variant carries only a close
 * button.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.alpha.stream.ui.home.HomeActivity;
import com.alpha.stream.R;

import java.util.LinkedList;
import com.squareup.picasso.Picasso;

public class NotificationUtil {

    /**
     * Read and written by the build methods, updatePlaybackIcon and cancelNotification.
     * buildDefaultNotification and buildStaticNotification do not set it.
     */
    private static Notification lastNotification;

    public static void cancelNotification(Context context) {
        Log.d("NotificationUtil", "cancel: " + context.getClass().getSimpleName());
        if (lastNotification != null) {
            // Changes only the held object's flags. cancelAll then removes every notification this
            // app has posted, not just the playback one.
            lastNotification.flags &= ~Notification.FLAG_ONGOING_EVENT;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }


    public static Notification buildNotification(Context context, MediaMetadataCompat mediaMetadata,
                                                 int playbackState, boolean shouldShowPlaybackControls) {
        // Targets the component that PlaybackCommands returns for the application context, so
        // button taps reach that service.
        lastNotification = buildNotificationInternal(context, mediaMetadata, playbackState,
                shouldShowPlaybackControls, PlaybackCommands.getPlaybackComponent(context.getApplicationContext()),
                "red_channel_01");
        return lastNotification;
    }


    public static Notification buildNotificationForComponent(Context context, MediaMetadataCompat mediaMetadata,
                                                             int playbackState, boolean shouldShowPlaybackControls,
                                                             ComponentName componentToRespond) {
        lastNotification = buildNotificationInternal(context, mediaMetadata, playbackState,
                shouldShowPlaybackControls, componentToRespond,
                "red_channel_01");
        return lastNotification;
    }

    /**
     * Fills both views and builds the Notification, then assigns the views directly to the
     * contentView and bigContentView fields instead of passing them through the builder. Artwork
     * is requested after the Notification exists because Picasso's RemoteViews target needs that
     * object and the notification id 17 to repost it once the bitmap arrives.
     */
    private static Notification buildNotificationInternal(Context context, MediaMetadataCompat mediaMetadata,
                                                          int playbackState, boolean shouldShowPlaybackControls,
                                                          ComponentName componentToRespond, String channelId) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Log.e("mytest", "onPlaybackStatusChanged: buildnotification " + componentToRespond);

        // Channels are required from API 26. This one is low importance and has its sound cleared,
        // so repeated rebuilds stay silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, "red_channel", NotificationManager.IMPORTANCE_LOW);
            channel.setSound(null, null);
            notificationManager.createNotificationChannel(channel);
        }
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelId);

        RemoteViews expandedView = new RemoteViews(context.getPackageName(), R.layout.notification_expanded);
        RemoteViews normalView = new RemoteViews(context.getPackageName(), R.layout.notification_normal);
        Picasso imageLoader = Picasso.with(context);
        // Without metadata the title keeps the layout's own text.
        if(mediaMetadata!=null){
            expandedView.setTextViewText(R.id.title, mediaMetadata.getText(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE));
            normalView.setTextViewText(R.id.title, mediaMetadata.getText(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE));

        }


        Intent playbackActionIntent;


        // All four button intents share this target component. Each gets its own action and
        // request code (1 to 4). With FLAG_UPDATE_CURRENT, a matching PendingIntent that already
        // exists is updated rather than created again.
        playbackActionIntent = new Intent("ACTION_PLAY$PAUSE");
        playbackActionIntent.setComponent(componentToRespond);

        PendingIntent pendingIntent = PendingIntent.getService(context, 1, playbackActionIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        expandedView.setOnClickPendingIntent(R.id.playpause, pendingIntent);
        normalView.setOnClickPendingIntent(R.id.playpause, pendingIntent);
        //Change play icon according to playback state
        int iconRes;
        // Only STATE_PLAYING shows the pause icon. Every other state, including buffering or
        // error, falls to the play icon.
        switch (playbackState) {
            case PlaybackStateCompat.STATE_PLAYING:
                iconRes = R.mipmap.ic_notification_pause;
                break;
            case PlaybackStateCompat.STATE_PAUSED:
            case PlaybackStateCompat.STATE_STOPPED:
            default:
                iconRes = R.mipmap.ic_notification_play;
                break;
        }


        // isLightTheme builds and inflates a default notification on each call, and it runs four
        // times while the views are coloured.
        normalView.setTextColor(R.id.title,NotificationThemeUtil.isLightTheme(context)?
                context.getResources().getColor(R.color.notify_text_on_light):context.getResources().getColor(R.color.notify_text_on_dark));
        normalView.setTextColor(R.id.artist,NotificationThemeUtil.isLightTheme(context)?
                context.getResources().getColor(R.color.notify_text_on_light):context.getResources().getColor(R.color.notify_text_on_dark));



        expandedView.setTextColor(R.id.title,NotificationThemeUtil.isLightTheme(context)?
                context.getResources().getColor(R.color.notify_text_on_light):context.getResources().getColor(R.color.notify_text_on_dark));
        expandedView.setTextColor(R.id.artist,NotificationThemeUtil.isLightTheme(context)?
                context.getResources().getColor(R.color.notify_text_on_light):context.getResources().getColor(R.color.notify_text_on_dark));


        normalView.setImageViewResource(R.id.playpause, iconRes);
        expandedView.setImageViewResource(R.id.playpause, iconRes);
        playbackActionIntent = (Intent) playbackActionIntent.clone();//clone intent so PendingIntent doesn't override
        // The clone keeps the component and extras and changes only the action, so the Intent
        // already passed to getService is left as it was.
        playbackActionIntent.setAction("ACTION_NEXT");
        PendingIntent pendingSkipNextIntent;
        pendingSkipNextIntent = PendingIntent.getService(context, 2, playbackActionIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        expandedView.setOnClickPendingIntent(R.id.skip, pendingSkipNextIntent);
        normalView.setOnClickPendingIntent(R.id.skip, pendingSkipNextIntent);

        playbackActionIntent = (Intent) playbackActionIntent.clone();//clone intent so PendingIntent doesn't override
        playbackActionIntent.setAction("ACTION_PREVIOUS");

        PendingIntent pendingSkipPrevIntent;
        pendingSkipPrevIntent = PendingIntent.getService(context, 3, playbackActionIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        expandedView.setOnClickPendingIntent(R.id.previous, pendingSkipPrevIntent);
        normalView.setOnClickPendingIntent(R.id.previous, pendingSkipPrevIntent);

        playbackActionIntent = (Intent) playbackActionIntent.clone();//clone intent so PendingIntent doesn't override
        playbackActionIntent.setAction("ACTION_CLOSE");
        PendingIntent pendingCloseIntent;
        pendingCloseIntent = PendingIntent.getService(context, 4, playbackActionIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        expandedView.setOnClickPendingIntent(R.id.close, pendingCloseIntent);
        normalView.setOnClickPendingIntent(R.id.close, pendingCloseIntent);

        if(mediaMetadata!=null){
            expandedView.setTextViewText(R.id.artist, mediaMetadata.getText(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE));
            normalView.setTextViewText(R.id.artist, mediaMetadata.getText(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE));

            expandedView.setImageViewResource(R.id.download,
                    shouldShowPlaybackControls ?
                            R.mipmap.ic_notification_controls_on :
                            R.mipmap.ic_notification_controls_off);

            // setOngoing(true) keeps the notification from being swiped away.
            notificationBuilder
                    .setTicker(mediaMetadata.getText(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE))
                    .setSmallIcon(R.mipmap.ic_notification_small)
                    .setOngoing(true);


        }else{
            expandedView.setImageViewResource(R.id.download,
                    shouldShowPlaybackControls ?
                            R.mipmap.ic_notification_controls_on :
                            R.mipmap.ic_notification_controls_off);
            // Without metadata the ticker is empty and the artist field keeps the layout's text.
            notificationBuilder.setTicker("")
                    .setSmallIcon(R.mipmap.ic_notification_small)
                    .setOngoing(true);

        }


        // Make the transport controls visible on the lockscreen
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        }


        // build() runs before the custom views are attached. The assignments below replace
        // whatever content views the builder produced.
        Notification notification = notificationBuilder.build();
        notification.contentView=normalView;
        notification.bigContentView=expandedView;


        // Create an intent that will be fired when the user clicks the notification.
        playbackActionIntent = new Intent(context, HomeActivity.class);
        // The extra lets HomeActivity tell that it was opened from the notification. Request code
        // 0 with FLAG_UPDATE_CURRENT refreshes the same PendingIntent on every build.
        playbackActionIntent.putExtra("enter_source", "notification");
        PendingIntent intent = PendingIntent.getActivity(context, 0, playbackActionIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        notification.contentIntent=intent;

        // Artwork is fetched only when an icon URI is present, and the loads complete after this
        // method has returned.
        if(mediaMetadata!=null && mediaMetadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI)!=null){

            imageLoader.load(mediaMetadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI))
                    .into(expandedView, R.id.thumbNail, 17, notification);
            imageLoader.load(mediaMetadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI))
                    .into(normalView, R.id.thumbNail, 17, notification);

        }

        // This is the last write to the download slot. The liked or like icon chosen by
        // shouldShowPlaybackControls is what the expanded view ends up showing.
        if(shouldShowPlaybackControls){
            expandedView.setImageViewResource(R.id.download,
                    R.mipmap.ic_liked);
        }else{
            expandedView.setImageViewResource(R.id.download,
                    R.mipmap.ic_like);
        }


        return notification;
    }




    /**
     * A placeholder with no metadata, the play icon and controls off. It is not stored in
     * lastNotification, so later icon updates still act on the previously built notification.
     */
    public static Notification buildDefaultNotification(Context context) {
        return buildNotificationInternal(context, null,
                PlaybackStateCompat.STATE_PAUSED, false, PlaybackCommands.getPlaybackComponent(context.getApplicationContext()),
                "red_channel_01");
    }



    /**
     * Mutates the stored views and returns the same object, which the caller must post again to
     * show the change. Returns null if no playback notification has been built. States other than
     * playing, paused or error leave the icon unchanged.
     */
    public static Notification updatePlaybackIcon(Context context, PlaybackStateCompat state) {
        // state must not be null, because getState is called directly.
        Log.d("MusicService", "onPlaybackStatusChanged: buildstate"+state.getState());

        if(lastNotification!=null){
            if(state.getState()==PlaybackStateCompat.STATE_PLAYING){
                lastNotification.contentView.setImageViewResource(R.id.playpause,R.mipmap.ic_notification_pause);
                lastNotification.bigContentView.setImageViewResource(R.id.playpause,R.mipmap.ic_notification_pause);


            }else if(state.getState()==PlaybackStateCompat.STATE_PAUSED||state.getState()==PlaybackStateCompat.STATE_ERROR){
                lastNotification.contentView.setImageViewResource(R.id.playpause,R.mipmap.ic_notification_play);
                lastNotification.bigContentView.setImageViewResource(R.id.playpause,R.mipmap.ic_notification_play);

            }
            return lastNotification;
        }else{
            return null;
        }

    }

    // Utilities class for theme determination
    public static class NotificationThemeUtil {

        // Returns true if the default notification text color is not close to black
        public static boolean isLightTheme(Context context) {
            // Pure white counts as not light. Otherwise the result is true when the colour lies
            // more than 180 from black: grey 0x808080 gives about 221.7, which is true, while
            // 0x606060 gives about 166.3, which is false.
            final int textColor = getTextColor(context);
            if (textColor == Color.WHITE) {
                return false;
            }
            return !isColorSimilar(Color.BLACK, textColor);
        }

        public static int getTextColor(Context context) {
            // The single-argument builder is used only to learn which layout the platform assigns
            // as the default contentView. When none is assigned, white is returned.
            Notification notification =
                    new NotificationCompat.Builder(context)
                            .build();

            if (notification.contentView == null) {
                return Color.WHITE;
            }
            int layoutId = notification.contentView.getLayoutId();
            ViewGroup contentView
                    = (ViewGroup) LayoutInflater.from(context).inflate(layoutId, null, false);
            // If the layout has the platform title id, that view's colour is used. Otherwise every
            // TextView in the layout is scanned.
            if (contentView.findViewById(android.R.id.title) != null) {
                return ((TextView) contentView.findViewById(android.R.id.title)).getCurrentTextColor();
            }

            return findTextColor(contentView);
        }

        private static boolean isColorSimilar(int baseColor, int color) {
            // Alpha is forced to opaque, so only the red, green and blue channels affect the
            // distance.
            int simpleBaseColor = baseColor | 0xff000000;
            int simpleColor = color | 0xff000000;
            int baseRed = Color.red(simpleBaseColor);
            int baseGreen = Color.green(simpleBaseColor);
            int baseBlue = Color.blue(simpleBaseColor);
            int red = Color.red(simpleColor);
            int green = Color.green(simpleColor);
            int blue = Color.blue(simpleColor);

            // Euclidean distance in RGB space, ranging from 0 to about 441.7 (the square root of 3
            // times 255 squared).
            double distance = Math.sqrt(
                    (baseRed - red) * (baseRed - red)
                            + (baseGreen - green) * (baseGreen - green)
                            + (baseBlue - blue) * (baseBlue - blue));
            return distance < 180.0;
        }


        /**
         * Breadth-first walk over nested ViewGroups. Returns 0 when no TextView with a non-white
         * colour is found.
         */
        private static int findTextColor(ViewGroup parent) {
            LinkedList<ViewGroup> viewQueue = new LinkedList<>();
            viewQueue.add(parent);
            int textColor = 0;
            while(viewQueue.size() > 0) {
                ViewGroup currentParent = viewQueue.getFirst();
                for (int i = 0; i < currentParent.getChildCount(); i++) {
                    if(currentParent.getChildAt(i) instanceof ViewGroup) {
                        viewQueue.add((ViewGroup) currentParent.getChildAt(i));
                    } else if (currentParent.getChildAt(i) instanceof TextView) {
                        // The last non-white text view in breadth-first order wins
                        if (((TextView) currentParent.getChildAt(i)).getCurrentTextColor() != Color.WHITE) {
                            textColor = ((TextView) currentParent.getChildAt(i)).getCurrentTextColor();
                        }
                    }
                }
                // The current parent is the head of the queue, so removing it advances the walk.
                // Children added above are visited later.
                viewQueue.remove(currentParent);
            }
            return textColor;
        }
    }



    /**
     * Builds a minimal notification with just the close button.
     *
     * @param context, the current context
     */
    public static Notification buildStaticNotification(Context context) {
        // Uses the same channel id and settings as the playback notification, so both share one
        // channel.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("red_channel_01", "red_channel", NotificationManager.IMPORTANCE_LOW);
            channel.setSound(null, null);
            notificationManager.createNotificationChannel(channel);
        }
        // setOngoing(false) lets the user dismiss this one.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "red_channel_01")
                .setTicker("")
                .setSmallIcon(R.mipmap.ic_notification_small)
                .setOngoing(false);
        // Make the transport controls visible on the lockscreen
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        }
        RemoteViews notificationLayout = new RemoteViews(context.getPackageName(), R.layout.notification_static);
        notificationLayout.setTextColor(R.id.title,NotificationThemeUtil.isLightTheme(context)?
                context.getResources().getColor(R.color.notify_text_on_light):context.getResources().getColor(R.color.notify_text_on_dark));

        // Close is wired through PlaybackCommands.createIntent here, not through a
        // component-targeted clone as in the playback views.
        notificationLayout.setOnClickPendingIntent(R.id.close,
                PendingIntent.getService(context, 1,
                        PlaybackCommands.createIntent(context, "ACTION_CLOSE"),
                        PendingIntent.FLAG_UPDATE_CURRENT));

        // Only a collapsed custom view is set. This notification has no expanded layout.
        builder.setCustomContentView(notificationLayout);

        return builder.build();
    }

}
