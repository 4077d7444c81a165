/*
 * Drives MainActivity and its fragments under Robolectric, using clips that Clips writes into a
 * temporary folder handed to Start.prepare, and checks what each screen shows and what it starts.
 * Each test makes its own clips, launches the activity, then taps, drags and presses back through
 * shared helpers. Those helpers click, drag and idle the main looper so posted work settles before
 * the next assertion. They also read text by view id, list grid durations and spinner items, and
 * find the preview dialog fragment by its tag. The tests cover browsing and folder filtering,
 * storage permission and the rate dialog, split settings and their stored values, a full split to
 * the finish screen, rebuilt activities and preview playback in a range.
 */
package fmy.latian.storysplit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fmy.latian.storysplit.Fragments.BrowseFragment;
import fmy.latian.storysplit.Fragments.ProcessFragment;
import fmy.latian.storysplit.Fragments.SettingDurationFragment;
import fmy.latian.storysplit.Fragments.SettingFragment;
import fmy.latian.storysplit.Fragments.SettingFragmentBkp;
import fmy.latian.storysplit.Models.ModVideo;
import fmy.latian.storysplit.host.Start;
import fmy.latian.storysplit.utils.AbsRuntimePermission;

import org.florescu.android.rangeseekbar.RangeSeekBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The older screens, opened by starting MainActivity with real clips on the emulated storage. */
@RunWith(RobolectricTestRunner.class)
public class OldScreensTest {
    /**
     * The two storage permissions in the order the app is expected to request them;
     * assertArrayEquals compares element by element, so swapping them fails the permission test.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Rule
    public TemporaryFolder videos = new TemporaryFolder();

    @Test
    public void browseListsTheVideosAndSelectOpensTheSettings() throws Exception {
        // Ages of 100 s and 0 s give the two clips distinct modification times, and the grid is
        // expected to list the newer 3 s clip before the older 4 s one.
        Clips.make(new File(videos.newFolder("Trip"), "old.mp4"), 4, 100);
        Clips.make(new File(videos.newFolder("Camera"), "new.mp4"), 3, 0);
        // The folder root is prepared before launch so that the Trip and Camera clips are what the
        // browse screen finds.
        Start.prepare(videos.getRoot());
        MainActivity main = (MainActivity) Start.launch(MainActivity.class);

        assertEquals("StorySplit", text(main, R.id.mytext));
        RecyclerView grid = main.findViewById(R.id.rv_video_gallery);
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // 00:03 then 00:04 puts the newer Camera clip first; durations also asserts that every
        // adapter item has a laid-out tile.
        assertEquals(Arrays.asList("00:03", "00:04"), durations(grid));
        Spinner folders = main.findViewById(R.id.spinner_parent);
        assertEquals(Arrays.asList("All", "Camera", "Trip"), items(folders));
        // Index 2 is Trip in the All, Camera, Trip list, so only the 4 s clip should remain; the
        // idle gives the selection callback and the grid reload time to run.
        folders.setSelection(2);
        Start.idle(Duration.ofMillis(500));
        assertEquals(Arrays.asList("00:04"), durations(grid));
        folders.setSelection(0);
        Start.idle(Duration.ofMillis(500));

        // Back on the browse screen asks for confirmation, and the negative button must close the
        // dialog while leaving the activity running.
        main.onBackPressed();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to close this app ?", text(confirm.getWindow().getDecorView(), android.R.id.message));
        click(confirm.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(confirm.isShowing());
        assertFalse(main.isFinishing());

        // With All selected, child 1 is Trip/old.mp4. Opening and closing its preview, then
        // switching to Camera and tapping child 0, checks that the selected video follows the
        // tapped tile in each filtered list.
        click(grid.getChildAt(1));
        click(preview(main).findViewById(R.id.btn_close_video_browse));
        folders.setSelection(1);
        Start.idle(Duration.ofMillis(500));
        click(grid.getChildAt(0));
        assertTrue(main.videouploaded.getPath().endsWith("Camera/new.mp4"));
        click(preview(main).findViewById(R.id.btn_close_video_browse));
        folders.setSelection(0);
        Start.idle(Duration.ofMillis(500));

        // Back in All, child 1 is again the older Trip clip; marked reads the tile background, so
        // only the tapped tile may carry one.
        click(grid.getChildAt(1));
        assertTrue(main.videouploaded.getPath().endsWith("Trip/old.mp4"));
        assertTrue(marked(grid, 1) && !marked(grid, 0));
        DialogFragment preview = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog");
        // The shadow records the URI string and play state given to the preview's VideoView: the
        // selected path and START, then STOP once the close button removes the dialog fragment.
        ShadowVideoView player = shadowOf((VideoView) preview.getDialog().findViewById(R.id.vv_bp_preview));
        assertEquals(main.videouploaded.getPath(), player.getVideoURIString());
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        click(preview.getDialog().findViewById(R.id.btn_close_video_browse));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("dialog"));
        assertEquals(ShadowVideoView.STOP, player.getCurrentVideoState());

        // Tapping the other tile moves the mark, and SELECT in its preview swaps SettingFragment
        // into the container, retitles the bar and turns on the up arrow.
        click(grid.getChildAt(0));
        assertTrue(marked(grid, 0) && !marked(grid, 1));
        preview = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog");
        click(preview.getDialog().findViewById(R.id.btn_select_video));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof SettingFragment);
        assertEquals("Split Configuration", text(main, R.id.mytext));
        assertTrue((main.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

        // The first back press returns to browse after the idle; the second reaches the close
        // confirmation, whose positive button finishes the activity.
        main.onBackPressed();
        Start.idle(Duration.ofMillis(500));
        main.onBackPressed();
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(main.isFinishing());
    }

    @Test
    public void storageIsAskedForAndTheRateDialogWaitsForTheFifthLaunch() throws Exception {
        Clips.make(new File(videos.newFolder("Trip"), "a.mp4"), 2, 0);
        Start.prepare(videos.getRoot());
        // Both permissions start denied, so the first launch has to request them.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(STORAGE);

        MainActivity refused = (MainActivity) Start.launch(MainActivity.class);
        ShadowActivity.PermissionsRequest asked = shadowOf(refused).getLastRequestedPermission();
        assertArrayEquals(STORAGE, asked.requestedPermissions);
        // Delivers the refusal by hand; the app is then expected to show a long toast and leave
        // the gallery without an adapter.
        refused.onRequestPermissionsResult(asked.requestCode, STORAGE,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("The app was not allowed to read or write to your storage."));
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        assertNull(((RecyclerView) refused.findViewById(R.id.rv_video_gallery)).getAdapter());

        // A second launch asks again. Permissions are granted on the shadow application before the
        // result arrives, so the gallery can load the 2 s Trip clip.
        MainActivity granted = (MainActivity) Start.launch(MainActivity.class);
        asked = shadowOf(granted).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        granted.onRequestPermissionsResult(asked.requestCode, STORAGE,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Start.idle(Duration.ofMillis(500));
        assertEquals(Arrays.asList("00:02"), durations(granted.findViewById(R.id.rv_video_gallery)));
        assertEquals(Arrays.asList("All", "Trip"), items(granted.findViewById(R.id.spinner_parent)));

        // These are launches three, four and five, counting the refused and granted launches as
        // one and two. No framework AlertDialog may appear by the fourth, and the fifth must show
        // the rate dialog.
        Start.launch(MainActivity.class);
        Start.launch(MainActivity.class);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        Start.launch(MainActivity.class);
        android.app.AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(rate);
        assertTrue(rate.isShowing());
        assertEquals("Rate this app", shadowOf(rate).getTitle().toString());
    }

    @Test
    public void settingsShowTheSplitAndNextStoresIt() throws Exception {
        // A 40 s clip with the default part length of 15 s, which the split test's 15, 15, 10
        // parts show, expects 3 parts: 40 / 15 is 2.67, rounded up.
        Clips.make(new File(videos.newFolder("Trip"), "a.mp4"), 40, 0);
        Start.prepare(videos.getRoot());
        MainActivity main = openSettings();

        assertEquals("00:40", text(main, R.id.txt_time_duration));
        assertEquals("00:40", text(main, R.id.txt_time_trimmed));
        assertEquals("3", text(main, R.id.txt_number_of_result));
        View bar = main.findViewById(R.id.rangeSeekBar);
        // Fires the prepared callback before dragging so the range bar has its values.
        prepared(main);

        // The left thumb at a quarter of the bar and the right at seven eighths give 10 s and 35 s
        // of 40 s. That is a 25 s range, and 25 / 15 rounded up is 2 parts.
        drag(bar, 1, bar.getWidth() / 4f);
        drag(bar, bar.getWidth() - 1, bar.getWidth() * 7 / 8f);
        assertEquals("00:10", text(main, R.id.sec_trimmed_start));
        assertEquals("00:35", text(main, R.id.sec_trimmed_end));
        assertEquals("00:25", text(main, R.id.txt_time_trimmed));
        assertEquals("2", text(main, R.id.txt_number_of_result));
        EditText perPart = main.findViewById(R.id.et_part_duration);
        // 10 s parts over 25 s give 3. Switching the unit to minutes makes each part 600 s, so 1,
        // and switching back to seconds restores 3.
        perPart.setText("10");
        assertEquals("3", text(main, R.id.txt_number_of_result));
        Spinner unit = main.findViewById(R.id.spinner_time_unit);
        assertEquals(Arrays.asList("Seconds", "Minutes"), items(unit));
        unit.setSelection(1);
        Start.idle(Duration.ofMillis(200));
        assertEquals("1", text(main, R.id.txt_number_of_result));
        unit.setSelection(0);
        Start.idle(Duration.ofMillis(200));
        assertEquals("3", text(main, R.id.txt_number_of_result));

        // An empty entry and zero are both refused with the same toast, and the screen must stay
        // on SettingFragment.
        for (String refused : new String[]{"", "0"}) {
            perPart.setText(refused);
            click(main.findViewById(R.id.btn_next_setting));
            assertEquals("Duration for each part must not be empty", ShadowToast.getTextOfLatestToast());
            assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof SettingFragment);
        }
        perPart.setText("10");
        click(main.findViewById(R.id.btn_next_setting));
        // paramSplitter holds start, end and part length in milliseconds at keys 1, 2 and 3: the
        // 10 s, 35 s and 10 s set by the drags and entry above.
        assertEquals(10000, (int) main.paramSplitter.get(1));
        assertEquals(35000, (int) main.paramSplitter.get(2));
        assertEquals(10000, (int) main.paramSplitter.get(3));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ProcessFragment);
        assertEquals("Spliting in Process", text(main, R.id.mytext));
        // The split started by Next must reach the finish screen, or the helper's final assertion
        // fails.
        awaitFinishScreen(main);
    }

    @Test
    public void splitOfAClipReachesTheFinishScreenWithItsParts() throws Exception {
        Clips.make(new File(videos.newFolder("Trip"), "trip.mp4"), 40, 0);
        Start.prepare(videos.getRoot());
        MainActivity main = openSettings();
        prepared(main);
        // performClick is called without idling, so the looper can be stepped one task at a time,
        // at most 100, until the progress text exists; the watcher is then attached before the
        // first progress message.
        assertTrue(main.findViewById(R.id.btn_next_setting).performClick());
        for (int i = 0; i < 100 && main.findViewById(R.id.txt_progress) == null; i++)
            shadowOf(Looper.getMainLooper()).runOneTask();

        List<String> messages = new ArrayList<>();
        ((TextView) main.findViewById(R.id.txt_progress)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Records each run of equal texts once, because setting the same text again would
            // otherwise add a duplicate.
            public void afterTextChanged(Editable s) {
                if (messages.isEmpty() || !messages.get(messages.size() - 1).equals(s.toString()))
                    messages.add(s.toString());
            }
        });
        awaitFinishScreen(main);
        assertTrue(messages.containsAll(Arrays.asList("Processing part 1 of 3 parts",
                "Processing part 2 of 3 parts", "Processing part 3 of 3 parts")));
        // The last message must be the final one; the three part messages only need to appear
        // somewhere in the list.
        assertEquals("Finished processing all part", messages.get(messages.size() - 1));

        // Parts are written to a StorySplit folder on external storage; sorting by name puts
        // PART_01 to PART_03 in order for the name and length checks.
        File[] parts = new File(Environment.getExternalStorageDirectory(), "StorySplit").listFiles();
        Arrays.sort(parts);
        assertEquals(3, parts.length);
        // 40 s in 15 s parts gives 15, 15 and the 10 s remainder, each allowed 0.5 s of slack as
        // ffprobe reads it.
        double[] lengths = {15, 15, 10};
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        for (int i = 0; i < 3; i++) {
            assertTrue(parts[i].getName(), parts[i].getName().matches("trip_PART_0" + (i + 1) + "_\\d+\\.mp4"));
            assertEquals(lengths[i], Clips.seconds(parts[i]), 0.5);
            Uri scanned = Uri.fromFile(parts[i]);
            // Each part must have been sent to the media scanner as a file URI.
            assertTrue(broadcasts.stream().anyMatch(b -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(b.getAction())
                    && scanned.equals(b.getData())));
        }

        // Start.follow is expected to start the activity that main asked for, here the finish
        // screen.
        Activity finish = Start.follow(main);
        assertTrue(finish instanceof FinishActivity);
        assertEquals("Hollaaa!! Your video has been successfully splitted", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, finish.findViewById(R.id.loading_overlay).getVisibility());
        RecyclerView grid = finish.findViewById(R.id.rv_vid_result_gallery);
        assertEquals(Arrays.asList("00:15", "00:15", "00:10"), durations(grid));

        click(grid.getChildAt(2));
        Intent player = shadowOf(finish).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, player.getAction());
        assertEquals("video/*", player.getType());
        assertEquals(parts[2].getAbsolutePath(), player.getData().toString());
        // The menu item opens the MediaStore video collection. Back home and back press each start
        // MainActivity, and back home also finishes this screen.
        assertTrue(shadowOf(finish).clickMenuItem(R.id.open_in_gallery));
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, shadowOf(finish).getNextStartedActivity().getData());
        click(finish.findViewById(R.id.btn_back_home));
        assertEquals(MainActivity.class.getName(), shadowOf(finish).getNextStartedActivity().getComponent().getClassName());
        assertTrue(finish.isFinishing());
        finish.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(finish).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rebuiltScreensKeepTheVideoAndShowOneScreen() throws Exception {
        Clips.make(new File(videos.newFolder("Trip"), "a.mp4"), 4, 0);
        Start.prepare(videos.getRoot());
        // Built through a controller rather than Start.launch so that recreate can rebuild the
        // activity as a rotation would.
        ActivityController<MainActivity> rotated = Robolectric.buildActivity(MainActivity.class).setup();
        Start.idle(Duration.ofSeconds(2));
        openSettings(rotated.get());
        // After the rebuild exactly one fragment must exist, still the settings screen, and it
        // must still show the 4 s clip, so the chosen video survives.
        rotated.recreate();
        Start.idle(Duration.ofMillis(500));
        MainActivity main = rotated.get();
        assertEquals(1, main.getSupportFragmentManager().getFragments().size());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof SettingFragment);
        assertEquals("00:04", text(main, R.id.txt_time_duration));

        // commitNow puts SettingDurationFragment in place at once, so the second rebuild checks
        // that this fragment also keeps the duration.
        main.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, SettingDurationFragment.newInstance(main)).commitNow();
        rotated.recreate();
        Start.idle(Duration.ofMillis(500));
        assertEquals("00:04", text(rotated.get(), R.id.txt_time_duration));

        // From the finish screen, back home must leave a single BrowseFragment and no leftover
        // settings fragment.
        rotated.get().goToFinish();
        Start.idle(Duration.ofMillis(500));
        click(rotated.get().findViewById(R.id.btn_back_home));
        List<Fragment> home = rotated.get().getSupportFragmentManager().getFragments();
        assertEquals(1, home.size());
        assertTrue(home.get(0) instanceof BrowseFragment);
    }

    @Test
    public void thePreviewOfALongVideoLoopsInItsRangeUntilItsViewGoes() throws Exception {
        // No clips are prepared; the video of 2,400,000 ms, that is 40 minutes, is set directly on
        // videouploaded.
        Start.prepare(null);
        MainActivity main = (MainActivity) Start.launch(MainActivity.class);
        main.videouploaded = new ModVideo();
        main.videouploaded.setPath("/sdcard/Movies/long.mp4");
        main.videouploaded.setDuration(2400000);
        // The same steps run against SettingFragment and SettingFragmentBkp, each pushed on the
        // back stack so the back press at the end pops it.
        for (Fragment screen : new Fragment[]{new SettingFragment(), new SettingFragmentBkp()}) {
            main.getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, screen).addToBackStack(null).commit();
            Start.idle(Duration.ofMillis(1500));
            prepared(main);
            RangeSeekBar<Integer> bar = main.findViewById(R.id.rangeSeekBar);
            // With the left thumb at a quarter, the start must be above zero.
            drag(bar, 1, bar.getWidth() / 4f);
            int start = bar.getSelectedMinValue();
            assertTrue(start > 0);
            VideoView view = main.findViewById(R.id.vv_setting);
            // A seek to 2,000,000 ms lies inside the range ending at 2,400,000, and the position
            // must stay there through 1.5 s of idling.
            view.seekTo(2000000);
            Start.idle(Duration.ofMillis(1500));
            assertEquals(2000000, view.getCurrentPosition());

            // A touch on the video starts playback. After a second prepared callback the bar must
            // keep its 2,400,000 ms maximum and the start chosen before, so preparing again does
            // not reset the range.
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
            assertEquals(ShadowVideoView.START, shadowOf(view).getCurrentVideoState());
            prepared(main);
            assertEquals(2400000, (int) bar.getAbsoluteMaxValue());
            assertEquals(start, (int) bar.getSelectedMinValue());
            assertEquals(2400000, (int) bar.getSelectedMaxValue());

            // Once back pops the screen, a seek to the very end must stay there, so nothing left
            // from the removed screen moves playback back into the range.
            main.onBackPressed();
            Start.idle(Duration.ofMillis(500));
            view.seekTo(2400000);
            Start.idle(Duration.ofMillis(1500));
            assertEquals(2400000, view.getCurrentPosition());
        }
    }

    @Test
    public void aPermissionRefusedAfterARebuildShowsItsMessage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(STORAGE);
        // Asking is a bare subclass, so the request runs through the base class alone, with
        // message id app_name and request code 7.
        ActivityController<Asking> rotated = Robolectric.buildActivity(Asking.class).setup();
        rotated.get().requestAppPermissions(STORAGE, R.string.app_name, 7);
        // The refusal goes to the instance rebuilt after the request, which must still show the
        // app_name text in a snackbar.
        rotated.recreate();
        rotated.get().onRequestPermissionsResult(7, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        Start.idle(Duration.ofMillis(500));
        assertEquals("StorySplit", text(rotated.get(), com.google.android.material.R.id.snackbar_text));
    }

    public static class Asking extends AbsRuntimePermission {
        @Override
        public void onPermissionsGranted(int requestCode) {
        }
    }

    /** Starts MainActivity, taps the first video and selects it in the preview. */
    private static MainActivity openSettings() throws Exception {
        return openSettings((MainActivity) Start.launch(MainActivity.class));
    }

    /**
     * Taps the first grid tile, which opens the preview dialog, then the dialog's select button.
     */
    private static MainActivity openSettings(MainActivity main) throws Exception {
        click(((RecyclerView) main.findViewById(R.id.rv_video_gallery)).getChildAt(0));
        click(preview(main).findViewById(R.id.btn_select_video));
        return main;
    }

    /**
     * The preview is a DialogFragment added under the tag dialog; if none is showing, the cast
     * succeeds on null and getDialog throws.
     */
    private static Dialog preview(MainActivity main) {
        return ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog();
    }

    /** What a phone's player does once the preview's media is ready. */
    private static void prepared(MainActivity main) throws Exception {
        // Calls the listener that the screen registered on its VideoView directly, with a new
        // MediaPlayer, then idles so the work it posts runs.
        shadowOf((VideoView) main.findViewById(R.id.vv_setting)).getOnPreparedListener().onPrepared(new MediaPlayer());
        Start.idle(Duration.ofMillis(200));
    }

    /** Lets the split run until the process fragment asks for the finish screen. */
    private static void awaitFinishScreen(MainActivity main) throws Exception {
        // Polls up to 600 idles of 100 ms. peek leaves the intent queued, so a later
        // getNextStartedActivity or Start.follow still sees it.
        for (int i = 0; i < 600 && shadowOf(main).peekNextStartedActivity() == null; i++)
            Start.idle(Duration.ofMillis(100));
        assertEquals(FinishActivity.class.getName(), shadowOf(main).peekNextStartedActivity().getComponent().getClassName());
    }

    private static void click(View view) throws Exception {
        // performClick returns true only when a click listener ran, so a view with no listener
        // fails here.
        assertTrue(view.performClick());
        Start.idle(Duration.ofMillis(500));
    }

    private static void drag(View bar, float fromX, float toX) throws Exception {
        long time = SystemClock.uptimeMillis();
        // Sends down, move and up at mid-height, 50 ms apart, so the bar sees one complete drag
        // ending at toX.
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, toX, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, toX, y, 0));
        Start.idle(Duration.ofMillis(200));
    }

    private static String text(Activity activity, int id) {
        // Searches from the window's decor view, so views inside fragments and dialogs are found
        // too.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static List<String> durations(RecyclerView grid) {
        List<String> out = new ArrayList<>();
        // Tiles are read in child order; the count check fails if the grid laid out fewer tiles
        // than its adapter holds.
        for (int i = 0; i < grid.getChildCount(); i++)
            out.add(text(grid.getChildAt(i), R.id.txt_duration));
        assertEquals(grid.getAdapter().getItemCount(), out.size());
        return out;
    }

    private static List<String> items(Spinner spinner) {
        List<String> out = new ArrayList<>();
        // Reads every adapter entry by toString, not only the one shown.
        for (int i = 0; i < spinner.getAdapter().getCount(); i++)
            out.add(spinner.getAdapter().getItem(i).toString());
        return out;
    }

    private static boolean marked(RecyclerView grid, int position) {
        // A tile counts as marked when its inner layout has any background drawable.
        return grid.getChildAt(position).findViewById(R.id.RLVideoInner2).getBackground() != null;
    }
}
