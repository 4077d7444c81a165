/*
 * Robolectric tests of the gallery screen: the folder spinner, the grid of video cells with their
 * thumbnails, the preview sheet a tap opens, the hand-off of the chosen video to the config
 * screen, the ad row inside the grid, and player release when the screen is recreated. Each test
 * writes clips under a temporary folder, passes the root to Start.prepare, and launches. It then
 * reads spinner and grid adapters, view holders, the player and started intents. Start.idle calls
 * between actions give posted and delayed work time to finish before the next assertion.
 */
package fmy.latian.storysplit.v21;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;

import fmy.latian.storysplit.Clips;
import fmy.latian.storysplit.R;
import fmy.latian.storysplit.databinding.V21VideoThumbBinding;
import fmy.latian.storysplit.host.Start;
import fmy.latian.storysplit.v21.data.model.Directory;
import fmy.latian.storysplit.v21.data.model.Video;
import fmy.latian.storysplit.v21.ui.config.ConfigActivity;
import fmy.latian.storysplit.v21.ui.gallery.GalleryActivity;
import fmy.latian.storysplit.v21.util.ConstantVariables;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Native graphics gives decoded frames real pixel sizes, which frameWidth measures against each
 * cell's width.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {
    /**
     * A fresh folder for each test, removed after it; clips go under Movies/ and DCIM/ paths
     * inside it.
     */
    @Rule
    public TemporaryFolder videos = new TemporaryFolder();

    @Test
    public void listsFoldersFiltersShowsTheTappedVideoAndHandsItOn() throws Exception {
        // Newest first: b, a (Trip), then c (Camera); on disk Camera comes first.
        Clips.make(new File(videos.getRoot(), "Movies/Trip/a.mp4"), 3, 200);
        Clips.make(new File(videos.getRoot(), "Movies/Trip/b.mp4"), 2, 100);
        Clips.make(new File(videos.getRoot(), "DCIM/Camera/c.mp4"), 1, 300);
        Start.prepare(videos.getRoot());
        Activity gallery = Start.launch(null);

        // Position 0 is an All Videos entry ahead of the real folders. Folders then follow the
        // order of their newest clip: Trip holds b, the newest, so it leads.
        Spinner folders = gallery.findViewById(R.id.spinnerDir);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < folders.getAdapter().getCount(); i++)
            names.add(((Directory) folders.getAdapter().getItem(i)).getName());
        assertEquals(Arrays.asList("All Videos", "Trip", "Camera"), names);
        RecyclerView grid = gallery.findViewById(R.id.RvViedos);
        // With All Videos selected, every clip appears newest first, each cell reading "name
        // length".
        assertEquals(Arrays.asList("b.mp4 00:02", "a.mp4 00:03", "c.mp4 00:01"), cells(grid));
        // Each cell shows its video's frame, cropped to the cell (the placeholder is a 64 px picture).
        for (int i = 0; i < 3; i++) {
            ImageView thumb = grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.imgviewVidThumb);
            // Thumbnails arrive asynchronously. This polls up to 100 times, 100 ms apart (10 s at
            // most), until the shown bitmap is as wide as the ImageView, which the placeholder is
            // not.
            for (int wait = 0; wait < 100 && frameWidth(thumb) != thumb.getWidth(); wait++)
                Start.idle(Duration.ofMillis(100));
            assertEquals(thumb.getWidth(), frameWidth(thumb));
        }

        // Spinner positions follow the list checked above: 2 is Camera, 1 is Trip. Position 0 is
        // restored last, so grid position 2 is c again for the tap below.
        folders.setSelection(2);
        Start.idle(Duration.ofMillis(300));
        assertEquals(Arrays.asList("c.mp4 00:01"), cells(grid));
        folders.setSelection(1);
        Start.idle(Duration.ofMillis(300));
        assertEquals(Arrays.asList("b.mp4 00:02", "a.mp4 00:03"), cells(grid));
        folders.setSelection(0);
        Start.idle(Duration.ofMillis(300));

        // Tap c: the loading dialog, then the sheet expands with its name, length and preview.
        BottomSheetBehavior<?> sheet = BottomSheetBehavior.from(gallery.findViewById(R.id.bottomSheetView));
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // Before any idling the sheet is still collapsed, so it expands only after the loading
        // step. 1100 ms covers both the dialog closing and the expansion.
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.getState());
        Start.idle(Duration.ofMillis(1100));
        assertFalse(loading.isShowing());
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.getState());
        assertEquals("c.mp4", ((TextView) gallery.findViewById(R.id.tvPreviewTitle)).getText().toString());
        assertEquals("00:01", ((TextView) gallery.findViewById(R.id.tvPreviewDuration)).getText().toString());
        // The expected path is built from external storage, not from the temporary root. The
        // player's media item and the handed-on Video must both carry it.
        String c = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/c.mp4").getPath();
        Player player = ((PlayerView) gallery.findViewById(R.id.vvExoPreview)).getPlayer();
        assertEquals(c, player.getCurrentMediaItem().playbackProperties.uri.toString());
        // Any state other than IDLE shows the player was given the item and prepared.
        assertTrue(player.getPlaybackState() != Player.STATE_IDLE);

        // Hiding the sheet collapses it and takes the player back to IDLE, so playback is stopped
        // and not just paused.
        gallery.findViewById(R.id.btnHide).performClick();
        Start.idle(Duration.ofMillis(300));
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.getState());
        assertEquals(Player.STATE_IDLE, player.getPlaybackState());

        // SELECT VIDEO starts ConfigActivity with the video as JSON under
        // INTENT_KEY_VIDEO_TO_PROCESS, which Gson decodes back into a Video.
        gallery.findViewById(R.id.btnSelectVideo).performClick();
        Intent next = shadowOf(gallery).getNextStartedActivity();
        assertEquals(ConfigActivity.class.getName(), next.getComponent().getClassName());
        Video chosen = new Gson().fromJson(next.getStringExtra(ConstantVariables.INTENT_KEY_VIDEO_TO_PROCESS), Video.class);
        assertEquals(c, chosen.getAbsolutePath());
        assertEquals("c.mp4", chosen.getFilename());
        // The duration is in milliseconds: the 1 s clip c gives 1000.
        assertEquals(1000, chosen.getDuration());

        // One BACK only warns (a second one would end the process).
        gallery.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // A DOWN followed by an UP makes one full key press, which delivers BACK to the activity.
        gallery.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("Please tap BACK again to exit", ShadowToast.getTextOfLatestToast());
        // After one press the activity shows only the toast and is not finishing.
        assertFalse(gallery.isFinishing());
    }

    @Test
    public void aRecreatedScreenReleasesTheOldPlayer() throws Exception {
        Start.prepare(null);
        // The activity is built straight through Robolectric, and recreate() tears it down and
        // builds a new instance.
        ActivityController<GalleryActivity> screen = Robolectric.buildActivity(GalleryActivity.class).setup();
        // This counts playback threads before recreating. The new activity makes its own player,
        // so the count returns to this number only if the old player was released.
        long players = players();
        screen.recreate();
        // Release ends the thread asynchronously, so this polls up to 20 times, 100 ms apart, for
        // the count to drop back.
        for (int wait = 0; wait < 20 && players() > players; wait++) Start.idle(Duration.ofMillis(100));
        assertEquals(players, players());
    }

    /** The playback threads of the ExoPlayers alive in this process. */
    private static long players() {
        // Each live ExoPlayer runs one thread by this name, and the thread ends on release, so the
        // count tracks live players.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals("ExoPlayer:Playback")).count();
    }

    @Test
    public void anAdRowFollowsEveryTwelfthVideoAcrossTheThreeColumns() throws Exception {
        // One 1 s clip plus 12 copies makes 13 videos. Copy i is i minutes older than v00, so
        // newest first the order is v00, v01 … v12.
        File first = Clips.make(new File(videos.getRoot(), "Movies/Many/v00.mp4"), 1, 0);
        for (int i = 1; i < 13; i++) {
            File copy = new File(first.getParentFile(), String.format("v%02d.mp4", i));
            Files.copy(first.toPath(), copy.toPath());
            copy.setLastModified(first.lastModified() - i * 60_000L);
        }
        Start.prepare(videos.getRoot());
        Activity gallery = Start.launch(null);

        RecyclerView grid = gallery.findViewById(R.id.RvViedos);
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) grid.getLayoutManager()).getSpanSizeLookup();
        // 13 videos plus one ad row gives 14 items. The ad sits at index 12, right after the
        // twelfth video, and v12 follows at 13.
        assertEquals(14, grid.getAdapter().getItemCount());
        for (int i = 0; i < 14; i++) {
            // View type 1 marks the ad row. It spans all 3 columns, while each video takes 1.
            assertEquals(i == 12 ? 1 : 0, grid.getAdapter().getItemViewType(i));
            assertEquals(i == 12 ? 3 : 1, spans.getSpanSize(i));
        }
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the
        // grid scrolls to the end first.
        grid.scrollToPosition(13);
        Start.idle(Duration.ofMillis(300));
        ViewGroup ad = (ViewGroup) grid.findViewHolderForAdapterPosition(12).itemView;
        // The ad row is as wide as the grid, which shows its 3-column span took effect.
        assertEquals(grid.getWidth(), ad.getWidth());
        assertTrue(ad.getChildAt(0) instanceof AdView);
        // Left 0 means the video after a full-width row starts a new line.
        assertEquals(0, grid.findViewHolderForAdapterPosition(13).itemView.getLeft());
        assertEquals("v12.mp4", ((V21VideoThumbBinding) DataBindingUtil.getBinding(
                grid.findViewHolderForAdapterPosition(13).itemView)).getVideo().getFilename());
    }

    /**
     * Width of the bitmap the ImageView shows now. A drawable that is not a BitmapDrawable throws
     * ClassCastException.
     */
    private static int frameWidth(ImageView thumb) {
        return ((BitmapDrawable) thumb.getDrawable()).getBitmap().getWidth();
    }

    /** Each cell of the grid: the file name it holds and the length it shows. */
    private static List<String> cells(RecyclerView grid) {
        List<String> cells = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            // Every position must be laid out, or its holder is null. Child 1 of the cell is read
            // as the length label.
            ViewGroup cell = (ViewGroup) grid.findViewHolderForAdapterPosition(i).itemView;
            V21VideoThumbBinding binding = DataBindingUtil.getBinding(cell);
            cells.add(binding.getVideo().getFilename() + " " + ((TextView) cell.getChildAt(1)).getText());
        }
        return cells;
    }
}
