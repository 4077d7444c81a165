/*
 * Drives the progress screen for a chained split job. On creation it asks ProcessViewModel to
 * enqueue the job and then observes two LiveData streams. Task progress is bound into the layout.
 * The state of the tagged work switches the spinner, the cancel button and the result button. The
 * back key and the cancel button both open one confirmation dialog, which cancels all tagged work
 * and opens the gallery 2000 ms later. A medium-rectangle ad is created at the end of onCreate and
 * released in onDestroy.
 */
package fmy.latian.storysplit.v21.ui.process;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import fmy.latian.storysplit.R;
import fmy.latian.storysplit.databinding.V21ActivityProcessBinding;
import fmy.latian.storysplit.v21.injection.ViewModelFactory;
import fmy.latian.storysplit.v21.ui.base.BaseActivity;
import fmy.latian.storysplit.v21.ui.finish.FinishActivity;
import fmy.latian.storysplit.v21.ui.gallery.GalleryActivity;
import fmy.latian.storysplit.v21.util.CommonUtil;
import fmy.latian.storysplit.v21.util.ConstantVariables;

import javax.inject.Inject;

/**
 * Shows progress of the split job. The user can cancel it while work runs, or open the result once
 * the tagged work has succeeded.
 */
public class ProcessActivity extends BaseActivity {

    /**
     * Written by ProcessActivity_MembersInjector. onCreate reads it to build the view model, so it
     * has to be injected before that point.
     */
    @Inject ViewModelFactory viewModelFactory;
    V21ActivityProcessBinding binding;
    /**
     * Assigned only in loadAds, which is the last step of onCreate. onDestroy calls destroy on it.
     */
    private AdView mAdView;

    /**
     * Every request in both chains is built with the split tag, so this cancels each step of
     * whichever chain is queued. pruneWork then clears finished work records from WorkManager's
     * store.
     */
    private void cancelWorks() {
        WorkManager.getInstance(getApplicationContext()).cancelAllWorkByTag(ConstantVariables.SPLIT_WORKER_TAG);
        WorkManager.getInstance(getApplicationContext()).pruneWork();
    }

    private void gotoFinish(){
        Intent intent = new Intent(this, FinishActivity.class);
        // With CLEAR_TOP, if the target is already in the back stack, the activities above it are
        // removed. The finish() that follows drops this screen, so pressing back does not return
        // to the progress view.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private void gotoGallery() {
        Intent intent = new Intent(this, GalleryActivity.class);
        // Uses the same flags and finish step as gotoFinish, but lands on the gallery instead of
        // the result screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private void loadAds() {
        // The ad view is built in code rather than in the layout. It goes into the rlWrapperAds
        // container, so binding must already be set when this runs.
        mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        mAdView.setAdUnitId(getResources().getString(R.string.ad_unit_id_story_split_sbanner_01));
        binding.rlWrapperAds.addView(mAdView);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    private void showConfirmCancelDialog() {
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        dialog.setTitleText("Confirmation");
        dialog.setCancelText("No");
        dialog.setConfirmText("Yes, Cancel");
        // "Yes" cancels the work, dismisses the dialog with animation, and waits 2000 ms before
        // opening the gallery. "No" only dismisses.
        dialog.setConfirmClickListener(sweetAlertDialog -> {
            cancelWorks();
            sweetAlertDialog.dismissWithAnimation();
            new Handler().postDelayed(this::gotoGallery, 2000);
        });
        dialog.setContentText("Are you sore to cancel splitting video");
        dialog.showCancelButton(true);
        dialog.setCancelClickListener(SweetAlertDialog::dismissWithAnimation);
        dialog.show();

        // The buttons are looked up after show(), once the dialog has built its layout, and are
        // recoloured red for confirm and dark grey for cancel.
        Button confirmBtn = dialog.findViewById(R.id.confirm_button);
        confirmBtn.setBackgroundColor(ContextCompat.getColor(this, android.R.color.holo_red_light));
        Button cancelBtn = dialog.findViewById(R.id.cancel_button);
        cancelBtn.setBackgroundColor(ContextCompat.getColor(this, R.color.v2ColorGreyDarker));
    }

    /**
     * Back never leaves this screen directly. It always goes through the cancel confirmation, and
     * declining it keeps the user here.
     */
    @Override
    public void onBackPressed() {
        showConfirmCancelDialog();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model comes from the injected factory. Its constructor starts watching the
        // tagged work before init runs.
        ProcessViewModel viewModel = new ViewModelProvider(this, viewModelFactory).get(ProcessViewModel.class);
        binding = DataBindingUtil.setContentView(this, R.layout.v21_activity_process);

        // Enqueues the split chain unless the current process is already starting or already has a
        // result. Recreating the activity therefore does not queue a second job.
        viewModel.init();
        CommonUtil.initMobileAds(this);

        binding.btnCancelVideo.setOnClickListener(v -> {
            showConfirmCancelDialog();
        });
        binding.btnViewResult.setOnClickListener(v -> {
            gotoFinish();
        });

        // A null Task is skipped, so the layout keeps showing the last task it was given.
        viewModel.getTaskProgress().observe(this, task -> {
            if (task != null){
                binding.setTask(task);
            }
        });

        // Only succeeded work counts as done; failed or cancelled work stops the spinner, says so
        // and keeps the cancel button. A null entry or unfinished work keeps the spinner and
        // cancel button.
        viewModel.getInitialWorkerInfo().observe(this, workInfo -> {
            if (workInfo != null && workInfo.getState() == WorkInfo.State.SUCCEEDED){
                binding.spinkit.setVisibility(View.GONE);
                binding.btnCancelVideo.setVisibility(View.GONE);
                binding.tvTaskDescr.setText("Splitting video done");
                binding.btnViewResult.setVisibility(View.VISIBLE);
            } else if (workInfo != null && workInfo.getState().isFinished()) {
                binding.spinkit.setVisibility(View.GONE);
                binding.tvTaskDescr.setText(workInfo.getState() == WorkInfo.State.FAILED ? "Splitting video failed" : "Splitting video cancelled");
            } else {
                binding.btnCancelVideo.setVisibility(View.VISIBLE);
                binding.btnViewResult.setVisibility(View.GONE);
                binding.spinkit.setVisibility(View.VISIBLE);
            }
        });

        loadAds();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ad view created in loadAds.
        mAdView.destroy();
    }
}
