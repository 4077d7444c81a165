/*
 * Runs a full split of a 12 s clip into 2 s parts through SplitTest's helpers, deletes one part
 * from disk, and then checks the results screen. It covers the summary labels and the parts list,
 * with an ad row after every fourth part. It also covers playing a part, with and without a player
 * app, opening the output folder, and the confirm-before-leaving paths of BACK and BACK HOME. A
 * second FinishActivity, started after editing the stored Process, checks the duration label for
 * minute units.
 */
package fmy.latian.storysplit.v21;

import static fmy.latian.storysplit.v21.SplitTest.app;
import static fmy.latian.storysplit.v21.SplitTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import fmy.latian.storysplit.Clips;
import fmy.latian.storysplit.R;
import fmy.latian.storysplit.host.Start;
import fmy.latian.storysplit.v21.data.model.Process;
import fmy.latian.storysplit.v21.ui.finish.FinishActivity;
import fmy.latian.storysplit.v21.ui.gallery.GalleryActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The results of a split, opened with VIEW RESULT. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResultsTest {
    @Rule
    public TemporaryFolder videos = new TemporaryFolder();

    @Test
    public void resultsListThePartsOnDiskWithAnAdAfterEveryFourth() throws Exception {
        Clips.make(new File(videos.newFolder("Trip"), "clip.mp4"), 12, 0);
        Activity config = SplitTest.config(videos.getRoot());
        // This opens the partition sheet and sets the part length to 2, so the 12 s clip gives 6
        // parts.
        config.findViewById(R.id.llPartition).performClick();
        Start.idle(Duration.ofSeconds(1));
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.etPartDuration)).setText("2");
        sheet.findViewById(R.id.btnSet).performClick();
        Activity process = SplitTest.process(config);
        // Up to 60 s for the work, then one more second for the screen to show the end.
        SplitTest.until(SplitTest::finished, 60);
        Start.idle(Duration.ofSeconds(1));
        List<File> parts = SplitTest.parts();
        assertEquals(6, parts.size());
        // Deleting the second part shows the screen lists what is on disk: 5 of the 6 parts made.
        assertTrue(parts.get(1).delete());

        process.findViewById(R.id.btnViewResult).performClick();
        Activity results = Start.follow(process);
        assertTrue(results instanceof FinishActivity);
        assertEquals("00:00", text(results, R.id.tvFrom));
        assertEquals("00:12", text(results, R.id.tvTo));
        // Part length over total length, both as mm:ss.
        assertEquals("00:02/00:12", text(results, R.id.tvDuration));
        assertEquals("5 Videos", text(results, R.id.tvResult));
        Process minutes = SplitTest.stored(); // as a 75 s clip split in 1-minute parts stores it
        // A part duration of 1000 in unit 1 reads as one minute. The label shows 01:00 beside
        // 75000 ms, which is 01:15.
        minutes.getConfiguration().setPartDuration(1000);
        minutes.getConfiguration().setPartTimeUnit(1);
        minutes.getConfiguration().setTotalDuration(75000);
        SplitTest.repository().setProcess(minutes);
        assertEquals("01:00/01:15", text(Start.start(new Intent(app(), FinishActivity.class)), R.id.tvDuration));

        RecyclerView list = results.findViewById(R.id.rv);
        assertEquals(6, list.getAdapter().getItemCount());
        // Part indexes per row, with -1 for the ad. Part 1 is gone, so rows hold parts 0, 2, 3 and
        // 4, the ad after that fourth part, then part 5: 5 parts plus 1 ad gives 6 rows.
        int[] parted = {0, 2, 3, 4, -1, 5};
        for (int row = 0; row < parted.length; row++) {
            ViewGroup item = (ViewGroup) list.findViewHolderForAdapterPosition(row).itemView;
            if (parted[row] < 0) {
                assertTrue(((ViewGroup) item.findViewById(R.id.adsWrapper)).getChildAt(0) instanceof AdView);
            } else {
                // Each part row holds exactly two texts in view-tree order, the file name and the
                // 00:02 length.
                assertEquals(Arrays.asList(parts.get(parted[row]).getName(), "00:02"), texts(item, new ArrayList<>()));
            }
        }
        list.getAdapter().notifyDataSetChanged(); // the ad row is bound again: still one banner
        Start.idle(Duration.ofMillis(300));
        assertEquals(1, ((ViewGroup) list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.adsWrapper)).getChildCount());

        // After the deletion, row 1 holds part 2.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent play = shadowOf(results).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals(Uri.parse(parts.get(2).getAbsolutePath()), play.getData());
        assertEquals("video/*", play.getType());
        // With checkActivities on, the shadow resolves intents and finds no player, so the app
        // shows its toast instead. It is switched off again afterwards.
        shadowOf(app()).checkActivities(true);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("No media player found on your device", ShadowToast.getTextOfLatestToast());
        shadowOf(app()).checkActivities(false);

        results.findViewById(R.id.btnOpenFolder).performClick();
        Intent chooser = shadowOf(results).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps an intent whose data is the output folder's path.
        Intent open = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.parse(SplitTest.out().getAbsolutePath()), open.getData());

        results.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        // Cancelling the BACK question keeps the results screen and starts nothing.
        ask.findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        Start.idle(Duration.ofSeconds(1));
        assertFalse(ask.isShowing());
        assertNull(shadowOf(results).getNextStartedActivity());
        results.findViewById(R.id.btnBackHome).performClick();
        // BACK HOME confirmed starts the gallery and finishes the results screen.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        Start.idle(Duration.ofSeconds(1));
        assertEquals(GalleryActivity.class.getName(), shadowOf(results).getNextStartedActivity().getComponent().getClassName());
        assertTrue(results.isFinishing());
    }

    private static List<String> texts(View view, List<String> out) {
        // Depth-first, a parent before its children. Buttons and EditTexts are TextViews too, so
        // their texts count.
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        return out;
    }
}
