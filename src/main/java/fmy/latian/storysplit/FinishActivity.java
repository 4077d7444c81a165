/*
 * Takes the list of split-part file paths sent by MainActivity, then starts the banner and
 * interstitial ad loads and shows a success toast. The results screen is built only from the
 * interstitial's listener: once the ad closes or fails to load, each path is looked up in
 * MediaStore and turned into a ModVideo in the list given to the grid adapter, and the loading
 * overlay fades away. Tapping a grid cell opens that file in an external video player. The back
 * button and the back key both start a new MainActivity and finish this one.
 */
package fmy.latian.storysplit;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import fmy.latian.storysplit.Classes.AdapterVidGallery;
import fmy.latian.storysplit.Fragments.PopupVideoFragment;
import fmy.latian.storysplit.Models.ModVideo;

import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Shows the split results after an interstitial ad. The loading overlay stays up until the ad is
 * closed or fails to load.
 */
public class FinishActivity extends AppCompatActivity implements View.OnClickListener, AdapterVidGallery.OnItemClickListener {

    RecyclerView RVVidGallery;
    RecyclerView.LayoutManager RVLManager;
    AdapterVidGallery AdptVidGallery;
    /**
     * List handed to the grid adapter in onCreate; populateVideos is the only code that adds to
     * it, one entry per path that MediaStore knows.
     */
    private ArrayList<ModVideo> Videos = new ArrayList<>();
    /**
     * Absolute file paths of the split parts, put under INTENT_KEY_VIDEO_RESULT by
     * MainActivity.gotoActFinish; null if the extra is absent.
     */
    ArrayList<String> VideoResultUri;
    Button btnBackHome;

    /**
     * Covers the grid while the ad is pending; showingResult fades it out and then sets it to
     * GONE.
     */
    private RelativeLayout loadingOverlay;

    InterstitialAd mInterstitialAd;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finish);

        this.setupActionBar();
        this.initAdsBanner();

        VideoResultUri = getIntent().getStringArrayListExtra(Constants.INTENT_KEY_VIDEO_RESULT);
        btnBackHome = (Button) findViewById(R.id.btn_back_home);
        btnBackHome.setOnClickListener(this);

        loadingOverlay = (RelativeLayout) findViewById(R.id.loading_overlay);

        AdptVidGallery = new AdapterVidGallery(getApplicationContext(), Videos, this);
        AdptVidGallery.SetOnItemClickListener(this);

        // Three cells per row, so five results fill one full row and two cells of the next.
        RVLManager = new GridLayoutManager(getApplicationContext(), 3);
        RVVidGallery = (RecyclerView) findViewById(R.id.rv_vid_result_gallery);
        RVVidGallery.setLayoutManager(RVLManager);
        RVVidGallery.setAdapter(AdptVidGallery);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // Loading the ad is what drives the result screen. A loaded ad is shown at once, and the
        // results appear only through onAdClosed or onAdFailedToLoad.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Guards show() so that it runs only for an ad reported as ready.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }

            @Override
            public void onAdClosed() {
                showingResult();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Any failure (network error, no fill, ...) skips the ad and shows the results.
                showingResult();
            }
        });
        // Starting the load is what eventually fires one of the listener callbacks above, so it
        // must follow setAdListener.
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

        // Runs right away, before the ad or the results appear.
        this.showingToast();
        this.showingAds();
    }

    /**
     * Called from the ad listener; the grid data is filled first so it is in place before the
     * overlay is gone.
     */
    private void showingResult() {
        this.populateVideos();
        // The overlay is hidden in onAnimationEnd because a view returns to full opacity once a
        // plain fade ends; without GONE it would pop back over the grid after 500 ms.
        Animation fadeOut = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
        fadeOut.setDuration(500);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                loadingOverlay.setVisibility(View.GONE);
            }
        });
        loadingOverlay.startAnimation(fadeOut);
    }

    /**
     * Builds one ModVideo for each result path. A path with no matching MediaStore row, or a null
     * cursor, is skipped silently, so the grid can hold fewer items than VideoResultUri; an empty
     * list adds nothing.
     */
    private void populateVideos() {
        if (VideoResultUri.size() > 0) {
            for (int i = 0; i < VideoResultUri.size(); i++) {
                String[] projection = {
                        MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                        MediaStore.Video.Media._ID,
                        MediaStore.Video.Media.DURATION,
                        MediaStore.Images.ImageColumns.DATA,
                        MediaStore.Images.ImageColumns.DISPLAY_NAME
                };

                // Matches rows whose DATA column equals the path exactly; only the first matching
                // row is read.
                String selection = MediaStore.Images.Media.DATA + "=? ";

                Cursor cursor = getApplicationContext().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        projection, selection, new String[]{
                                VideoResultUri.get(i)
                        }, null);

                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        // getColumnIndexOrThrow throws IllegalArgumentException if the column is
                        // not in the projection.
                        int column_index_data = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        String absolutePath = cursor.getString(column_index_data);
                        // Reads the same DATA column as above, so the thumbnail path is the video
                        // file path itself.
                        int thumbIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        String thumbPath = cursor.getString(thumbIndex);
                        // The DURATION column is read as an int and stored unchanged in the model.
                        int duration = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);
                        int dur = cursor.getInt(duration);

                        ModVideo mVideo = new ModVideo();
                        mVideo.setSelected(false);
                        mVideo.setPath(absolutePath);
                        mVideo.setThumb(thumbPath);
                        mVideo.setDuration(dur);

                        Videos.add(mVideo);
                    }
                    // Closed whether or not a row was found, so no cursor outlives its loop pass.
                    cursor.close();
                }

            }
        }
    }

    private void showingToast() {
        String msg = "Hollaaa!! Your video has been successfully splitted";
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    private void showingAds() {
        // Waits 1500 ms in total; onTick does nothing, so only onFinish acts, showing the
        // interstitial if it has loaded by then.
        CountDownTimer adsTimer = new CountDownTimer(1500, 500) {
            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
        };
        adsTimer.start();
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Starts a fresh MainActivity and finishes this screen, so back never returns here.
     */
    private void backHome() {
        Intent i = new Intent(this, MainActivity.class);
        startActivity(i);
        finish();
    }

    @Override
    public void onClick(View view) {
        this.backHome();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.finish, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        boolean rtn = true;
        // Opens the system video collection with ACTION_VIEW; any other item goes to the default
        // handling.
        if (id == R.id.open_in_gallery) {
            Intent intent = new Intent(Intent.ACTION_VIEW, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
            startActivity(intent);
        } else {
            rtn = super.onOptionsItemSelected(item);
        }

        return rtn;
    }

    /**
     * Swaps in the custom title layout, hides the up arrow and indents the title.
     */
    public void setupActionBar() {
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.abs_layout);
        TextView actionBarTitle = (TextView) findViewById(R.id.mytext);
        actionBarTitle.setText("Finished Splitting");
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(false);

        final int paddingPixel = 24;
        float density = getApplicationContext().getResources().getDisplayMetrics().density;
        // The cast comes before the doubling: at density 1.5, (int)(24 * 1.5) = 36, then 36 * 2 =
        // 72 px of left padding.
        int paddingLeft = (int) (paddingPixel * density) * 2;

        //disable
        actionBarTitle.setPadding(paddingLeft, 0, 0, 0);
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes Videos directly, so the list order must match what the adapter
        // displays.
        ModVideo mVideo = Videos.get(position);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mVideo.getPath()));
        intent.setDataAndType(Uri.parse(mVideo.getPath()), "video/*");
        startActivity(intent);
    }

    /**
     * Opens PopupVideoFragment for the given uri, passing false, as a dialog tagged "dialog".
     */
    void showDialogFinish(String uri) {
        FragmentManager FM = getSupportFragmentManager();
        FragmentTransaction FT = FM.beginTransaction();
        PopupVideoFragment newFragment = PopupVideoFragment.newInstance(false, uri);
        newFragment.show(FT, "dialog");
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the context with Calligraphy so views inflated here get its font handling.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Back goes to a new MainActivity instead of the previous entry in the task.
     */
    @Override
    public void onBackPressed() {
        this.backHome();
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

    /**
     * On the UI thread, shows the interstitial when it is loading or loaded; otherwise it requests
     * a new ad and runs the same check again at once.
     */
    private class admobInteristialAdsLoad implements Runnable {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mInterstitialAd.isLoading() || mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        AdRequest adRequest = new AdRequest.Builder().build();
                        mInterstitialAd.loadAd(adRequest);

                        run();
                    }
                }
            });
        }
    }
}
