/*
 * End-to-end Robolectric tests of splitting. The gallery and config screens build a Process,
 * WorkManager runs it through ffmpeg, and the parts land in story_split under external storage.
 * While work runs, tests poll with until against wall-clock time. They then read the unique work
 * split_video_work, the parts on disk, the Process kept in shared preferences, and the
 * notifications. Other tests call SplitterUtil directly to check ffmpeg arguments and the
 * re-encoding stream. The static helpers are shared with ResultsTest; newAppProcess has to run
 * before each app start so WorkManager binds to the current test's application.
 */
package fmy.latian.storysplit.v21;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.AppInitializer;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.innovattic.rangeseekbar.RangeSeekBar;

import fmy.latian.storysplit.Clips;
import fmy.latian.storysplit.R;
import fmy.latian.storysplit.host.Start;
import fmy.latian.storysplit.v21.data.model.Configuration;
import fmy.latian.storysplit.v21.data.model.Process;
import fmy.latian.storysplit.v21.data.model.Video;
import fmy.latian.storysplit.v21.data.sharedPref.SharedPrefRepository;
import fmy.latian.storysplit.v21.ui.finish.FinishActivity;
import fmy.latian.storysplit.v21.ui.gallery.GalleryActivity;
import fmy.latian.storysplit.v21.util.ConstantVariables;
import fmy.latian.storysplit.v21.util.SplitterUtil;
import fmy.latian.storysplit.v21.util.TimeUtil;
import fmy.latian.storysplit.v21.workers.CleanUnusedVideoWorker;
import fmy.latian.storysplit.v21.workers.ReecondingListenableWorker;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/** Splitting a video, from the config screen's PROCESS through WorkManager and ffmpeg. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplitTest {
    @Rule
    public TemporaryFolder videos = new TemporaryFolder();

    @Test
    public void quickSplitOfAClipGivesThreePartsRecordedInTheProcess() throws Exception {
        Clips.make(new File(videos.newFolder("Trip"), "clip.mp4"), 40, 0);
        Activity process = process(config(videos.getRoot()));

        // With no change to the config, the 40 s clip gives 3 parts. While part 2 runs, progress
        // reads 66%, which is 2/3 rounded down.
        until(() -> text(process, R.id.tvTaskDescr).equals("Splitting video part 2 of 3"), 30);
        assertEquals("Splitting partition of video", text(process, R.id.tvTaskName));
        assertEquals("66%", text(process, R.id.tvTaskProgress));
        assertEquals(View.VISIBLE, process.findViewById(R.id.btnCancelVideo).getVisibility());
        assertEquals(View.GONE, process.findViewById(R.id.btnViewResult).getVisibility());

        until(SplitTest::finished, 30);
        Start.idle(Duration.ofSeconds(1));
        // Quick mode leaves two work items under the unique name, both succeeded.
        assertEquals(Arrays.asList(WorkInfo.State.SUCCEEDED, WorkInfo.State.SUCCEEDED), states());
        assertEquals(View.GONE, process.findViewById(R.id.spinkit).getVisibility());
        assertEquals(View.GONE, process.findViewById(R.id.btnCancelVideo).getVisibility());
        assertEquals("Splitting video done", text(process, R.id.tvTaskDescr));
        assertEquals(View.VISIBLE, process.findViewById(R.id.btnViewResult).getVisibility());

        List<File> parts = parts();
        assertEquals(3, parts.size());
        // Lengths are held only within 1 s here; the accurate test below holds 0.5 s.
        assertEquals(15, Clips.seconds(parts.get(0)), 1);
        assertEquals(15, Clips.seconds(parts.get(1)), 1);
        assertEquals(10, Clips.seconds(parts.get(2)), 1);
        // The part number in the name is two digits and starts at 1: the third part ends in _03.
        assertTrue(parts.get(2).getName().matches("clip_\\d+_03\\.mp4"));
        Process stored = stored();
        // The stored result lists the disk parts in the same order.
        assertEquals(parts, stored.getResult().stream().map(v -> new File(v.getAbsolutePath())).collect(Collectors.toList()));
        // The first result's thumbnail is the part file's own path.
        assertEquals(parts.get(0).getAbsolutePath(), stored.getResult().get(0).getImageThumb());
        assertEquals(0, stored.getStatus());

        // The foreground service got progress notifications. The final one, under NOTIFICATION_ID,
        // opens FinishActivity.
        assertTrue(foregroundTexts().contains("Splitting video part 2 of 3"));
        Notification done = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(ConstantVariables.NOTIFICATION_ID);
        assertEquals("STORY_SPLIT_NOTIFICATION", done.getChannelId());
        assertEquals("Splitting video done", done.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(FinishActivity.class.getName(),
                shadowOf(done.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void accurateSplitCutsTheRangeFromTheReencodedCopyAndDeletesIt() throws Exception {
        Clips.make(new File(videos.newFolder("Trip"), "clip.mp4"), 40, 0);
        Activity config = config(videos.getRoot());
        // This switches to the accurate method, which makes a re-encoded copy, temp_clip.mp4,
        // before cutting parts.
        config.findViewById(R.id.swMethod).performClick();
        // 25% of 40 s is 10 s, so the range is 00:10 to 00:40, 30 s long.
        dragStart(config, 25);
        assertEquals("00:30 (00:10 - 00:40)", text(config, R.id.LabelDuration));
        Activity process = process(config);
        File copy = new File(out(), "temp_clip.mp4");

        until(() -> text(process, R.id.tvTaskDescr).startsWith("Splitting video part"), 60);
        // The copy is measured while parts are being cut, because it is gone once the work ends.
        assertEquals(30, Clips.seconds(copy), 0.5);
        assertEquals(View.GONE, process.findViewById(R.id.btnViewResult).getVisibility());

        until(SplitTest::finished, 60);
        // Accurate mode has three work items, one more than quick mode.
        assertEquals(Arrays.asList(WorkInfo.State.SUCCEEDED, WorkInfo.State.SUCCEEDED, WorkInfo.State.SUCCEEDED), states());
        assertFalse(copy.exists());
        List<File> parts = parts();
        assertEquals(2, parts.size());
        // The 30 s range at 15 s per part gives 2 parts.
        assertEquals(15, Clips.seconds(parts.get(0)), 0.5);
        assertEquals(15, Clips.seconds(parts.get(1)), 0.5);
        assertTrue(foregroundTexts().contains("Reencoding video ..."));
    }

    @Test
    public void reencodingCutsTheRangeOfAPartWithSpacesInStorySplitAndReportsItsTime() throws Exception {
        // The source sits inside story_split itself and has a space in its name.
        File source = Clips.make(new File(SplitterUtil.getDestDir(), "my clip.mp4"), 12, 0);
        Configuration range = configuration(12000, 15000, 0);
        range.getVideo().setAbsolutePath(source.getAbsolutePath());
        range.getVideo().setFilename(source.getName());
        // A range of 2 s to 8 s gives a 6 s copy, written to getDestTempFile for the source's
        // name.
        range.setFrom(2000);
        range.setTo(8000);
        // blockingGet waits until the observable completes. The emitted integers are the progress
        // times read from ffmpeg's output.
        List<Integer> times = SplitterUtil.ffmpegExecuteReencodingObservable(
                SplitterUtil.buildFfmpegReencodingCommand(range)).toList().blockingGet();
        assertTrue(source.exists());
        assertEquals(6, Clips.seconds(new File(SplitterUtil.getDestTempFile(source.getName()))), 0.5);
        assertFalse(times.isEmpty());
        // Keeps hh:mm:ss after time= and drops the hundredths. A line without time= gives an empty
        // string.
        assertEquals("00:00:05", TimeUtil.extractTimeFromString("frame=   50 fps=0.0 size=  256kB time=00:00:05.00 bitrate= 419.4kbits/s"));
        assertEquals("", TimeUtil.extractTimeFromString("Press [q] to stop"));
    }

    @Test
    public void cancelAsksThenStopsTheWorkAndOpensTheGallery() throws Exception {
        Clips.make(new File(videos.newFolder("Trip"), "clip.mp4"), 40, 0);
        Activity process = process(config(videos.getRoot()));

        process.findViewById(R.id.btnCancelVideo).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Are you sore to cancel splitting video",
                ((TextView) dialog.findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString());
        // Cancelling the question leaves the screen, and the work, running.
        dialog.findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        Start.idle(Duration.ofSeconds(1));
        assertFalse(dialog.isShowing());
        assertFalse(process.isFinishing());
        assertNull(shadowOf(process).getNextStartedActivity());

        // Waits until the first part is recorded, so the stop hits a run in progress.
        until(() -> stored().getResult() != null, 30);
        assertFalse(finished());
        process.onBackPressed();
        // BACK asks the same question, and confirming stops the work.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        Start.idle(Duration.ofMillis(1500));
        // The unique work is gone within 1.5 s. The gallery starts only between 1.5 s and 2.2 s,
        // after the stop.
        assertTrue(work().isEmpty());
        assertNull(shadowOf(process).getNextStartedActivity());
        Start.idle(Duration.ofMillis(700));
        assertEquals(GalleryActivity.class.getName(), shadowOf(process).getNextStartedActivity().getComponent().getClassName());
        assertTrue(process.isFinishing());

        // Five seconds of real time pass; one part and one result show nothing more was written
        // after the stop.
        Thread.sleep(5000);
        assertEquals(1, parts().size());
        assertEquals(1, stored().getResult().size());
    }

    @Test
    public void aPartFfmpegFailsOnFailsTheWorkAndFreesTheStatus() throws Exception {
        File folder = videos.newFolder("Trip");
        // H.264 in a file named .webm: ffmpeg cannot copy it into the WebM part it is asked for.
        assertTrue(Clips.make(new File(folder, "clip.mp4"), 20, 0).renameTo(new File(folder, "clip.webm")));
        Activity process = process(config(videos.getRoot()));

        // Status 1 marks the Process busy while its work runs.
        until(() -> stored().getStatus() == 1, 10);
        assertEquals(1, stored().getStatus());
        until(SplitTest::finished, 30);
        Start.idle(Duration.ofSeconds(1));
        assertEquals(Arrays.asList(WorkInfo.State.FAILED, WorkInfo.State.FAILED), states());
        // After failure the status is back to 0 with no result. The cancel button stays, so the
        // user can still leave.
        assertEquals(0, stored().getStatus());
        assertNull(stored().getResult());
        assertEquals("Splitting video failed", text(process, R.id.tvTaskDescr));
        assertEquals(View.GONE, process.findViewById(R.id.spinkit).getVisibility());
        assertEquals(View.GONE, process.findViewById(R.id.btnViewResult).getVisibility());
        assertEquals(View.VISIBLE, process.findViewById(R.id.btnCancelVideo).getVisibility());
    }

    @Test
    public void workersWaitOffTheMainThreadAndTheReencodingOfABusyProcessFails() throws Exception {
        newAppProcess();
        Start.prepare(null);
        Process busy = new Process();
        busy.setConfiguration(configuration(20000, 15000, 0));
        busy.setStatus(1); // as a run that was stopped leaves it
        List<WorkInfo.State> ends = new ArrayList<>();
        long longest = 0;
        for (int round = 0; round < 2; round++) { // the first round loads the classes they use
            // Each round stores the busy Process again, since a run sets the status back to 0, as
            // asserted at the end.
            repository().setProcess(busy);
            for (Class<? extends ListenableWorker> type : Arrays.asList(ReecondingListenableWorker.class, CleanUnusedVideoWorker.class)) {
                OneTimeWorkRequest request = OneTimeWorkRequest.from(type);
                WorkManager.getInstance(app()).enqueue(request);
                // Pumps the main looper every 50 ms for up to 10 s and times each pump in round
                // two. A worker waiting on the main thread would make one pump long.
                for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(50)) {
                    long start = System.currentTimeMillis();
                    shadowOf(Looper.getMainLooper()).idle();
                    if (round == 1) longest = Math.max(longest, System.currentTimeMillis() - start);
                    if (WorkManager.getInstance(app()).getWorkInfoById(request.getId()).get().getState().isFinished()) break;
                }
                ends.add(WorkManager.getInstance(app()).getWorkInfoById(request.getId()).get().getState());
            }
        }
        // Per round, the re-encoding worker fails on the busy Process and CleanUnusedVideoWorker
        // succeeds.
        assertEquals(Arrays.asList(WorkInfo.State.FAILED, WorkInfo.State.SUCCEEDED, WorkInfo.State.FAILED, WorkInfo.State.SUCCEEDED), ends);
        assertEquals(0, stored().getStatus());
        assertTrue("main thread held " + longest + " ms", longest < 1000);
    }

    @Test
    public void commandsCutTheLastPartToTheStopAndCountMinutes() throws Exception {
        // A 47.6 s clip in 15 s parts: part index 3 starts at 45 s and runs to the end, 2.6 s,
        // which appears as -t 2.
        Configuration seconds = configuration(47600, 15000, 0);
        String[] last = SplitterUtil.buildFfmpegCommand(seconds, 3, "320x240");
        assertArrayEquals(new String[]{"-ss", "00:00:45.000", "-y", "-i", "\"/v/clip.mp4\"", "-t", "2", "-s", "320x240"},
                Arrays.copyOf(last, 9));
        // The output ends in _04, the index plus one.
        assertTrue(last[last.length - 1].matches(".*/story_split/clip_\\d+_04\\.mp4"));

        // Unit 1 with 1000 is one minute. Part 1 starts at 00:01:00 for 60 s, and part 2 at
        // 00:02:00 gets the 30 s left of 150 s.
        Configuration minutes = configuration(150000, 1000, 1);
        assertArrayEquals(new String[]{"-ss", "00:01:00.000", "-y", "-i", "\"/v/clip.mp4\"", "-t", "60"},
                Arrays.copyOf(SplitterUtil.buildFfmpegCommand(minutes, 1, "320x240"), 7));
        assertArrayEquals(new String[]{"-ss", "00:02:00.000", "-y", "-i", "\"/v/clip.mp4\"", "-t", "30"},
                Arrays.copyOf(SplitterUtil.buildFfmpegCommand(minutes, 2, "320x240"), 7));

        Configuration hour = configuration(4000000, 15000, 0); // past an hour
        // The range ends at 3725000 ms, which is 1:02:05. Part 250 × 15 s = 3750 s, which is
        // 01:02:30. Both times carry hours rather than counting minutes past 59.
        hour.setTo(3725000);
        assertEquals("01:02:30.000", SplitterUtil.buildFfmpegCommand(hour, 250, "320x240")[1]);
        assertEquals("01:02:05.000", SplitterUtil.buildFfmpegReencodingCommand(hour)[4]);
    }

    private static Configuration configuration(int duration, int partDuration, int unit) {
        Video video = new Video();
        // The path is used only as text, and it appears quoted in the -i argument.
        video.setAbsolutePath("/v/clip.mp4");
        video.setFilename("clip.mp4");
        video.setExt("mp4");
        video.setDuration(duration);
        Configuration configuration = new Configuration(video);
        configuration.setPartDuration(partDuration);
        configuration.setPartTimeUnit(unit);
        return configuration;
    }

    // ---- helpers shared with ResultsTest ----

    /**
     * Each test is a new start of the app. WorkManager and androidx.startup keep their instances in
     * statics, which outlive a Robolectric test and would bind the work to the previous test's app.
     */
    static void newAppProcess() throws Exception {
        for (String name : new String[]{"sDelegatedInstance", "sDefaultInstance"}) clear(WorkManagerImpl.class, name);
        clear(AppInitializer.class, "sInstance");
    }

    private static void clear(Class<?> type, String name) throws Exception {
        // Sets a private static field to null by reflection. If the library has no field by that
        // name, this throws NoSuchFieldException.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Starts the app, taps the first video of the gallery and opens the config screen with SELECT VIDEO. */
    static Activity config(File videos) throws Exception {
        newAppProcess();
        Start.prepare(videos);
        Activity gallery = Start.launch(null);
        RecyclerView grid = gallery.findViewById(R.id.RvViedos);
        // Taps the first cell, the newest clip; the split tests make only one.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.wrapperOutter).performClick();
        Start.idle(Duration.ofSeconds(1));
        gallery.findViewById(R.id.btnSelectVideo).performClick();
        return Start.follow(gallery);
    }

    /** Presses PROCESS and follows to the process screen. */
    static Activity process(Activity config) throws Exception {
        config.findViewById(R.id.btnProcessVideo).performClick();
        // 1.5 s lets the screen act on PROCESS before follow looks for the next screen.
        Start.idle(Duration.ofMillis(1500));
        return Start.follow(config);
    }

    /** Drags the start thumb of the duration sheet's range bar to the given percent and closes the sheet. */
    private static void dragStart(Activity config, int percent) throws Exception {
        config.findViewById(R.id.llDuration).performClick();
        Start.idle(Duration.ofSeconds(1));
        Dialog sheet = ShadowDialog.getLatestDialog();
        RangeSeekBar bar = sheet.findViewById(R.id.rangeSeekBar);
        int x = 0;
        // Moves 1 px at a time until the min thumb reaches the percent or the bar's edge.
        bar.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x));
        while (bar.getMinThumbValue() < percent && x < bar.getWidth()) bar.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, ++x));
        bar.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x));
        Start.idle(Duration.ofSeconds(1));
        sheet.findViewById(R.id.btnClose).performClick();
        Start.idle(Duration.ofSeconds(1));
    }

    private static MotionEvent touch(int action, float x) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, at y 10 on the bar.
        return MotionEvent.obtain(now, now, action, x, 10, 0);
    }

    static void until(BooleanSupplier done, int seconds) throws Exception {
        // On timeout it returns quietly. Callers assert afterwards, so a timeout shows up as a
        // failed assertion.
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) Start.idle(Duration.ofMillis(300));
    }

    static List<WorkInfo> work() {
        try {
            // Checked exceptions become AssertionError so the helper can be used inside lambdas.
            return WorkManager.getInstance(app()).getWorkInfosForUniqueWork("split_video_work").get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static boolean finished() {
        List<WorkInfo> infos = work();
        // An empty list counts as unfinished, so polling before the work is enqueued keeps
        // waiting.
        return !infos.isEmpty() && infos.stream().allMatch(info -> info.getState().isFinished());
    }

    private static List<WorkInfo.State> states() {
        return work().stream().map(WorkInfo::getState).collect(Collectors.toList());
    }

    static File out() {
        return new File(Environment.getExternalStorageDirectory(), "story_split");
    }

    /** The parts in story_split, in part order. */
    static List<File> parts() {
        File[] files = out().listFiles();
        // listFiles gives null when story_split does not exist, which is treated as no parts.
        if (files == null) return new ArrayList<>();
        // Sorts by the name from the last underscore, such as _03.mp4, so the order is part order
        // even when timestamps in the names differ.
        return Arrays.stream(files).sorted((a, b) -> a.getName().substring(a.getName().lastIndexOf('_'))
                .compareTo(b.getName().substring(b.getName().lastIndexOf('_')))).collect(Collectors.toList());
    }

    static SharedPrefRepository repository() {
        // Reads the same shared preferences the app stores the Process in.
        return new SharedPrefRepository(app().getSharedPreferences(ConstantVariables.SHARED_PREF_KEY, Context.MODE_PRIVATE));
    }

    static Process stored() {
        return repository().getCurrentProcess();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of the notifications handed to WorkManager's foreground service. */
    private static List<String> foregroundTexts() {
        List<String> texts = new ArrayList<>();
        Intent intent;
        // Drains the queue of started services, so a later call sees only services started since.
        // Only intents carrying KEY_NOTIFICATION count.
        while ((intent = shadowOf(app()).getNextStartedService()) != null) {
            Notification notification = intent.getParcelableExtra("KEY_NOTIFICATION");
            if (notification != null) texts.add(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)));
        }
        return texts;
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
