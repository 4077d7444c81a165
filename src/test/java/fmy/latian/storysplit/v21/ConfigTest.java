/*
 * Exercises ConfigActivity on a 40 s clip: its labels, the duration and partition sheets, the
 * ExoPlayer preview across lifecycle changes, the thumbnail strip, and the Process record saved as
 * JSON in shared preferences. openConfig writes the clip and reaches the screen through
 * SplitTest.config. openSheet opens a sheet from its row and finds it by tag. drag turns thumb
 * values from 0 to 100 into touch positions, and setPart enters a part length and unit, then
 * presses Set. Each step idles so that posted work lands before the assertions read state.
 */
package fmy.latian.storysplit.v21;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.Gson;
import com.innovattic.rangeseekbar.RangeSeekBar;

import fmy.latian.storysplit.Clips;
import fmy.latian.storysplit.R;
import fmy.latian.storysplit.host.Start;
import fmy.latian.storysplit.v21.data.model.Configuration;
import fmy.latian.storysplit.v21.data.model.Process;
import fmy.latian.storysplit.v21.ui.config.ConfigActivity;
import fmy.latian.storysplit.v21.ui.process.ProcessActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

/**
 * Native graphics mode gives bitmaps real pixels, which the strip check reads with getPixel.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ConfigTest {
    @Rule
    public TemporaryFolder videos = new TemporaryFolder();

    /** Starts the app, taps the 40 s clip in the gallery and SELECT VIDEO. */
    private ConfigActivity openConfig() throws Exception {
        Clips.make(new File(videos.newFolder("Trip"), "clip.mp4"), 40, 0);
        return (ConfigActivity) SplitTest.config(videos.getRoot());
    }

    /**
     * The row click opens the sheet. After a one-second idle it is looked up by tag, and getView
     * throws if it never appeared.
     */
    private static View openSheet(ConfigActivity config, int row, String tag) throws Exception {
        config.findViewById(row).performClick();
        Start.idle(Duration.ofSeconds(1));
        return ((DialogFragment) config.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    /** Drags a thumb of the range seek bar from one value to another and lets go. */
    private static void drag(RangeSeekBar bar, int from, int to) throws Exception {
        // The track runs from the left padding plus a 10 dp thumb radius to the width less the
        // right padding and radius, so value 20 lands at start plus 0.2 of that width; the move
        // passes through the midpoint of the two values.
        float radius = 10 * bar.getResources().getDisplayMetrics().density;
        float start = bar.getPaddingLeft() + radius;
        float width = bar.getWidth() - bar.getPaddingRight() - radius - start;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, start + width * from / 100, 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, start + width * (from + to) / 200, 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, start + width * to / 100, 1, 0));
        Start.idle(Duration.ofSeconds(1));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static float weight(View sheet, int id) {
        // Layout weights of the strip's left, centre and right parts, which the tests expect to
        // equal the range in percent.
        return ((LinearLayout.LayoutParams) sheet.findViewById(id).getLayoutParams()).weight;
    }

    private static void setPart(View sheet, String entry, int unit) throws Exception {
        ((EditText) sheet.findViewById(R.id.etPartDuration)).setText(entry);
        ((Spinner) sheet.findViewById(R.id.SpinnerTimeUnit)).setSelection(unit);
        // The text and unit are set before Set is pressed, and the idle lets a refusal toast or
        // the dismissal show.
        sheet.findViewById(R.id.btnSet).performClick();
        Start.idle(Duration.ofSeconds(1));
    }

    @Test
    public void selectedRangeAndPartLengthAreStoredOnProcess() throws Exception {
        ConfigActivity config = openConfig();
        // The clip is expected under Trip on external storage, and the player's media item must
        // point at that path.
        String path = new File(Environment.getExternalStorageDirectory(), "Trip/clip.mp4").getAbsolutePath();
        assertEquals("clip.mp4", text(config.getWindow().getDecorView(), R.id.LabelFilename));
        assertTrue(text(config.getWindow().getDecorView(), R.id.LabelFileLocation).endsWith("/Trip/"));
        assertEquals("00:40 (00:00 - 00:40)", text(config.getWindow().getDecorView(), R.id.LabelDuration));
        assertEquals("3 File(s) @ 00:15", text(config.getWindow().getDecorView(), R.id.LabelNumber));
        Player player = ((PlayerView) config.findViewById(R.id.vvExoPreview)).getPlayer();
        assertEquals(path, player.getCurrentMediaItem().playbackProperties.uri.toString());
        // Any state other than idle means the preview was prepared on opening.
        assertNotEquals(Player.STATE_IDLE, player.getPlaybackState());

        View sheet = openSheet(config, R.id.llDuration, "fbs_duration");
        RangeSeekBar bar = sheet.findViewById(R.id.rangeSeekBar);
        assertEquals(0, bar.getMinThumbValue());
        assertEquals(100, bar.getMaxThumbValue());
        // Of 40 s, 20 and 70 are 8 s and 28 s, a 20 s range. The weights 20, 50 and 30 are the
        // parts before, inside and after the range, in percent.
        drag(bar, 0, 20);
        drag(bar, 100, 70);
        assertEquals("00:08", text(sheet, R.id.LabelFrom));
        assertEquals("00:28", text(sheet, R.id.LabelTo));
        assertEquals("00:20", text(sheet, R.id.LabelDuration));
        assertEquals(20f, weight(sheet, R.id.llLeft), 0);
        assertEquals(50f, weight(sheet, R.id.llCenter), 0);
        assertEquals(30f, weight(sheet, R.id.llRight), 0);
        assertEquals("00:20 (00:08 - 00:28)", text(config.getWindow().getDecorView(), R.id.LabelDuration));
        sheet.findViewById(R.id.btnClose).performClick();
        Start.idle(Duration.ofSeconds(1));

        // 10 s parts over the 20 s range give 2 files. The switch click then selects the more
        // accurate method checked in the stored record.
        setPart(openSheet(config, R.id.llPartition, "fbs_partition"), "10", 0);
        assertEquals("2 File(s) @ 00:10", text(config.getWindow().getDecorView(), R.id.LabelNumber));
        config.findViewById(R.id.swMethod).performClick();

        long now = System.currentTimeMillis() / 1000;
        // A dialog shows first; 700 ms later the screen has finished and started ProcessActivity
        // in a new, cleared task.
        config.findViewById(R.id.btnProcessVideo).performClick();
        Start.idle(Duration.ofMillis(500));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Start.idle(Duration.ofMillis(700));
        assertTrue(config.isFinishing());
        Intent next = shadowOf(config).getNextStartedActivity();
        assertEquals(ProcessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());

        // The Process is read back with Gson. Its id is in epoch seconds, within 5 s of the time
        // taken before the click, and equals startAt.
        String json = RuntimeEnvironment.getApplication().getSharedPreferences("SHARED_PREF_KEY_STORY_SPLIT",
                Context.MODE_PRIVATE).getString("SHARED_PREF_KEY_PROCESS", null);
        Process process = new Gson().fromJson(json, Process.class);
        assertTrue(Math.abs(process.getId() - now) <= 5);
        assertEquals(process.getId(), process.getStartAt());
        assertEquals(0, process.getStatus());
        assertEquals(0, process.getProgress());
        Configuration stored = process.getConfiguration();
        assertEquals(path, stored.getVideo().getAbsolutePath());
        // Stored times are in milliseconds: from 8000, to 28000, total 20000, and part 10000 with
        // unit 0 for seconds.
        assertEquals(8000, stored.getFrom());
        assertEquals(28000, stored.getTo());
        assertEquals(20000, stored.getTotalDuration());
        assertEquals(10000, stored.getPartDuration());
        assertEquals(0, stored.getPartTimeUnit());
        assertEquals(Configuration.METHOD_MORE_ACCURATE, stored.getMethod());
    }

    @Test
    public void thePreviewIsPreparedAgainWhenTheScreenComesBack() throws Exception {
        // A second ConfigActivity is built from the first one's intent so the test can step its
        // lifecycle through a controller.
        ActivityController<ConfigActivity> screen = Robolectric.buildActivity(ConfigActivity.class, openConfig().getIntent()).setup();
        Player player = ((PlayerView) screen.get().findViewById(R.id.vvExoPreview)).getPlayer();
        // Stopping must release the preview to idle, and coming back must prepare it again.
        screen.pause().stop();
        assertEquals(Player.STATE_IDLE, player.getPlaybackState());
        screen.restart().start().resume();
        assertNotEquals(Player.STATE_IDLE, player.getPlaybackState());
    }

    @Test
    public void sheetsSeekResetShowTheStripAndRefuseEmptyOrTooLongParts() throws Exception {
        ConfigActivity config = openConfig();
        Player player = ((PlayerView) config.findViewById(R.id.vvExoPreview)).getPlayer();

        View sheet = openSheet(config, R.id.llDuration, "fbs_duration");
        RangeSeekBar bar = sheet.findViewById(R.id.rangeSeekBar);
        // setFromTo seeks to the end of the range that moved.
        drag(bar, 100, 70);
        // The right thumb at 70 of 40 s seeks to 28000 ms; the left at 20 seeks to 8000, and the
        // player itself must then be at 8000.
        assertEquals(28000, (int) config.getViewModel().getSeekTo().getValue());
        drag(bar, 0, 20);
        assertEquals(8000, (int) config.getViewModel().getSeekTo().getValue());
        assertEquals(8000, player.getCurrentPosition());
        // Reset returns the thumbs to 0 and 100, the weights to 0, 100 and 0, and the label to the
        // full 40 s.
        sheet.findViewById(R.id.btnReset).performClick();
        Start.idle(Duration.ofSeconds(1));
        assertEquals(0, bar.getMinThumbValue());
        assertEquals(100, bar.getMaxThumbValue());
        assertEquals(0f, weight(sheet, R.id.llLeft), 0);
        assertEquals(100f, weight(sheet, R.id.llCenter), 0);
        assertEquals(0f, weight(sheet, R.id.llRight), 0);
        assertEquals("00:40 (00:00 - 00:40)", text(config.getWindow().getDecorView(), R.id.LabelDuration));

        // The strip: 6 frames of 320x240, each cropped to an 80 px square.
        for (int i = 0; i < 120 && config.getViewModel().getBmp().getValue() == null; i++) Start.idle(Duration.ofMillis(500));
        // The loop above polls up to 120 idles of 500 ms for the strip, and one more second lets
        // it reach the sheet's image.
        Start.idle(Duration.ofSeconds(1));
        Bitmap strip = config.getViewModel().getBmp().getValue();
        assertEquals(480, strip.getWidth());
        assertEquals(80, strip.getHeight());
        // Sampling every fourth pixel gives 400 samples per 80 px frame. More than 8 distinct
        // colours means the frame holds the clip's test pattern rather than a flat fill.
        for (int frame = 0; frame < 6; frame++) {
            Set<Integer> colours = new HashSet<>();
            for (int x = 0; x < 80; x += 4)
                for (int y = 0; y < 80; y += 4) colours.add(strip.getPixel(frame * 80 + x, y));
            assertTrue("frame " + frame + " " + colours.size(), colours.size() > 8);
        }
        assertNotNull(((BitmapDrawable) ((ImageView) sheet.findViewById(R.id.image)).getDrawable()).getBitmap());
        sheet.findViewById(R.id.btnClose).performClick();
        Start.idle(Duration.ofSeconds(1));

        sheet = openSheet(config, R.id.llPartition, "fbs_partition");
        DialogFragment partition = (DialogFragment) config.getSupportFragmentManager().findFragmentByTag("fbs_partition");
        // Each of the five refused entries shows exactly one toast, so any other toast in this
        // test would break the count of 5.
        setPart(sheet, "", 0);
        assertEquals("Duration must not be empty", ShadowToast.getTextOfLatestToast());
        setPart(sheet, "0", 0);
        // Too many digits for an int, and lengths whose milliseconds overflow one.
        setPart(sheet, "99999999999", 0);
        // 2147484 s is 2,147,484,000 ms and 35792 min is 2,147,520,000 ms, both past
        // Integer.MAX_VALUE, 2,147,483,647.
        setPart(sheet, "2147484", 0);
        setPart(sheet, "35792", 1);
        assertEquals(5, ShadowToast.shownToastCount());
        // A refused entry keeps the sheet open and the stored part length unchanged.
        assertTrue(partition.getDialog().isShowing());
        assertEquals(40000, config.getViewModel().getConfig().getValue().getPartDuration()); // as RESET left it
        // One minute is accepted: the sheet's dialog is gone, and 60 s parts over the 40 s range
        // give 1 file.
        setPart(sheet, "1", 1);
        assertNull(partition.getDialog());
        assertEquals("1 File(s) @ 01:00", text(config.getWindow().getDecorView(), R.id.LabelNumber));
    }
}
