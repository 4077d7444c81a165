/*
 * Shows a full-screen dialog that plays one video in a VideoView, in one of two modes chosen by
 * the isPreProcess argument. Browse mode plays MainActivity.videouploaded and offers a select
 * button that dismisses the dialog and opens the settings screen. Finish mode plays the URI passed
 * to newInstance and offers only a close button. Playback starts when the view is created and
 * stops when the dialog is dismissed.
 */
package fmy.latian.storysplit.Fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.VideoView;

import fmy.latian.storysplit.MainActivity;
import fmy.latian.storysplit.Models.ModVideo;
import fmy.latian.storysplit.R;

public class PopupVideoFragment extends DialogFragment{

    ModVideo mVideo;

    MainActivity mainAct;

    String vidUriStr;

    VideoView mVVpopupPreview;

    Button btnSelectVideo;
    Button btnCloseVideoBrowse;
    Button btnCloseVideo;


    /**
     * Stores only the mode flag; vidUri is absent, so onCreateView reads it as null.
     */
    public static PopupVideoFragment newInstance(Boolean isPreProcess) {
        PopupVideoFragment f = new PopupVideoFragment();
        Bundle args = new Bundle();
        args.putBoolean("isPreProcess", isPreProcess);
        f.setArguments(args);
        return f;
    }

    /**
     * Also stores videoUri, which finish mode parses and plays.
     */
    public static PopupVideoFragment newInstance(Boolean isPreProcess,String videoUri) {
        PopupVideoFragment f = new PopupVideoFragment();
        Bundle args = new Bundle();
        args.putBoolean("isPreProcess", isPreProcess);
        args.putString("vidUri", videoUri);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_popup_video,container,false);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setStyle(STYLE_NO_TITLE,R.style.PopupVideoDialog);

        mVVpopupPreview = (VideoView) v.findViewById(R.id.vv_bp_preview);
        btnSelectVideo = (Button) v.findViewById(R.id.btn_select_video);
        btnCloseVideoBrowse = (Button) v.findViewById(R.id.btn_close_video_browse);
        btnCloseVideo = (Button) v.findViewById(R.id.btn_close_video);

        // Arguments must be set, as both newInstance methods do; a fragment built without them has
        // nothing to read here.
        Boolean isPreprocess = getArguments().getBoolean("isPreProcess");
        vidUriStr = getArguments().getString("vidUri", null);

        if(isPreprocess){
            setupBrowse();
        }else{
            setupFinish();
        }

        // Called after either setup has set the URI; the VideoView begins playing once the video
        // is prepared.
        mVVpopupPreview.start();

        return v;
    }

    private void setupBrowse() {
        mainAct = (MainActivity) getActivity();
        mVideo = mainAct.videouploaded;
        // Browse mode ignores the vidUri argument and plays the path of the video chosen in the
        // gallery.
        vidUriStr = mVideo.getPath();

        mVVpopupPreview.setVideoURI(Uri.parse(vidUriStr));
        btnSelectVideo.setVisibility(View.VISIBLE);
        btnCloseVideo.setVisibility(View.GONE);

        btnSelectVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before MainActivity.goToSetting switches screens.
                dismiss();
                mainAct.goToSetting();
            }
        });

        btnCloseVideoBrowse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void setupFinish() {
        mVVpopupPreview.setVideoURI(Uri.parse(vidUriStr));
        btnCloseVideo.setVisibility(View.VISIBLE);
        btnSelectVideo.setVisibility(View.GONE);
        // Finish mode shows only the plain close button.
        btnCloseVideoBrowse.setVisibility(View.GONE);

        btnCloseVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the no-title style and dialog theme here, before onCreateDialog builds the dialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.PopupVideoDialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // The full-screen flag hides the status bar while the dialog is shown.
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Applied in onStart, after the dialog exists, to stretch its window over the whole
            // screen with a blue background.
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorBlue)));
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Stops the VideoView so playback does not continue after the popup closes.
        mVVpopupPreview.stopPlayback();
    }
}
