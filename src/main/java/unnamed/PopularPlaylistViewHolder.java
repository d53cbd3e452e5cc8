/*
 * Track holder whose click sends a popular_playlist_clicked intent, with playback_source set to
 * popular_playlists, to clickHandler along with the view and playlist.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.alpha.stream.ui.common.holder.TrackHolder;

public class PopularPlaylistViewHolder extends TrackHolder {

    public PopularPlaylistViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent("popular_playlist_clicked");
        intent.putExtra("playback_source", "popular_playlists");

        clickHandler.handleIntent(intent, v, playlist);
    }
}
