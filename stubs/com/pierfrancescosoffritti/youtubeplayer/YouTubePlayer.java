// Stand-in for the YouTube player library's YouTubePlayer (android-youtube-player, old package, as
// forked by this app): only its listener interface is used; the player calls go to
// YouTubePlayerView.
package com.pierfrancescosoffritti.youtubeplayer;

public interface YouTubePlayer {

    /**
     * What a player reports. States are the web player's: -1 unstarted, 0 ended, 1 playing,
     * 2 paused, 3 buffering, 5 cued.
     */
    interface YouTubeListener {

        void onReady();

        void onStateChange(int state);

        void onError(int error);

        void onCurrentSecond(float second, String videoId);

        void onVideoDuration(float duration);

        void onVideoTitle(String title);

        void onVideoId(String videoId);

        void onShowYoutube(String url);

        void onClickLink(String url);

        void onLinkUrl(String url);
    }
}
