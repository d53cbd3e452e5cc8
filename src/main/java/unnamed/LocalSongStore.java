package unnamed;

import android.content.Context;

import com.media.datasource.MediaSong;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The local player's last playlist, kept in a file of the app so that it comes back after a
 * restart.
 */
public class LocalSongStore {
    private static final String FILE_NAME = "local_songs";

    private final File file;

    private LocalSongStore(Context context) {
        // Each from() call builds a new store, so synchronized orders calls only on the same
        // instance, not across stores on the same file.
        file = new File(context.getFilesDir(), FILE_NAME);
    }

    public static LocalSongStore from(Context context) {
        return new LocalSongStore(context.getApplicationContext());
    }

    /**
     * Replaces the stored playlist.
     */
    public synchronized void save(List<MediaSong> songs) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            // MediaSong must be Serializable. If it is not, the write fails with an IOException
            // that is only logged.
            out.writeObject(new ArrayList<>(songs));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The stored playlist, or an empty list when none was saved or it cannot be read.
     */
    @SuppressWarnings("unchecked")
    public synchronized List<MediaSong> load() {
        if (!file.exists()) {
            return new ArrayList<>();
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return (List<MediaSong>) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }
}
