/*
 * Screen where the user sets up how a chosen video is split. It passes the video URI from the
 * intent to the shared ConfigViewModel and loads an interstitial ad. It also previews the clip in
 * an ExoPlayer that the duration sheet steers through onFromToChanged. The process button either
 * shows the ad, and closing the ad starts processTrimming, or waits one second and calls
 * processTrimming directly, which opens ProcessActivity as a fresh task.
 */
package fmy.latian.storysplit.v21.ui.config;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import fmy.latian.storysplit.R;
import fmy.latian.storysplit.databinding.V21ActivityConfigBinding;
import fmy.latian.storysplit.v21.data.model.Configuration;
import fmy.latian.storysplit.v21.injection.ViewModelFactory;
import fmy.latian.storysplit.v21.ui.base.BaseActivity;
import fmy.latian.storysplit.v21.ui.process.ProcessActivity;
import fmy.latian.storysplit.v21.util.CommonUtil;
import fmy.latian.storysplit.v21.util.ConstantVariables;

import javax.inject.Inject;

public class ConfigActivity extends BaseActivity {

    @Inject
    ViewModelFactory factory;
    ConfigViewModel viewModel;
    V21ActivityConfigBinding binding;

    private InterstitialAd mInterstitialAd;

    SimpleExoPlayer player;
    /**
     * The last range reported to onFromToChanged, in percent; both values being zero means nothing
     * has been reported yet.
     */
    int fromPercent, toPercent;
    /**
     * Only the ad listener sets this, once the interstitial has loaded; it decides whether the
     * process button shows the ad.
     */
    private boolean adsLoaded = false;


    private void init() {
        String uri = getIntent().getStringExtra(ConstantVariables.INTENT_KEY_VIDEO_TO_PROCESS);
        viewModel.initVideo(uri);

        CommonUtil.initMobileAds(this);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.ad_unit_id_story_split_insteristial_01));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // The listener continues the flow after the ad: opening the ad hides the progress dialog
        // the button showed, and closing it starts trimming.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                CommonUtil.logging("Ads Int Loaded");
                adsLoaded = true;
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
                hideLoading();
            }

            @Override
            public void onAdClosed() {
                processTrimming();
            }

        });
    }

    private int percentToMillis(int percent) {
        // Scales a percent by the video's duration for seekTo: 25 percent of a duration of 60000
        // gives 15000; with no configuration yet the result is 0, the start of the clip.
        Configuration data = viewModel.getConfig().getValue();
        if (data != null)
            return (percent * data.getVideo().getDuration()) / 100;
        else
            return 0;
    }

    private void processTrimming() {
        viewModel.setProcess();

        Intent intent = new Intent(ConfigActivity.this, ProcessActivity.class);
        // Clearing the task means that pressing back on the process screen cannot return here, and
        // finish also ends this instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // factory is already set here because BaseActivity injects before super.onCreate returns.
        viewModel = new ViewModelProvider(this, factory).get(ConfigViewModel.class);
        binding = DataBindingUtil.setContentView(this, R.layout.v21_activity_config);
        binding.setLifecycleOwner(this);
        binding.setViewModel(viewModel);

        binding.llDuration.setOnClickListener(view -> showBottomSheetDuration());
        binding.llPartition.setOnClickListener(view -> showBottomSheetPartition());


        Context context = getApplicationContext();
        String userAgent = Util.getUserAgent(context, "fmy.latian.storysplit");
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, userAgent);


        player = new SimpleExoPlayer.Builder(getApplicationContext()).build();
        binding.vvExoPreview.setPlayer(player);


        init();

        binding.btnProcessVideo.setOnClickListener(view -> {
            // Both fallback branches do the same thing: they show the progress dialog for one
            // second, then hide it and start trimming.
            if (adsLoaded) {
                if (mInterstitialAd != null) {
                    showLoading();
                    mInterstitialAd.show();
                } else {
                    showLoading();
                    new Handler().postDelayed(() -> {
                        hideLoading();
                        processTrimming();
                    }, 1000);
                }
            } else {
                showLoading();
                new Handler().postDelayed(() -> {
                    hideLoading();
                    processTrimming();
                }, 1000);
            }
        });

        binding.swMethod.setOnCheckedChangeListener((compoundButton, checked) ->
                viewModel.setInHighAccuracy(checked));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player when the screen is destroyed; onPause only stops it and onResume
        // prepares it again.
        player.stop();
        player.release();
    }

    public void onFromToChanged(int from, int to) {
        // The first report, while both stored values are still zero, only records the range and
        // does not seek.
        if (fromPercent == 0 && toPercent == 0) {
            fromPercent = from;
            toPercent = to;
        } else {
            // Whichever end moved decides the preview frame. With a stored range of 10 to 60 and a
            // new one of 10 to 80, the end changes by 20, so the preview seeks to 80 percent. With
            // a new range of 30 to 60 the end changes by 0, so it seeks to 30 percent.
            int length = Math.abs(to - toPercent);
            int pos;
            if (length > 1)
                pos = to;
            else
                pos = from;

            // The stored range is also updated inside the delayed task, so calls that arrive
            // within the 500 ms compare against the older range.
            new Handler().postDelayed(() -> {
                player.seekTo(percentToMillis(pos));

                fromPercent = from;
                toPercent = to;
            }, 500);
        }
    }

    /**
     * The bottom sheets take the view model from here, so they share this activity's instance and
     * its LiveData.
     */
    public ConfigViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void onPause() {
        super.onPause();

        player.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The player stopped in onPause is idle; preparing it again brings the preview back.
        player.prepare();
    }

    public void showBottomSheetDuration() {
        ConfigDurationBottomsSheetFragment fragment = ConfigDurationBottomsSheetFragment.newInstance();
        // A non-cancelable sheet ignores the back key and taps outside it, so only the sheet's own
        // buttons can dismiss it.
        fragment.setCancelable(false);
        fragment.show(getSupportFragmentManager(), "fbs_duration");
    }

    public void showBottomSheetPartition() {
        ConfigPartitionBottomSheetFragment fragment = ConfigPartitionBottomSheetFragment.newInstance();
        fragment.setCancelable(false);
        fragment.show(getSupportFragmentManager(), "fbs_partition");
    }
}
