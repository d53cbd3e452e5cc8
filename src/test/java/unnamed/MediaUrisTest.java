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
        assertEquals("", MediaUris.parseGenresListId(MediaUris.buildVideoUri("abc")));
        assertEquals("s1", MediaUris.parseLocalSongId(MediaUris.buildLocalListUri("s1", 3)));
        try {
            MediaUris.parseVideoId(genres);
            fail("a genres id is no video id");
        } catch (Exception expected) {
        }
    }
}
