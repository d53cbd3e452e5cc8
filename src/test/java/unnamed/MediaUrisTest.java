package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The internal media ids that pick a playback source: built ids parse back, foreign ones are refused. */
@RunWith(RobolectricTestRunner.class)
public class MediaUrisTest {
    @Test
    public void idsRoundTripAndWrongSchemesAreRefused() throws Exception {
        assertEquals("abc", MediaUris.parseVideoId(MediaUris.buildVideoUri("abc")));
        String genres = MediaUris.buildGenresListUri("item1", "list1");
        assertEquals("item1", MediaUris.parseGenresListItemId(genres));
        assertEquals("list1", MediaUris.parseGenresListId(genres));
        // Reading a list id from a video id gives an empty string instead of throwing, unlike
        // parseVideoId on a genres id below.
        assertEquals("", MediaUris.parseGenresListId(MediaUris.buildVideoUri("abc")));
        assertEquals("s1", MediaUris.parseLocalSongId(MediaUris.buildLocalListUri("s1", 3)));
        try {
            MediaUris.parseVideoId(genres);
            fail("a genres id is no video id");
        } catch (Exception expected) {
        }
    }

    /**
     * The restore id the service puts in the session metadata (job 16), which the presenter reads
     * back for resuming (job 43), and the search-result id of a song clicked among search results.
     */
    @Test
    public void restoreAndSearchIdsRoundTripAndOtherIdsReadAsDefaults() throws Exception {
        String restore = MediaUris.buildRestoreListUri("PLnightDrive", "3", "genres_list");
        assertEquals("PLnightDrive", MediaUris.parseRestoreListId(restore));
        // The index goes in as the text "3" and comes back as the int 3.
        assertEquals(3, MediaUris.parseRestoreSongIndex(restore));
        assertEquals("genres_list", MediaUris.parseRestoreType(restore));
        String video = MediaUris.buildVideoUri("abc");
        // Restore fields read from a plain video id fall back to an empty list id, index 0 and
        // type "video".
        assertEquals("", MediaUris.parseRestoreListId(video));
        assertEquals(0, MediaUris.parseRestoreSongIndex(video));
        assertEquals("video", MediaUris.parseRestoreType(video));

        String search = MediaUris.buildSearchVideoUri("abc", "neon rain");
        assertEquals("abc", MediaUris.parseSearchVideoId(search));
        // A video id holds no search id, so it reads as empty.
        assertEquals("", MediaUris.parseSearchVideoId(video));
        try {
            // An empty song id is refused outright, not read back as empty.
            MediaUris.parseLocalSongId(MediaUris.buildLocalListUri("", 3));
            fail("a local id without a song is refused");
        } catch (Exception expected) {
        }
    }
}
