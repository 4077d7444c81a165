/*
 * Hosts the split flow as fragments swapped in one container: browse as the root, then the
 * settings, process and finish screens. The split parameters, the chosen video and the result
 * lists are public fields of the activity, so they outlive each fragment replacement; the
 * parameters and the video are also saved across recreation. The interstitial loads at start and
 * is shown only when the user confirms exit, and its close listener finishes the activity.
 * gotoActFinish sends the result paths to FinishActivity.
 */
package fmy.latian.storysplit;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.kobakei.ratethisapp.RateThisApp;

import fmy.latian.storysplit.Fragments.BrowseFragment;
import fmy.latian.storysplit.Fragments.FinishFragment;
import fmy.latian.storysplit.Fragments.PopupVideoFragment;
import fmy.latian.storysplit.Fragments.ProcessFragment;
import fmy.latian.storysplit.Fragments.SettingFragment;
import fmy.latian.storysplit.Models.ModVideo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MainActivity extends AppCompatActivity implements BrowseFragment.OnItemClickListener, FinishFragment.OnItemClickListener {

    /**
     * Split parameters keyed by the Constants.HM_KEY_* ids; _init sets the defaults and a saved
     * state replaces them.
     */
    public HashMap<Integer, Integer> paramSplitter = new HashMap<>();
    /**
     * The video the user picked; stays null until set, and showDialogFinish reads its path.
     */
    public ModVideo videouploaded = null;
    public ArrayList<File> videosResult = new ArrayList<>();
    /**
     * Result file paths as strings, passed to FinishActivity by gotoActFinish.
     */
    public ArrayList<String> videoResultUri = new ArrayList<>();

    FragmentManager FM;
    FragmentTransaction FT;
    TextView actionBarTitle;

    InterstitialAd mInterstitialAd;
    private AdView mAdView;
    public String TAG_ADD = "WHEN_CLOSED";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        this.initAdsBanner();

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // Closing the ad ends the activity, which completes the exit started in the confirmation
        // dialog.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
                finish();
            }
        });
        this.requestNewInterstitial();

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.abs_layout);
        actionBarTitle = (TextView) findViewById(R.id.mytext);
        this.disableActionBar();

        // _init must run before the restore below: it resets paramSplitter to defaults, so the
        // reverse order would overwrite the restored values.
        _init();
        // A rebuilt activity (rotation, recreate) keeps the split state of the one it replaces.
        if (savedInstanceState != null) {
            // Both keys are always written by onSaveInstanceState; videouploaded comes back null
            // if it was null when saved.
            paramSplitter = (HashMap<Integer, Integer>) savedInstanceState.getSerializable("paramSplitter");
            videouploaded = (ModVideo) savedInstanceState.getSerializable("videouploaded");
        }

        this.initRateApp();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("paramSplitter", paramSplitter);
        outState.putSerializable("videouploaded", videouploaded);
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    private void initRateApp() {
        // RateThisApp criteria: 3 days since install and 5 launches. onCreate counts this launch,
        // and the dialog shows only once the criteria are met.
        RateThisApp.Config config = new RateThisApp.Config(3, 5);
        config.setUrl(Constants.APP_URL_PLAYSTORE);
        RateThisApp.init(config);
        RateThisApp.onCreate(this);
        RateThisApp.showRateDialogIfNeeded(this);
    }

    /**
     * Shows the up arrow and drops the title indent that disableActionBar adds.
     */
    public void enableActionBar() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        //enable
        actionBarTitle.setPadding(0, 0, 0, 0);
    }

    /**
     * Hides the up arrow and indents the title by (int)(24 × density) × 2 px; at density 2.0 that
     * is 96 px.
     */
    public void disableActionBar() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(false);

        final int paddingPixel = 24;
        float density = getApplicationContext().getResources().getDisplayMetrics().density;
        int paddingLeft = (int) (paddingPixel * density) * 2;

        //disable
        actionBarTitle.setPadding(paddingLeft, 0, 0, 0);
    }

    private void _init() {
        // default split parameters, keyed by parameter id
        paramSplitter = new HashMap<Integer, Integer>();
        paramSplitter.put(Constants.HM_KEY_SECOND_START, 0);
        paramSplitter.put(Constants.HM_KEY_SECOND_STOP, 0);
        // The per-part default is 15000 under HM_KEY_PERPART_MS; start and stop both begin at 0.
        paramSplitter.put(Constants.HM_KEY_PERPART_MS, 15000);
        paramSplitter.put(Constants.HM_KEY_QUALITY, 2);

        FM = getSupportFragmentManager();
        FT = FM.beginTransaction();
        BrowseFragment FBrowse = new BrowseFragment();
        // Added without a back stack entry, so it is the root where back asks for exit
        // confirmation. A rebuilt activity gets its fragments back from the saved state instead.
        if (FM.findFragmentById(R.id.fragment_container) == null)
            FT.add(R.id.fragment_container, FBrowse).commit();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Opens PopupVideoFragment with true as a dialog tagged "dialog"; reached through onClick from
     * a fragment callback.
     */
    void showDialog() {
        FM = getSupportFragmentManager();
        FT = FM.beginTransaction();
        PopupVideoFragment newFragment = PopupVideoFragment.newInstance(true);
        newFragment.show(FT, "dialog");
    }

    /**
     * videouploaded must be set before this is called, since its path is read directly.
     */
    void showDialogFinish() {
        FM = getSupportFragmentManager();
        FT = FM.beginTransaction();
        PopupVideoFragment newFragment = PopupVideoFragment.newInstance(false, videouploaded.getPath());
        newFragment.show(FT, "dialog");
    }

    /**
     * Put on the back stack, so back returns to the screen that was replaced.
     */
    public void goToBrowse() {
        FM = getSupportFragmentManager();
        FT = FM.beginTransaction();
        FT.addToBackStack(null);
        FT.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left);
        BrowseFragment FBrowse = new BrowseFragment();
        FT.replace(R.id.fragment_container, FBrowse).commit();
    }

    public void goHome() {
        FM = getSupportFragmentManager();
        // Pops every entry, including the bottom one, which brings the browse screen back, and
        // removes the screen shown over it. recreate then rebuilds the activity on the browse
        // screen, keeping the split state.
        FM.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FM.beginTransaction().remove(FM.findFragmentById(R.id.fragment_container)).commit();
        recreate();
    }

    /**
     * Put on the back stack and shows the up arrow; pressing up goes through onBackPressed, which
     * pops this entry.
     */
    public void goToSetting() {
        FM = getSupportFragmentManager();
        FT = FM.beginTransaction();
        FT.addToBackStack(null);
        FT.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left);
        SettingFragment FSetting = new SettingFragment();
        FT.replace(R.id.fragment_container, FSetting).commit();
        actionBarTitle.setText("Split Configuration");
        this.enableActionBar();
    }

    /**
     * Not added to the back stack, so this transaction cannot be undone by back; back only pops
     * entries added earlier.
     */
    public void goToProcess() {
        FM = getSupportFragmentManager();
        FT = FM.beginTransaction();
        FT.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left);
        ProcessFragment FProcess = new ProcessFragment();
        FT.replace(R.id.fragment_container, FProcess).commit();
        actionBarTitle.setText("Spliting in Process");
    }

    private void AfterAdsFinish() {

    }

    /**
     * Finishing here means FinishActivity's back key starts a fresh MainActivity instead of
     * resuming this one.
     */
    public void gotoActFinish() {
        Intent intent = new Intent(this, FinishActivity.class);
        intent.putStringArrayListExtra(Constants.INTENT_KEY_VIDEO_RESULT, videoResultUri);
        startActivity(intent);
        finish();
    }

    /**
     * Also left off the back stack, like goToProcess.
     */
    public void goToFinish() {
        FM = getSupportFragmentManager();
        FT = FM.beginTransaction();
        FT.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left);
        FinishFragment FFinish = new FinishFragment();
        FT.replace(R.id.fragment_container, FFinish).commit();
        actionBarTitle.setText("Finished Splitting");
    }

    @Override
    public void onBackPressed() {
        // A count of 0 means the root browse screen is showing, so back asks before leaving
        // instead of popping.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            new AlertDialog.Builder(this)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle("Confirmation")
                    .setMessage("Are you sure you want to close this app ?")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int which) {
                            // A loaded ad is shown and its close listener finishes; with no ad
                            // ready the activity finishes right away.
                            if(mInterstitialAd.isLoaded()) {
                                mInterstitialAd.show();
                            }
                            else {
                                finish();
                            }
                        }

                    })
                    .setNegativeButton("No", null)
                    .show();
        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Leaves the menu empty, so this activity adds no action bar items of its own.
        menu.clear();

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up arrow that enableActionBar turns on follows the same path as the back key,
        // including the exit confirmation on the root screen.
        if (id == android.R.id.home) {
            this.onBackPressed();
            return true;
        }
        if (id == R.id.open_in_gallery) {
            Intent intent = new Intent(Intent.ACTION_VIEW, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fragment click callback; opens the first popup dialog.
     */
    @Override
    public void onClick() {
        showDialog();
    }

    @Override
    public void onClickDialog() {
        showDialogFinish();
    }

    /**
     * Initializes the Mobile Ads SDK, then requests an ad for the banner in the layout.
     */
    private void initAdsBanner() {
        MobileAds.initialize(this, "ca-app-pub-0000000000000000/1111111111");
        mAdView = (AdView) findViewById(R.id.ad_view);

        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        mAdView.loadAd(adRequest);
    }
}
