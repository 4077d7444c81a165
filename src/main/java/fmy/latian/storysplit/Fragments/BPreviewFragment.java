/*
 * Shows the starting screen, whose single button sends the user to the video gallery through
 * MainActivity.goToBrowse.
 */
package fmy.latian.storysplit.Fragments;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import fmy.latian.storysplit.MainActivity;
import fmy.latian.storysplit.R;

public class BPreviewFragment extends Fragment{

    MainActivity mAct;

    Button btnSelectVid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {

        View v= inflater.inflate(R.layout.fragment_bpreview,container,false);
        // The host is cast to MainActivity, so this fragment works only inside that activity; any
        // other host throws ClassCastException here.
        mAct = (MainActivity) getActivity();

        btnSelectVid = (Button) v.findViewById(R.id.btn_select_video);
        btnSelectVid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAct.goToBrowse();
            }
        });
        return v;
    }
}
