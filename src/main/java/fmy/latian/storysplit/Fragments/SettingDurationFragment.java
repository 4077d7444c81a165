/*
 * Shows a video's trim range and part length and keeps the shown part count in step as the user
 * edits them, reading the video from the host MainActivity. onCreateView takes the host's uploaded
 * video. initVar derives the start, end and trimmed length from it. initUI wires a range seek bar,
 * a part-length field and a unit spinner. All of them write into the shared VID_ fields and
 * redisplay the count from Helper.numberOfPart, which always receives VID_DURATION and VID_PERPART
 * together.
 */
package fmy.latian.storysplit.Fragments;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import fmy.latian.storysplit.Classes.Helper;
import fmy.latian.storysplit.MainActivity;
import fmy.latian.storysplit.Models.ModVideo;
import fmy.latian.storysplit.R;

import org.florescu.android.rangeseekbar.RangeSeekBar;

public class SettingDurationFragment extends Fragment {

    private Spinner spinUnitTime;
    private MainActivity mAct;
    private View mView;
    ModVideo mVideo;
    private TextView txtTimeTrimmed,txtTimeDuration,txtNumParts;
    private TextView txtSBStart,txtSBEnd;
    public TextView txtSBCurr;
    private EditText etDurPart;
    private SettingFragment fParent;
    /**
     * Stored by setmCompCallback; its type is the interface declared at the end of this class.
     */
    ISettingDurationCallback mCompCallback;
    /**
     * Trim start and end as seek bar values; the end starts at the video's full duration in
     * initVar, and both follow the bar's thumbs afterwards.
     */
    int VID_SEC_START = 0;
    int VID_SEC_END = 0;
    int VID_DURATION = 0;
    /**
     * Length of one part, 15000 by default; it is rebuilt as the typed number times VID_TIME_UNIT,
     * e.g. "15" with unit 1000 gives 15000.
     */
    int VID_PERPART = 15000;
    /**
     * Multiplier for the typed part length: 1000 for the spinner's first entry and 60000 for any
     * later entry.
     */
    int VID_TIME_UNIT = 1000;
    Uri VID_URI = null;
    int perPart;
    RangeSeekBar RBVideo;

    public void setmCompCallback(ISettingDurationCallback mCompCallback){
        this.mCompCallback = mCompCallback;
    }

    public SettingDurationFragment() {
        // Required empty public constructor
    }

    /**
     * A fragment rebuilt through the empty constructor takes mAct from its host in onCreateView.
     */
    public static SettingDurationFragment newInstance(MainActivity mAct) {
        SettingDurationFragment s = new SettingDurationFragment();
        s.mAct =  mAct;
        return s;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mView =  inflater.inflate(R.layout.fragment_setting_duration, container, false);
        mAct = (MainActivity) getActivity();
        // The host's video must already be set when this view is created, since initVar and initUI
        // both read it.
        mVideo = mAct.videouploaded;
        // initVar must run before initUI, which reads VID_SEC_END and VID_DURATION for the bar
        // range and the first part count.
        initVar();
        initUI();
        return mView;
    }

    private void initVar() {
        // Null when this fragment is not nested; a parent of any type other than SettingFragment
        // makes this cast throw.
        fParent = (SettingFragment) getParentFragment();
        VID_SEC_END = mVideo.getDuration();
        // VID_SEC_START is still 0 here, so the trimmed length starts as the full duration.
        VID_DURATION = VID_SEC_END - VID_SEC_START;
        VID_URI = Uri.parse(mVideo.getPath());
    }

    private void initUI() {

        txtSBCurr = (TextView) mView.findViewById(R.id.sec_current_time);
        txtSBStart = (TextView) mView.findViewById(R.id.sec_trimmed_start);
        txtSBEnd = (TextView) mView.findViewById(R.id.sec_trimmed_end);
        txtSBEnd.setText(mVideo.getDurationTime());

        RBVideo = (RangeSeekBar) mView.findViewById(R.id.rangeSeekBar);
        RBVideo.setRangeValues(0,VID_SEC_END);
        // The listener uses txtTimeTrimmed and txtNumParts, which are assigned further down in
        // initUI; they are set before any user drag can reach it.
        RBVideo.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar bar, Object minValue, Object maxValue) {
                // The library hands the values over as Object; unboxing to int matches the int
                // bounds given to setRangeValues above.
                VID_SEC_START = (int) minValue;
                VID_SEC_END = (int) maxValue;

                txtSBCurr.setText(Helper.formatTime(VID_SEC_START));
                txtSBStart.setText(Helper.formatTime(VID_SEC_START));
                txtSBEnd.setText(Helper.formatTime(VID_SEC_END));
                // For example, start 5000 and end 65000 give 60000, and the count is redrawn from
                // Helper.numberOfPart(60000, VID_PERPART).
                VID_DURATION = VID_SEC_END-VID_SEC_START;
                txtTimeTrimmed.setText(Helper.formatTime(VID_DURATION));
                txtNumParts.setText(String.valueOf(Helper.numberOfPart(VID_DURATION,VID_PERPART)));
            }

        } );

        txtTimeDuration = (TextView) mView.findViewById(R.id.txt_time_duration);
        txtTimeDuration.setText(mVideo.getDurationTime());

        txtTimeTrimmed = (TextView) mView.findViewById(R.id.txt_time_trimmed);
        txtTimeTrimmed.setText(mVideo.getDurationTime());

        txtNumParts = (TextView) mView.findViewById(R.id.txt_number_of_result);
        txtNumParts.setText(String.valueOf(Helper.numberOfPart(VID_DURATION,VID_PERPART)));


        // EditText on Change
        etDurPart = (EditText) mView.findViewById(R.id.et_part_duration);
        etDurPart.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Shows the default length as "15" before the watcher is attached, so this first setText
        // does not trigger a recount.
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
                // An empty field leaves VID_PERPART at its last value; any other text is parsed as
                // an integer and scaled by the current unit.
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
                // On losing focus, the soft keyboard is hidden through whichever view now holds
                // focus in the activity; with no focused view, nothing is done.
                if(!hasFocus){
                    View v = mAct.getCurrentFocus();
                    if(v!=null){
                        InputMethodManager imm = (InputMethodManager) mAct.getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(),0);
                    }
                }

            }
        });

        spinUnitTime = (Spinner) mView.findViewById(R.id.spinner_time_unit);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(mAct,R.array.time_unit_arrays,R.layout.spinner_item);
        spinUnitTime.setAdapter(adapter);
        spinUnitTime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // For an ArrayAdapter the item id equals the position, so only the first entry
                // gives 1000.
                if(l>0){
                    VID_TIME_UNIT = 60000;
                }else{
                    VID_TIME_UNIT = 1000;
                }

                // The current text is rescaled at once: with "2" in the field, moving off the
                // first entry changes VID_PERPART from 2000 to 120000 and refreshes the count.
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


    }

    /**
     * Takes an already formatted string; txtSBCurr is only set once onCreateView has run.
     */
    public void setCurrentSecondVidPlay(String time){
        txtSBCurr.setText(time);
    }

    /**
     * Carries the chosen range start and end, the raw text of a time field, and a part length.
     */
    public interface ISettingDurationCallback{
        void onChangeProgressBar(int s,int e);
        void onTimesetChanged(String etval);
        void onPartDurationChange(int perpart);
    }

}
