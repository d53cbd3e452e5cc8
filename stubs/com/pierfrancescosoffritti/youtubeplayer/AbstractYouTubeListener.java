// Stand-in for the YouTube player library's AbstractYouTubeListener: a YouTubeListener that ignores
// every report, for callers to override the ones they want.
package com.pierfrancescosoffritti.youtubeplayer;

public abstract class AbstractYouTubeListener implements YouTubePlayer.YouTubeListener {

    @Override
    public void onReady() {
    }

    @Override
    public void onStateChange(int state) {
    }

    @Override
    public void onError(int error) {
    }

    @Override
    public void onCurrentSecond(float second, String videoId) {
    }

    @Override
    public void onVideoDuration(float duration) {
    }

    @Override
    public void onVideoTitle(String title) {
    }

    @Override
    public void onVideoId(String videoId) {
    }

    @Override
    public void onShowYoutube(String url) {
    }

    @Override
    public void onClickLink(String url) {
    }

    @Override
    public void onLinkUrl(String url) {
    }
}
