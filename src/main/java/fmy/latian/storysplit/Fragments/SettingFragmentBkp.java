/*
 * Lets the user choose a start and end within the uploaded video and a length for each part, then
 * passes these values to the host activity to run the split. onCreateView calls initVar first,
 * which reads the video from the activity, and then initUI, whose labels need that video and its
 * duration. initUI finds the views and ends by calling initVideoView, which wires up the player
 * and the range bar. The range bar, the part-length field and the unit spinner each write the
 * shared VID_ fields and recount the parts. A one-second handler ticker updates the current-time
 * label and loops playback inside the chosen range.
 */
package fmy.latian.storysplit.Fragments;

import android.content.Context;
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

public class SettingFragmentBkp extends Fragment {
    MainActivity mAct;
    private Spinner spinUnitTime;
    private VideoView vvSetting;
    Button btnTogglePlay;
    private TextView txtTimeDuration,txtSBCurr,txtSBStart,txtSBEnd,txtTimeTrimmed,txtNumParts;
    RangeSeekBar RBVideo;
    Button btn_next;
    RelativeLayout RLLoadingOverlay;
    View mView;
    private EditText etDurPart;
    Animation fadeOut;
    ModVideo mVideo;
    int perPart;
    /**
     * Created when the fragment is constructed, so it binds to that thread's looper; the ticker
     * and all its reposts run there.
     */
    final Handler handler = new Handler();
    /**
     * Holds the current ticker so that pause, a new preparation and onDestroyView can remove
     * exactly the posted instance.
     */
    private Runnable r;


    /**
     * Start and end of the selected range, in the units the range bar and VideoView.seekTo use
     * (milliseconds); the end begins at the full video duration.
     */
    int VID_SEC_START = 0;
    int VID_SEC_END = 0;
    int VID_DURATION=0;
    /**
     * Length of each part in milliseconds: the typed number times VID_TIME_UNIT, so the default
     * 15000 shows as "15" seconds.
     */
    int VID_PERPART = 15000;
    /**
     * 1000 when the spinner is on its first entry (seconds), 60000 for any later entry (minutes).
     */
    int VID_TIME_UNIT = 1000;
    Uri VID_URI = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        // Not attached to the container here because the fragment manager adds the returned view
        // itself.
        mView = inflater.inflate(R.layout.fragment_setting, container, false);
        // Required for onCreateOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);
        initVar();
        initUI(mView);
        // Keeps the loading overlay up for one second, then starts its 500 ms fade; the fade
        // listener from initVar hides it at the end.
        new CountDownTimer(1000,1000){
            @Override
            public void onTick(long mills){}

            @Override
            public void onFinish(){
                RLLoadingOverlay.startAnimation(fadeOut);
            }
        }.start();

        return mView;
    }

    @Override
    public void onResume(){
        super.onResume();
        mAct.enableActionBar();
    }


    private void initVar(){
        // Assumes the host is MainActivity and is already attached; the fragment reads the
        // uploaded video and writes split parameters through it.
        mAct= (MainActivity) getActivity();
        mAct.enableActionBar();
        mVideo=mAct.videouploaded;
        VID_SEC_END=mVideo.getDuration();
        // With the start at 0 this is the full length, which initUI uses for the first part count.
        VID_DURATION=(VID_SEC_END-VID_SEC_START);
        VID_URI=Uri.parse(mVideo.getPath());

        fadeOut = AnimationUtils.loadAnimation(mAct, android.R.anim.fade_out);
        // Overrides the platform fade duration so the overlay disappears in half a second.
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
                // GONE rather than only faded, so the overlay no longer covers the controls or
                // takes up layout space.
                RLLoadingOverlay.setVisibility(View.GONE);
            }
        });

    }

    private void initVideoView(){
        // Preparation is asynchronous; the range bar stays inert until onPrepared enables it
        // below.
        vvSetting.setVideoURI(VID_URI);
        vvSetting.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(true);
                // The bar spans the whole video; a media prepared again keeps the chosen range.
                RBVideo.setRangeValues(0,mVideo.getDuration());
                RBVideo.setSelectedMinValue(VID_SEC_START);
                RBVideo.setSelectedMaxValue(VID_SEC_END);
                RBVideo.setEnabled(true);
                RBVideo.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener() {
                    @Override
                    public void onRangeSeekBarValuesChanged(RangeSeekBar bar, Object minValue, Object maxValue) {
                        // The bar reports its values as Object; they are cast back to the int type
                        // used by setRangeValues.
                        VID_SEC_START=(int)minValue;
                        VID_SEC_END=(int)maxValue;
                        // Jumps the preview to the new start so the user sees where the trimmed
                        // video will begin.
                        vvSetting.seekTo(VID_SEC_START);
                        txtSBCurr.setText(Helper.formatTime(VID_SEC_START));
                        txtSBStart.setText(Helper.formatTime(VID_SEC_START));
                        txtSBEnd.setText(Helper.formatTime(VID_SEC_END));
                        // For example, dragging the bar to 5000 and 65000 gives 60000 ms, and the
                        // label and part count follow from that.
                        VID_DURATION=VID_SEC_END-VID_SEC_START;
                        txtTimeTrimmed.setText(Helper.formatTime(VID_DURATION));
                        txtNumParts.setText(String.valueOf(Helper.numberOfPart(VID_DURATION,VID_PERPART)));
                    }
                });
                // Updates the current time label every second and loops back to the selected start;
                // a ticker from an earlier preparation is removed first.
                handler.removeCallbacks(r);
                handler.postDelayed(r = new Runnable() {
                    @Override
                    public void run() {
                        // Both positions are scaled by the same factor, so the comparison below
                        // matches comparing the raw millisecond values.
                        long cur_pos=vvSetting.getCurrentPosition()*1000L;
                        long max_pos=RBVideo.getSelectedMaxValue().intValue()*1000L;
                        // Any position above zero is shown one unit ahead, while zero is shown as
                        // is.
                        int curSec=vvSetting.getCurrentPosition()>0?(vvSetting.getCurrentPosition()+1):vvSetting.getCurrentPosition();
                        txtSBCurr.setText(Helper.formatTime(curSec));
                        // Once playback reaches or passes the selected end, it jumps back to the
                        // selected start, keeping the preview inside the range.
                        if(cur_pos>=max_pos){
                            vvSetting.seekTo(VID_SEC_START);
                        }
                        // Reposts itself every second until removed by a pause or when the view
                        // goes.
                        handler.postDelayed(r, 1000);
                    }
                }, 1000);
            }
        });

        btnTogglePlay.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Pausing also removes the ticker so that the label stops updating;
                        // starting posts it again after one second.
                        if(vvSetting.isPlaying()){
                            vvSetting.pause();
                            handler.removeCallbacks(r);
                            // The play button shows only while the video is paused and hides while
                            // it plays.
                            btnTogglePlay.setVisibility(View.VISIBLE);
                        }else{
                            vvSetting.start();
                            handler.postDelayed(r, 1000);
                            btnTogglePlay.setVisibility(View.INVISIBLE);
                        }
                    }
                }
        );

        vvSetting.setOnTouchListener(
                new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        if(vvSetting.isPlaying()){
                            vvSetting.pause();
                            handler.removeCallbacks(r);
                            btnTogglePlay.setVisibility(View.VISIBLE);
                        }else{
                            vvSetting.start();
                            handler.postDelayed(r, 1000);
                            btnTogglePlay.setVisibility(View.INVISIBLE);
                        }
                        // The touch is not consumed, so the VideoView still gets its own handling
                        // of the event.
                        return false;
                    }
                }
        );

    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        // Stops the self-reposting ticker so it does not touch the views after they are destroyed.
        handler.removeCallbacks(r);
    }

    @Override
    public void onDetach(){
        super.onDetach();
    }


    private void initUI(View v){
        RLLoadingOverlay=(RelativeLayout)v.findViewById(R.id.loading_overlay);
        btnTogglePlay=(Button)v.findViewById(R.id.btn_toggle_preview);
        vvSetting=(VideoView)v.findViewById(R.id.vv_setting);
        txtSBCurr=(TextView)v.findViewById(R.id.sec_current_time);
        txtSBStart=(TextView)v.findViewById(R.id.sec_trimmed_start);
        txtSBEnd=(TextView)v.findViewById(R.id.sec_trimmed_end);
        // The end and trimmed labels start at the full duration, because the initial range covers
        // the whole video.
        txtSBEnd.setText(mVideo.getDurationTime());
        RBVideo=(RangeSeekBar)v.findViewById(R.id.rangeSeekBar);
        txtTimeDuration=(TextView)v.findViewById(R.id.txt_time_duration);
        txtTimeDuration.setText(mVideo.getDurationTime());
        txtTimeTrimmed=(TextView)v.findViewById(R.id.txt_time_trimmed);
        txtTimeTrimmed.setText(mVideo.getDurationTime());
        txtNumParts=(TextView)v.findViewById(R.id.txt_number_of_result);
        txtNumParts.setText(String.valueOf(Helper.numberOfPart(VID_DURATION,VID_PERPART)));
        etDurPart=(EditText)v.findViewById(R.id.et_part_duration);
        etDurPart.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Shows the default part length in seconds, matching the default unit of 1000.
        etDurPart.setText(String.valueOf(VID_PERPART/1000));
        etDurPart.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String val=String.valueOf(etDurPart.getText());
                // An empty field is ignored, so VID_PERPART keeps its last value while the user
                // clears and retypes it.
                if(!val.equals("")){
                    // For example, "30" in seconds gives 30000 ms; the same "30" in minutes gives
                    // 1800000 ms.
                    VID_PERPART=Integer.parseInt(val)*VID_TIME_UNIT;
                    txtNumParts.setText(String.valueOf(Helper.numberOfPart(VID_DURATION,VID_PERPART)));
                }
            }
        });
        etDurPart.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus){
                    // Uses the activity's focused view for the window token, and hides the
                    // keyboard only when such a view exists.
                    View view = mAct.getCurrentFocus();
                    if (view != null) {
                        InputMethodManager imm = (InputMethodManager)mAct.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                }
            }
        });
        spinUnitTime=(Spinner)v.findViewById(R.id.spinner_time_unit);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(mAct,
                R.array.time_unit_arrays, R.layout.spinner_item);
        spinUnitTime.setAdapter(adapter);
        spinUnitTime.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                        // Changing the unit reapplies it to the typed number right away, so the
                        // part count matches the shown unit without retyping.
                        if(id>0){
                            VID_TIME_UNIT=60000;
                        }else{
                            VID_TIME_UNIT=1000;
                        }
                        String val=String.valueOf(etDurPart.getText());
                        if(!val.equals("")){
                            VID_PERPART=Integer.parseInt(val)*VID_TIME_UNIT;
                            txtNumParts.setText(String.valueOf(Helper.numberOfPart(VID_DURATION,VID_PERPART)));
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parentView) {
                    }
                }
        );

        // Called last in initUI because it uses the range bar, the labels and the toggle button
        // found above.
        initVideoView();

        btn_next=(Button)v.findViewById(R.id.btn_next_setting);
        btn_next.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The values are read at click time, so the last range and part length the
                        // user set are the ones sent.
                        String valET = etDurPart.getText().toString();
                        // Empty text and a zero length ("0", "00", ...) are rejected; nothing is
                        // stored in that case.
                        if (!valET.equals("") && Integer.parseInt(valET) != 0) {
                            // The start, end and per-part length are stored in
                            // milliseconds.
                            mAct.paramSplitter.put(Constants.HM_KEY_SECOND_START,VID_SEC_START);
                            mAct.paramSplitter.put(Constants.HM_KEY_SECOND_STOP,VID_SEC_END);
                            mAct.paramSplitter.put(Constants.HM_KEY_PERPART_MS,VID_PERPART);
                            // Navigation happens only after all three keys are put, so the next
                            // screen sees a complete set.
                            mAct.goToProcess();
                        }else{
                            Toast.makeText(mAct.getApplicationContext(), "Duration for each part must not be empty", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
        );



    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clears the menu first so that inflating does not add the main items on top of ones
        // already present.
        menu.clear();
        inflater.inflate(R.menu.main, menu);
    }
}
