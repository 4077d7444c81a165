/*
 * Shows the clips produced by a finished split as a list, with a banner ad row after every fourth
 * clip. onCreate builds the view model through the injected factory and wires the adapter to the
 * RecyclerView. It then observes the video list and calls init, so every emitted list passes
 * through insertAdsToVideos and is copied into the adapter. Tapping a clip opens it in an external
 * player, and the folder button asks another app to show the output directory. Both the home
 * button and Back ask for confirmation before returning to the gallery.
 */
package fmy.latian.storysplit.v21.ui.finish;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import fmy.latian.storysplit.R;
import fmy.latian.storysplit.databinding.V21ActivityFinishBinding;
import fmy.latian.storysplit.v21.data.model.Video;
import fmy.latian.storysplit.v21.injection.ViewModelFactory;
import fmy.latian.storysplit.v21.ui.base.BaseActivity;
import fmy.latian.storysplit.v21.ui.gallery.GalleryActivity;
import fmy.latian.storysplit.v21.util.CommonUtil;
import fmy.latian.storysplit.v21.util.SplitterUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FinishActivity extends BaseActivity implements FinishItemListAdapter.Listener {

    V21ActivityFinishBinding binding;
    @Inject
    ViewModelFactory viewModelFactory;
    FinishItemListAdapter adapter;
    /**
     * Working list of clips plus ad placeholders. It is refilled on every emission and then copied
     * into the adapter, so the adapter never holds this instance.
     */
    private ArrayList<Video> nVideos = new ArrayList<>();
    private AdLoader adLoader;
    private List<UnifiedNativeAd> mNativeAds = new ArrayList<>();

    /**
     * Number of ad items to insert: one for every four result videos.
     *
     * @param videos
     * @return Count of ad items
     */
    private int countAdsToBeLoaded(ArrayList<Video> videos) {
        // Floating division, then floor: 9 videos give 2.25 and so 2 ads, while 0 to 3 videos give
        // 0 and skip the ad merge.
        double div = videos.size() / 4.0;
        return (int) Math.floor(div);
    }

    private void gotoGallery() {
        Intent i = new Intent(FinishActivity.this, GalleryActivity.class);
        // CLEAR_TOP removes the activities above an existing gallery in the back stack, and finish
        // closes this screen as well.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        finish();
    }

    private void insertAdsToVideos(ArrayList<Video> videos) {
        // Mobile ads are initialised on each list emission, before any ad row can be bound.
        CommonUtil.initMobileAds(this);

        if (countAdsToBeLoaded(videos) > 0) {
            mergeVideosAndAds(videos);
        } else {
            // With fewer than four clips, the list is shown unchanged.
            nVideos.clear();
            nVideos.addAll(videos);
            adapter.setData(nVideos);
        }
    }

    private void mergeVideosAndAds(ArrayList<Video> videos) {
        // Insert an ad placeholder item after every fourth video
        if (videos.size() > 0) {
            // count tracks clips only, so placeholders do not shift the spacing. For example, 9
            // clips become clips 1 to 4, an ad, clips 5 to 8, an ad, then clip 9, eleven rows in
            // all.
            int count = 0;
            ArrayList<Video> temp = new ArrayList<>();
            for (Video video : videos) {
                temp.add(video);
                count++;
                if (count % 4 == 0) {
                    Video ads = new Video();
                    // The adapter tells a placeholder apart from a clip only by this "ads"
                    // extension, compared ignoring case.
                    ads.setExt("ads");
                    ads.setAbsolutePath("ext");
                    temp.add(ads);
                }
            }
            nVideos.clear();
            nVideos.addAll(temp);
        } else {
            // Reached only for an empty list. insertAdsToVideos never passes one here, since it
            // calls this method only when there are at least four clips.
            nVideos.clear();
            nVideos.addAll(videos);
        }
        adapter.setData(nVideos);
    }

    private void openFolder() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        String path;
        // If no destination directory is known, a toast is shown instead of launching anything.
        if (SplitterUtil.getDestDir() != null) {
            path = SplitterUtil.getDestDir().getAbsolutePath();
            // The directory path is passed as a plain Uri with a folder type, and a chooser lets
            // the user pick the app that handles it.
            intent.setDataAndType(Uri.parse(path), "resource/folder");
            startActivity(Intent.createChooser(intent, "Open folder"));

        } else {
            showToast(CommonUtil.TOASTY_ERROR, "Destination Path Not Found");
        }
    }

    private void showConfirmCancelDialog() {
        SweetAlertDialog sDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        sDialog.setTitleText("Confirmation");
        sDialog.setCancelText("No");
        sDialog.setConfirmText("Back To Gallery");
        sDialog.setConfirmClickListener(sweetAlertDialog -> {
            sweetAlertDialog.dismissWithAnimation();
            // The 500 ms delay lets the dismiss animation play before the gallery opens and this
            // activity finishes.
            new Handler().postDelayed(this::gotoGallery, 500);
        });
        sDialog.setContentText("Are you sure to go back to gallery?");
        sDialog.showCancelButton(true);
        sDialog.setCancelClickListener(SweetAlertDialog::dismissWithAnimation);
        sDialog.show();

        // The buttons are looked up after show so that the dialog's views already exist; confirm
        // is tinted red and cancel grey.
        Button btnConfirm = sDialog.findViewById(R.id.confirm_button);
        btnConfirm.setBackgroundColor(ContextCompat.getColor(this, android.R.color.holo_red_light));

        Button btnCancel = sDialog.findViewById(R.id.cancel_button);
        btnCancel.setBackgroundColor(ContextCompat.getColor(this, R.color.v2ColorGreyDarker));
    }

    @Override
    public void onBackPressed() {
        // Back never leaves the screen directly; the user must confirm in the dialog.
        showConfirmCancelDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // viewModelFactory must already be injected at this point, because the provider builds
        // FinishViewModel through it.
        FinishViewModel viewModel = new ViewModelProvider(this, viewModelFactory).get(FinishViewModel.class);
        binding = DataBindingUtil.setContentView(this, R.layout.v21_activity_finish);
        binding.setViewModel(viewModel);

        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(" ");
        }

        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/raleway_regularf.ttf");
        binding.collapsingToolbar.setTitle("Splitting Results");
        binding.collapsingToolbar.setExpandedTitleColor(ContextCompat.getColor(this, android.R.color.transparent));
        binding.collapsingToolbar.setCollapsedTitleTextColor(Color.WHITE);
        binding.collapsingToolbar.setCollapsedTitleTypeface(font);
        binding.collapsingToolbar.setExpandedTitleTypeface(font);

        adapter = new FinishItemListAdapter(this.getApplicationContext(), new ArrayList<>());
        adapter.setListener(this);
        binding.rv.setLayoutManager(new LinearLayoutManager(this.getApplicationContext()));
        binding.rv.setNestedScrollingEnabled(false);
        binding.rv.setAdapter(adapter);

        // Each list the view model publishes, including the one from init, passes through
        // insertAdsToVideos.
        viewModel.getVideos().observe(this, this::insertAdsToVideos);
        viewModel.init();

        binding.btnBackHome.setOnClickListener(v -> showConfirmCancelDialog());
        binding.btnOpenFolder.setOnClickListener(v -> openFolder());
    }

    @Override
    public void onItemClicked(Video video) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(video.getAbsolutePath()));
            intent.setDataAndType(Uri.parse(video.getAbsolutePath()), "video/*");
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No media player found on your device", Toast.LENGTH_SHORT).show();
        }
    }

}
