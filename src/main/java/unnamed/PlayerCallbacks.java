/*
 * Nests a callback contract for asking readiness and the current item, and for reporting index
 * changes and completion.
 */
package unnamed;

import com.media.datasource.MediaSong;

public interface PlayerCallbacks {
    interface PlayerCallback {
        boolean isReady();

        MediaSong getItem();

        void onIndexChanged(int index);

        void onCompleted();
    }
}
