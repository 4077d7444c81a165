/*
 * Builds the trim and split settings screen: a looping preview of the host's uploaded video, a
 * range seek bar for start and end, a part-length field with a unit spinner, and a button that
 * hands the chosen values to the host. onCreateView runs initVar to read the video and build the
 * fade-out animation. It then runs initUI to find views and wire listeners, which ends with
 * initVideoView; that method sets up the bar only once the media is prepared. The VID_ fields are
 * the state every listener reads and writes. A Handler-posted runnable held in updateRunnable
 * refreshes the playback label each second and keeps playback inside the chosen range.
 */
package fmy.latian.storysplit.Fragments;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import fmy.latian.storysplit.Classes.Helper;
import fmy.latian.storysplit.Constants;
import fmy.latian.storysplit.MainActivity;
import fmy.latian.storysplit.Models.ModVideo;
import fmy.latian.storysplit.R;

import org.florescu.android.rangeseekbar.RangeSeekBar;

public class SettingFragment extends Fragment{

    MainActivity mAct;
    RelativeLayout RLLoadingOverlay;
    ModVideo mVideo;
    View mView;
    Button btn_next,btnTogglePlay;
    private VideoView vvSetting;
    private Spinner spinUnitTime;
    Animation fadeOut;
    RangeSeekBar RBVideo;
    private TextView txtTimeTrimmed,txtTimeDuration,txtNumParts;
    private TextView txtSBStart,txtSBEnd,txtSBCurr;
    private EditText etDurPart;

    /**
     * Created along with the fragment, so it posts to the looper of the thread that built it,
     * where the runnable updates views.
     */
    final Handler handler = new Handler();
    int VID_SEC_START = 0;
    int VID_SEC_END = 0;
    int VID_DURATION = 0;
    /**
     * Part length, 15000 by default, rebuilt as the typed number times VID_TIME_UNIT (1000 for the
     * spinner's first entry, 60000 otherwise).
     */
    int VID_PERPART = 15000;
    int VID_TIME_UNIT = 1000;
    Uri VID_URI = null;
    int perPart;

    /**
     * Assigned in onPrepared; the toggle handlers and onDestroyView post or remove this same
     * instance.
     */
    private Runnable updateRunnable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstance) {
        mView = inflater.inflate(R.layout.fragment_setting,container,false);
        // Needed for onCreateOptionsMenu below to be called for this fragment.
        setHasOptionsMenu(true);
        // initVar comes first because initUI reads mVideo, VID_DURATION and VID_URI.
        initVar();
        initUI(mView);
        // A single one-second wait; when it ends, the overlay starts its 500 ms fade, and the
        // animation listener then sets it to GONE so it stops covering the screen and taking
        // touches.
        new CountDownTimer(1000,1000){
            @Override
            public void onTick(long mills) {}

            @Override
            public void onFinish() {
                RLLoadingOverlay.startAnimation(fadeOut);
            }
        }.start();

        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the call made in initVar so it also takes effect each time the fragment resumes,
        // not only when its view is built.
        mAct.enableActionBar();

    }

    private void initVar(){

        mAct = (MainActivity) getActivity();
        mAct.enableActionBar();
        mVideo = mAct.videouploaded;
        VID_SEC_END = mVideo.getDuration();
        VID_DURATION = VID_SEC_END - VID_SEC_START;
        VID_URI = Uri.parse(mVideo.getPath());

        // The platform fade_out animation, shortened here to 500 ms.
        fadeOut = AnimationUtils.loadAnimation(mAct, android.R.anim.fade_out);
        fadeOut.setDuration(500);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                RLLoadingOverlay.setVisibility(View.GONE);
            }
        });
    }

    private void initVideoView(){
        vvSetting.setVideoURI(VID_URI);
        vvSetting.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Looping restarts the media at its own end; the runnable below separately jumps
                // back to the range start when the chosen end is reached.
                mediaPlayer.setLooping(true);
                // The bar spans the whole video; a media prepared again keeps the chosen range.
                RBVideo.setRangeValues(0, mVideo.getDuration());
                RBVideo.setSelectedMinValue(VID_SEC_START);
                RBVideo.setSelectedMaxValue(VID_SEC_END);
                RBVideo.setEnabled(true);
                RBVideo.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener() {
                    @Override
                    public void onRangeSeekBarValuesChanged(RangeSeekBar bar, Object minValue, Object maxValue) {
                        // Each drag seeks the preview to the new start so it plays from where the
                        // trimmed clip begins.
                        VID_SEC_START = (int) minValue;
                        VID_SEC_END = (int) maxValue;

                        vvSetting.seekTo(VID_SEC_START);
                        txtSBCurr.setText(Helper.formatTime(VID_SEC_START));
                        txtSBStart.setText(Helper.formatTime(VID_SEC_START));
                        txtSBEnd.setText(Helper.formatTime(VID_SEC_END));
                        // For example, thumbs at 10000 and 70000 give a trimmed length of 60000,
                        // which with the default 15000 per part is passed to
                        // Helper.numberOfPart(60000, 15000).
                        VID_DURATION = VID_SEC_END-VID_SEC_START;
                        txtTimeTrimmed.setText(Helper.formatTime(VID_DURATION));
                        txtNumParts.setText(String.valueOf(Helper.numberOfPart(VID_DURATION,VID_PERPART)));
                    }

                } );

                // The runnable is stored in updateRunnable so it can repost itself and be removed
                // by the play/pause handlers and when the view goes; one prepared before is removed.
                handler.removeCallbacks(updateRunnable);
                handler.postDelayed(updateRunnable = new Runnable() {
                    public void run() {
                        // Both positions are scaled by 1000 as longs, so the comparison is the same
                        // as on the raw values.
                        long cur_pos = vvSetting.getCurrentPosition()*1000L;
                        long max_pos = RBVideo.getSelectedMaxValue().intValue()*1000L;
                        // Display only: a positive position is shown one unit higher, e.g. 4999 as
                        // 5000; the end test below uses the unadjusted positions.
                        int pos = (vvSetting.getCurrentPosition() > 0 ) ? vvSetting.getCurrentPosition()+1 : vvSetting.getCurrentPosition();
                        txtSBCurr.setText(Helper.formatTime(pos));
                        // At or past the selected end (e.g. position 30000 with end 30000)
                        // playback seeks back to VID_SEC_START, so the preview repeats only the
                        // chosen range.
                        if(cur_pos >= max_pos ){
                            vvSetting.seekTo(VID_SEC_START);
                        }
                        // Reposts itself every second until removed.
                        handler.postDelayed(updateRunnable, 1000);
                    }
                }, 1000);
            }
        });

        btnTogglePlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pausing removes the pending update, so the label and the range loop stop;
                // starting posts it again after one second. The button is hidden while playing.
                if(vvSetting.isPlaying()){
                    vvSetting.pause();
                    handler.removeCallbacks(updateRunnable);
                    btnTogglePlay.setVisibility(View.VISIBLE);
                }else{
                    vvSetting.start();
                    handler.postDelayed(updateRunnable, 1000);
                    btnTogglePlay.setVisibility(View.INVISIBLE);
                }
            }
        });

        // A touch on the video toggles playback the same way as the button; returning false leaves
        // the event unconsumed.
        vvSetting.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(vvSetting.isPlaying()){
                    vvSetting.pause();
                    handler.removeCallbacks(updateRunnable);
                    btnTogglePlay.setVisibility(View.VISIBLE);

                }else{
                    vvSetting.start();
                    handler.postDelayed(updateRunnable, 1000);
                    btnTogglePlay.setVisibility(View.INVISIBLE);
                }

                return false;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the self-reposting runnable so it does not keep working on views of the destroyed
        // layout.
        handler.removeCallbacks(updateRunnable);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void initUI(View v){

        RLLoadingOverlay = (RelativeLayout) v.findViewById(R.id.loading_overlay);
        btnTogglePlay = (Button) v.findViewById(R.id.btn_toggle_preview);
        vvSetting = (VideoView) v.findViewById(R.id.vv_setting);

        txtSBCurr = (TextView) v.findViewById(R.id.sec_current_time);
        txtSBStart = (TextView) v.findViewById(R.id.sec_trimmed_start);
        txtSBEnd = (TextView) v.findViewById(R.id.sec_trimmed_end);
        // Until the bar is dragged, the end, trimmed and full-duration labels all show the whole
        // video's length.
        txtSBEnd.setText(mVideo.getDurationTime());

        RBVideo = (RangeSeekBar) v.findViewById(R.id.rangeSeekBar);

        txtTimeDuration = (TextView) v.findViewById(R.id.txt_time_duration);
        txtTimeDuration.setText(mVideo.getDurationTime());

        txtTimeTrimmed = (TextView) v.findViewById(R.id.txt_time_trimmed);
        txtTimeTrimmed.setText(mVideo.getDurationTime());

        txtNumParts = (TextView) v.findViewById(R.id.txt_number_of_result);
        txtNumParts.setText(String.valueOf(Helper.numberOfPart(VID_DURATION,VID_PERPART)));



        // EditText on Change
        etDurPart = (EditText) v.findViewById(R.id.et_part_duration);
        etDurPart.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Set before the watcher is attached, so this first "15" does not trigger a recount.
        etDurPart.setText(String.valueOf(VID_PERPART/1000));
        etDurPart.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field leaves VID_PERPART unchanged; other text is parsed and scaled by
                // the current unit.
                String val = String.valueOf(etDurPart.getText());
                if(!val.equals("")){
                    VID_PERPART = Integer.parseInt(val)*VID_TIME_UNIT;
                    txtNumParts.setText(String.valueOf(Helper.numberOfPart(VID_DURATION,VID_PERPART)));
                }
            }
        });
        etDurPart.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // On losing focus, the keyboard is hidden through the activity's currently focused
                // view, if there is one.
                if(!hasFocus){
                    View v = mAct.getCurrentFocus();
                    if(v!=null){
                        InputMethodManager imm = (InputMethodManager) mAct.getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(),0);
                    }
                }

            }
        });

        spinUnitTime = (Spinner) v.findViewById(R.id.spinner_time_unit);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(mAct,R.array.time_unit_arrays,R.layout.spinner_item);
        spinUnitTime.setAdapter(adapter);
        spinUnitTime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The item id equals the position for an ArrayAdapter, so only the first entry
                // keeps 1000.
                if(l>0){
                    VID_TIME_UNIT = 60000;
                }else{
                    VID_TIME_UNIT = 1000;
                }

                // Rescales the typed number at once: "2" becomes 2000 or 120000 depending on the
                // entry.
                String val = String.valueOf(etDurPart.getText());
                if(!val.equals("")){
                    VID_PERPART = Integer.parseInt(val)*VID_TIME_UNIT;
                    txtNumParts.setText(String.valueOf(Helper.numberOfPart(VID_DURATION,VID_PERPART)));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Called last because its listeners use the toggle button, the labels and the bar, all
        // found above.
        initVideoView();

        btn_next = (Button) v.findViewById(R.id.btn_next_setting);
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String valET = etDurPart.getText().toString();
                // An empty field and a zero length ("0", "00", ...) are rejected.
                if(valET.equals("") || Integer.parseInt(valET) == 0){
                    Toast.makeText(mAct.getApplicationContext(),"Duration for each part must not be empty",Toast.LENGTH_SHORT).show();
                }else{
                    // The start, the end and the part length are stored, all in the
                    // same units as the seek bar and VID_PERPART.
                    mAct.paramSplitter.put(Constants.HM_KEY_SECOND_START,VID_SEC_START);
                    mAct.paramSplitter.put(Constants.HM_KEY_SECOND_STOP,VID_SEC_END);
                    mAct.paramSplitter.put(Constants.HM_KEY_PERPART_MS,VID_PERPART);
                    // The three paramSplitter entries are stored before goToProcess is called.
                    mAct.goToProcess();
                }

            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu,inflater);
        // Items already in the menu are cleared before main is inflated, so only that menu's items
        // show while this fragment is active.
        menu.clear();
        inflater.inflate(R.menu.main,menu);
    }
}
