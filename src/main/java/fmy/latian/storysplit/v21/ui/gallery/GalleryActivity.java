/*
 * Shows the videos of the directory picked in a spinner as a three-column grid with a banner row
 * after every twelfth video, and previews the chosen video in an ExoPlayer inside a bottom sheet.
 * User actions go to GalleryViewModel. The activity observes its LiveData to refill the grid, load
 * the player, expand or collapse the sheet and toggle the loading overlay. The Select button stops
 * playback and hands the selected video as JSON to ConfigActivity.
 */
package fmy.latian.storysplit.v21.ui.gallery;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;

import fmy.latian.storysplit.R;
import fmy.latian.storysplit.databinding.V21ActivityGalleryBinding;
import fmy.latian.storysplit.v21.data.model.Directory;
import fmy.latian.storysplit.v21.data.model.Video;
import fmy.latian.storysplit.v21.injection.ViewModelFactory;
import fmy.latian.storysplit.v21.ui.base.BaseActivity;
import fmy.latian.storysplit.v21.ui.config.ConfigActivity;
import fmy.latian.storysplit.v21.util.CommonUtil;
import fmy.latian.storysplit.v21.util.ConstantVariables;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Serves as the spinner's selection listener and also as the grid's click listener, which
 * VideoItemAdapter picks up because its constructor checks whether the context implements
 * Listener.
 */
public class GalleryActivity extends BaseActivity implements AdapterView.OnItemSelectedListener, VideoItemAdapter.Listener {

    /**
     * onCreate uses this right away to obtain the view model, so it must be injected before
     * onCreate runs.
     */
    @Inject
    ViewModelFactory factory;

    GalleryViewModel viewModel;
    V21ActivityGalleryBinding binding;
    GallerySpinnerAdapter spinnerAdapter;
    VideoItemAdapter videoAdapter;

    /**
     * Created once in onCreate and released in onDestroy; every preview reuses this one player
     * through initExoPlayer.
     */
    SimpleExoPlayer exoPlayer;
    DataSource.Factory dataSourceFactory;
    MediaSource mediaSource;
    private BottomSheetBehavior<LinearLayout> sheetBehavior;

    //region Helpers
    private int countAdsToBeLoaded(ArrayList<Video> _videos) {
        // Counts whole blocks of 12 videos: 25 videos gives 25 / 12.0 = 2.08, floored to 2, and
        // fewer than 12 gives 0.
        double result = _videos.size() / 12.0;
        result = Math.floor(result);
        return (int) result;
    }

    /**
     * Switches the player to a new local file without starting playback: stop, build a progressive
     * source from the path, rewind, and prepare with position and state reset so nothing from the
     * previous clip carries over.
     */
    private void initExoPlayer(String videoPath) {
        exoPlayer.stop();
        mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(videoPath));
        exoPlayer.seekTo(0);
        exoPlayer.setPlayWhenReady(false);
        exoPlayer.prepare(mediaSource, true, true);
    }

    private void insertAdsToVideos(ArrayList<Video> _videos) {
        // The ad SDK is initialised here, before any ad row can be bound.
        CommonUtil.initMobileAds(GalleryActivity.this);
        // With fewer than 12 videos no ad slot is due, so the list goes to the adapter unchanged;
        // otherwise ad markers are woven in.
        if (countAdsToBeLoaded(_videos) > 0) {
            mergeVideosAndAds(_videos);
        } else videoAdapter.setData(_videos);
    }

    // inserts an ad placeholder item after every 12 videos
    private void mergeVideosAndAds(ArrayList<Video> _videos) {
        ArrayList<Video> temp = new ArrayList<>();
        if (_videos.size() > 0) {
            int index = 0;
            ArrayList<Video> results = new ArrayList<>();
            for (Video vid : _videos) {
                results.add(vid);
                index++;
                // Counting from one, a marker follows the 12th, 24th and later multiples, so 25
                // videos become 27 items; VideoItemAdapter recognises a marker by its ext "ads".
                if (index % 12 == 0) {
                    Video video = new Video();
                    video.setExt("ads");
                    video.setAbsolutePath("ext");
                    results.add(video);
                }
            }
            temp.clear();
            temp.addAll(results);
        } else {
            temp.clear();
            temp.addAll(_videos);
        }
        videoAdapter.setData(temp);
    }

    /**
     * Set by the first back press and cleared by a delayed task 2 seconds later; a second press
     * while it is still set exits.
     */
    boolean exitPending = false;

    @Override
    public void onBackPressed() {
        if (exitPending) {
            finish();
            // System.exit ends the whole process, not just this activity.
            System.exit(0);
            return;
        }
        exitPending = true;
        Toast.makeText(this, "Please tap BACK again to exit", Toast.LENGTH_SHORT).show();
        // The no-argument Handler binds to the current thread's looper, which is the main thread
        // here.
        new Handler().postDelayed(() -> exitPending = false, 2000);
    }

    //region lifecycle
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this, factory).get(GalleryViewModel.class);
        binding = DataBindingUtil.setContentView(this, R.layout.v21_activity_gallery);
        // Starts at 180 degrees to match the collapsed sheet; the callback below turns it to 0
        // when expanded and back to 180 otherwise.
        binding.bottomsheetGallery.imgArrowToggle.setRotation(180);
        // Starts the directory load; the result arrives through getDirs, which is observed at the
        // end of onCreate.
        viewModel.collectDir();

        //rv setup
        videoAdapter = new VideoItemAdapter(this, viewModel.getVideos().getValue());
        // Three columns; VideoItemAdapter gives ad rows a span of 3 so each fills a whole row.
        GridLayoutManager manager = new GridLayoutManager(getApplicationContext(), 3);
        binding.RvViedos.setLayoutManager(manager);
        binding.RvViedos.setAdapter(videoAdapter);

        //setup bottom sheet
        sheetBehavior = BottomSheetBehavior.from(binding.bottomsheetGallery.bottomSheetView);
        sheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    binding.bottomsheetGallery.imgArrowToggle.animate().setDuration(200).rotation(0).start();
                } else
                    binding.bottomsheetGallery.imgArrowToggle.animate().setDuration(200).rotation(180).start();
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
        //end bottom sheet
        binding.bottomsheetGallery.btnSelectVideo.setOnClickListener(view -> processVideo());

        //view model observers
        viewModel.getVideos().observe(this, dataList -> {
            // When nothing is selected yet, the first video is loaded into the player, paused, so
            // the preview is never empty; an existing selection is left in the player.
            if (viewModel.getVideo().getValue() == null) {
                if (dataList.size() > 0) {
                    String videoPath = dataList.get(0).getAbsolutePath();
                    initExoPlayer(videoPath);
                }
            }
            // The grid receives a copy with ad markers, so dataList itself is not modified.
            insertAdsToVideos(dataList);
        });

        // Fires as soon as setVideo runs, a second before the sheet expands, so the title,
        // duration and player are ready when the sheet opens.
        viewModel.getVideo().observe(this, _video -> {
            binding.bottomsheetGallery.tvPreviewTitle.setText(_video.getFilenameShort());
            binding.bottomsheetGallery.tvPreviewDuration.setText(_video.getDurationMMSS());
            binding.bottomsheetGallery.tvPreviewDuration.setVisibility(View.VISIBLE);
            String videoPath = _video.getAbsolutePath();
            initExoPlayer(videoPath);
        });

        viewModel.shouldBottomSheetExpanded().observe(this, shouldExpand -> {
            if (shouldExpand) {
                // Expands only if the sheet is not already expanded.
                if (sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED)
                    sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            } else {
                // Collapsing also stops both the VideoView preview and the ExoPlayer, so nothing
                // keeps playing behind the closed sheet.
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                binding.bottomsheetGallery.vvPreview.stop();
                exoPlayer.stop();
            }
        });
        viewModel.isLoadingShown().observe(this, isShown -> {
            if (isShown) showLoading();
            else hideLoading();
        });
        //end view model observers

        binding.bottomsheetGallery.bottomSheetView.setOnClickListener(v -> {
            // Tapping the sheet toggles it, but it only expands once a video has been selected.
            if (sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                if (viewModel.getVideo().getValue() != null) viewModel.bottomSheetExpand();
            } else viewModel.bottomSheetCollapse();
        });

        //exo player initialization
        dataSourceFactory = new DefaultDataSourceFactory(getApplicationContext(),
                Util.getUserAgent(getApplicationContext(), "fmy.latian.storysplit"));
        // Built after the observers are registered. LiveData delivers values only once the
        // activity is started, which is after onCreate returns, so the observers that call
        // initExoPlayer or stop find this player in place.
        exoPlayer = new SimpleExoPlayer.Builder(getApplicationContext()).build();
        binding.bottomsheetGallery.vvExoPreview.setPlayer(exoPlayer);
        //end exo

        binding.bottomsheetGallery.btnHide.setOnClickListener(v -> viewModel.bottomSheetCollapse());

        //spinner
        spinnerAdapter = new GallerySpinnerAdapter(this);
        binding.spinnerDir.setAdapter(spinnerAdapter);
        binding.spinnerDir.setOnItemSelectedListener(this);

        // Each new directory list replaces the spinner's items; picking an item then loads videos
        // through onItemSelected.
        viewModel.getDirs().observe(this, dirs -> spinnerAdapter.setData(dirs));
        //end spinner

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player's resources; it must not be used after this.
        exoPlayer.release();
    }

    //endregion
    @Override
    public void onItemClicked(Video video) {
        // Passes the tapped grid item to the view model, which drives the preview and the delayed
        // sheet expansion.
        viewModel.setVideo(video);
    }

    //endregion

    //region Spinner
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
        // Loads the videos of the chosen directory, skipping a null entry.
        Directory selectedDir = spinnerAdapter.getItem(i);
        if (selectedDir != null) viewModel.setCollection(selectedDir);
        // Restyles the spinner's displayed view, its first child, with a transparent background
        // and white name text.
        parent.getChildAt(0).setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
        TextView tv = parent.getChildAt(0).findViewById(R.id.tv_dir_name);
        tv.setTextColor(Color.WHITE);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
    //endregion

    public void processVideo() {
        // Playback stops before ConfigActivity opens. The selected video travels as a Gson JSON
        // string under INTENT_KEY_VIDEO_TO_PROCESS, so the receiver must parse it back into a
        // Video.
        exoPlayer.stop();

        Video vidToProcess = viewModel.getVideo().getValue();
        Gson gson = new Gson();
        String json = gson.toJson(vidToProcess);
        Intent intent = new Intent(this, ConfigActivity.class);
        intent.putExtra(ConstantVariables.INTENT_KEY_VIDEO_TO_PROCESS, json);
        startActivity(intent);
    }
}
