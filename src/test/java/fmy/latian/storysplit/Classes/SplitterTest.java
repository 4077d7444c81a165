/*
 * Runs Splitter on real clips under Robolectric and checks both what it reports and what it
 * writes. The split helper wires a listener that logs the callbacks in order, starts the split,
 * and waits until onFinish has logged "done". It then compares the splitter's results with the
 * files in the public StorySplit folder, so each test needs that folder to hold only the current
 * split's parts. The long clip is made by running ffmpeg, which must therefore be on the path.
 */
package fmy.latian.storysplit.Classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Environment;

import fmy.latian.storysplit.Clips;
import fmy.latian.storysplit.host.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplitterTest {

    @Test
    public void partsRunFromStartToStopAndAreNumberedInOrder() throws Exception {
        File clip = Clips.make(new File(Environment.getExternalStorageDirectory(), "Movies/clip.mp4"), 12, 0);

        // Start 2000 and stop 11000 give 9 s; at 4 s per part that makes parts of 4, 4 and 1 s,
        // three in all, matching Helper.numberOfPart(9000, 4000).
        List<String> events = split(clip, 2000, 11000, 4000);
        assertEquals(Arrays.asList("split", "start 1", "finish 1", "start 2", "finish 2", "start 3", "finish 3", "done"), events);
        List<File> parts = parts();
        assertEquals(3, parts.size());
        double[] lengths = {4, 4, 1};
        for (int i = 0; i < 3; i++) {
            // Each name carries the source's base name, a two-digit part number and a trailing run
            // of digits.
            assertTrue(parts.get(i).getName(), parts.get(i).getName().matches("clip_PART_0" + (i + 1) + "_\\d+\\.mp4"));
            assertEquals(lengths[i], Clips.seconds(parts.get(i)), 0.5);
        }

        // The first run's parts are deleted so that parts() sees only the second run's files.
        for (File part : parts)
            assertTrue(part.delete());
        split(clip, 1000, 11000, 1000);
        parts = parts();
        // 10 s at 1 s per part gives ten parts. Parts 1 to 9 keep a leading zero, so PART_09 sorts
        // before PART_10.
        assertEquals(10, parts.size());
        assertTrue(parts.get(8).getName().startsWith("clip_PART_09_"));
        assertTrue(parts.get(9).getName().startsWith("clip_PART_10_"));
        for (File part : parts)
            assertEquals(1, Clips.seconds(part), 0.5);
    }

    @Test
    public void aVideoNamedWithoutAnExtensionIsRead() throws Exception {
        File clip = Clips.make(new File(Environment.getExternalStorageDirectory(), "Movies/clip.mp4"), 2, 0);
        File bare = new File(clip.getParentFile(), "1234");
        assertTrue(clip.renameTo(bare));
        // The file is renamed to a bare number with no extension; the test passes as long as
        // initVideo does not throw on it.
        new Splitter(RuntimeEnvironment.getApplication()).initVideo(Uri.fromFile(bare));
    }

    @Test
    public void aPartPastTheFirstHourIsCut() throws Exception {
        File clip = new File(Environment.getExternalStorageDirectory(), "Movies/long.mp4");
        clip.getParentFile().mkdirs();
        // One hour and five seconds at one frame per second and 64x48, kept small so it encodes
        // quickly.
        assertEquals(0, new ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i",
                "testsrc=duration=3605:size=64x48:rate=1", "-pix_fmt", "yuv420p", clip.getPath()).start().waitFor());
        // The start at 3600000 ms is exactly one hour in, and 4000 ms up to the stop at 4 s per
        // part gives a single part.
        assertEquals(Arrays.asList("split", "start 1", "finish 1", "done"), split(clip, 3600000, 3604000, 4000));
    }

    /** Splits the clip and returns the calls the splitter made, once it reports the end. */
    private static List<String> split(File clip, int start, int stop, int perPart) throws Exception {
        List<String> events = new ArrayList<>();
        List<File> results = new ArrayList<>();
        Splitter splitter = new Splitter(RuntimeEnvironment.getApplication());
        splitter.SetOnExecutionPart(new Splitter.OnExecutionPart() {
            public void onStartSplit() {
                events.add("split");
            }

            public void onStartPart(int part) {
                events.add("start " + part);
            }

            public void onProgress(String s, int progress) {
            }

            public void onSuccessPart(String s, int part) {
            }

            public void onFailure(String s, int part) {
                events.add("failed " + part);
            }

            public void onFinishPart(int part) {
                events.add("finish " + part);
            }

            public void onFinish() {
                events.add("done");
                results.addAll(splitter.getResult());
            }

            public void onSuccess() {
            }
        });
        splitter.initVideo(Uri.parse(clip.getAbsolutePath()));
        splitter.execute(start, stop, perPart, 2);
        // Waits at most 600 checks of 100 ms each, calling Start.idle between them; a split that
        // never finishes falls through to the asserts below instead of hanging.
        for (int i = 0; i < 600 && !events.contains("done"); i++)
            Start.idle(Duration.ofMillis(100));
        // getResult, read in onFinish, must list the folder's files in sorted order, and
        // getResultUriList must hold one entry per result.
        assertEquals(parts(), results);
        assertEquals(splitter.getResultUriList().size(), results.size());
        return events;
    }

    /** The files in the splitter's folder, by name. */
    private static List<File> parts() {
        // listFiles returns null when the folder is missing, so these tests rely on the splitter
        // having created it.
        File[] files = Environment.getExternalStoragePublicDirectory("StorySplit").listFiles();
        Arrays.sort(files);
        return Arrays.asList(files);
    }
}
