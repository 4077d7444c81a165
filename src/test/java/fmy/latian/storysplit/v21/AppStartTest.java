/*
 * Launches the app's entry activity over one 2 s clip in a Trip folder and checks that the gallery
 * shows that folder and that video.
 */
package fmy.latian.storysplit.v21;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import fmy.latian.storysplit.Clips;
import fmy.latian.storysplit.R;
import fmy.latian.storysplit.host.Start;
import fmy.latian.storysplit.v21.data.model.Directory;
import fmy.latian.storysplit.v21.ui.gallery.GalleryActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Rule
    public TemporaryFolder videos = new TemporaryFolder();

    @Test
    public void startOpensTheGalleryWithTheVideo() throws Exception {
        Clips.make(videos.newFolder("Trip").toPath().resolve("a.mp4").toFile(), 2, 0);
        Start.prepare(videos.getRoot());

        // With null instead of an activity class, the started screen is expected to be
        // GalleryActivity.
        Activity activity = Start.launch(null);

        assertTrue(activity instanceof GalleryActivity);
        Spinner folders = activity.findViewById(R.id.spinnerDir);
        // Two folder entries are expected, the All Videos entry first and then Trip, and the video
        // list must hold the single clip.
        assertEquals(2, folders.getAdapter().getCount());
        assertEquals("All Videos", ((Directory) folders.getAdapter().getItem(0)).getName());
        assertEquals("Trip", ((Directory) folders.getAdapter().getItem(1)).getName());
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.RvViedos)).getAdapter().getItemCount());
    }
}
