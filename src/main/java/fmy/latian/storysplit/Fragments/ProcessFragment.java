/*
 * Runs the split of MainActivity.videouploaded and reports progress on a circular bar and a text
 * line, with an ad shown in the layout. Creating the view reads the start, stop, per-part and
 * quality values from MainActivity.paramSplitter, registers this fragment as the Splitter's
 * listener and starts execute. The Splitter callbacks update the text and the bar. onFinish stores
 * the results on MainActivity and, two seconds later, opens the finish screen.
 */
package fmy.latian.storysplit.Fragments;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import at.grabner.circleprogress.CircleProgressView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.NativeExpressAdView;

import fmy.latian.storysplit.Classes.Helper;
import fmy.latian.storysplit.Classes.Splitter;
import fmy.latian.storysplit.Constants;
import fmy.latian.storysplit.MainActivity;
import fmy.latian.storysplit.Models.ModVideo;
import fmy.latian.storysplit.R;

import java.util.HashMap;

public class ProcessFragment extends Fragment implements Splitter.OnExecutionPart{

    MainActivity mAct;
    CircleProgressView mCircleView;
    TextView txtMsgProcess;
    NativeExpressAdView adView_native;

    Splitter mSpliter;
    ModVideo mVideo;

    /**
     * Shared with MainActivity; read once while the view is created.
     */
    HashMap<Integer, Integer> paramSplitter;
    int msStart;
    int msStop;
    int perpart;
    int vidQuality;
    int vidDuration;

    /**
     * Total part count shown in the progress messages, computed by Helper.numberOfPart from the
     * chosen span and perpart.
     */
    int numOfPart;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        View v = inflater.inflate(R.layout.fragment_processing,container,false);
        setHasOptionsMenu(true);
        mAct = (MainActivity) getActivity();
        mAct.disableActionBar();

        // hide the soft keyboard if a view currently has focus
        View view = mAct.getCurrentFocus();

        if (view != null) {
            InputMethodManager imm = (InputMethodManager) mAct.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }


        initAds(v);

        mVideo = mAct.videouploaded;
        mSpliter = new Splitter(mAct.getApplicationContext());
        // The listener is registered before execute, so callbacks from this run reach the
        // fragment.
        mSpliter.SetOnExecutionPart(this);
        Uri mVideoUri = Uri.parse(mVideo.getPath());
        // The video URI is parsed from the path of the video picked in the gallery.
        mSpliter.initVideo(mVideoUri);

        paramSplitter = mAct.paramSplitter;
        // The four keys hold start ms, stop ms, the per-part value and quality. Each key must be
        // present, because unboxing a missing value throws NullPointerException.
        msStart = paramSplitter.get(Constants.HM_KEY_SECOND_START);
        msStop = paramSplitter.get(Constants.HM_KEY_SECOND_STOP);
        perpart = paramSplitter.get(Constants.HM_KEY_PERPART_MS);
        vidQuality = paramSplitter.get(Constants.HM_KEY_QUALITY);
        // Length of the chosen span in ms; for example, start 5000 and stop 65000 give 60000.
        vidDuration = msStop-msStart;
        numOfPart = Helper.numberOfPart(vidDuration,perpart);

        mCircleView = (CircleProgressView) v.findViewById(R.id.pgb_progress);
        // Starts empty; onProgress animates it from here.
        mCircleView.setValue(0f);
        txtMsgProcess = (TextView) v.findViewById(R.id.txt_progress);

        // Runs with the raw start, stop, perpart and quality values; vidDuration and numOfPart are
        // used here only for the messages.
        mSpliter.execute(msStart,msStop,perpart,vidQuality);
        return v;
    }

    private void initAds(View v) {
        MobileAds.initialize(mAct, "YOUR_ADMOB_APP_ID");

        adView_native = (NativeExpressAdView) v.findViewById(R.id.ad_view);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView_native.loadAd(adRequest);
    }

    @Override
    public void onResume() {
        super.onResume();
        mAct.disableActionBar();
    }

    @Override
    public void onFailure(String message, int partNum) {
        // A failing part shows a toast with its part number; the message text is not shown.
        Toast.makeText(mAct.getApplicationContext(), "Failed at part " + partNum, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onSuccessPart(String output, int partNum) {
    }

    @Override
    public void onProgress(String log, int progress) {
        // Splitter passes the part's progress in percent (0-100) here. onFinish later sets it to 100.
        mCircleView.setValueAnimated(progress, 1000);
    }

    @Override
    public void onStartSplit() {
        txtMsgProcess.setText("Prepare splitting file");
    }

    @Override
    public void onStartPart(int partNum) {
        txtMsgProcess.setText("Processing part "+partNum+" of "+this.numOfPart+" parts");
    }

    @Override
    public void onFinish() {
        // Forced to 100, whatever the last onProgress value was.
        mCircleView.setValueAnimated(100, 1000);
        txtMsgProcess.setText("Finished processing all part");
        // Results go to MainActivity before the screen change, because FinishFragment reads
        // videosResult when it builds its grid.
        mAct.videosResult = mSpliter.getResult();
        mAct.videoResultUri = mSpliter.getResultUriList();

        // Waits 2000 ms in total; the ticks every 1000 ms do nothing, and only the timer's own
        // onFinish opens the finish screen.
        new CountDownTimer(2000, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                mAct.gotoActFinish();
            }
        }.start();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Drops the activity's items so only R.menu.main remains.
        menu.clear();
        inflater.inflate(R.menu.main, menu);
    }

    @Override
    public void onFinishPart(int partNum) {
        txtMsgProcess.setText("Finished splitting part "+partNum+" of "+this.numOfPart+" parts");
    }


}
