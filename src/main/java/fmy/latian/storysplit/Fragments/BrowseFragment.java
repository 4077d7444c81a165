/*
 * Lists the device's videos from the MediaStore in a four-column grid and lets the user filter
 * them by parent folder with a spinner. Creating the view checks storage permission first, and
 * populateVideos runs only once access is available; that first pass fills both the grid and the
 * folder lists. Picking a folder makes collectVideo query again and rebuild the adapter. Tapping a
 * video marks it, stores it on MainActivity as videouploaded and calls the host's
 * OnItemClickListener, which the host activity must implement.
 */
package fmy.latian.storysplit.Fragments;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import fmy.latian.storysplit.Classes.AdapterVidGallery;
import fmy.latian.storysplit.Constants;
import fmy.latian.storysplit.MainActivity;
import fmy.latian.storysplit.Models.ModVideo;
import fmy.latian.storysplit.R;

import java.io.File;
import java.util.ArrayList;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class BrowseFragment extends Fragment implements AdapterVidGallery.OnItemClickListener{

    private MainActivity mAct;

    /**
     * Set from the attached context in onAttach; the host activity must implement
     * OnItemClickListener or the cast there fails.
     */
    OnItemClickListener mVideoGalleryCallback;

    RecyclerView RVVidGallery;
    AdapterVidGallery AdptVidGallery;
    RecyclerView.LayoutManager RVLManager;
    /**
     * Backs the grid; collectVideo swaps in a fresh list each time a folder is picked.
     */
    private ArrayList<ModVideo> Videos = new ArrayList<>();
    /**
     * Position of the video currently marked as selected, so a tap can unmark it before marking
     * the new one; reset to 0 on every reload.
     */
    private int itemSelected = 0;
    private static final int REQUEST_PERMISSIONS = 100;
    private Spinner spinnerParent;
    /**
     * Folder absolute paths in spinner order, used to filter the query; cSpinnerStr holds the
     * matching folder names shown to the user, so both lists must grow together and share indexes.
     */
    private ArrayList<String> cSpinner =  new ArrayList<>() ;
    private ArrayList<String> cSpinnerStr =  new ArrayList<>() ;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        View v = inflater.inflate(R.layout.fragment_browse,container,false);
        // Lets onCreateOptionsMenu replace the menu with R.menu.main.
        setHasOptionsMenu(true);

        mAct = (MainActivity) getActivity();
        mAct.disableActionBar();
        RVVidGallery = (RecyclerView) v.findViewById(R.id.rv_video_gallery);
        RVLManager = new GridLayoutManager(mAct.getApplicationContext(), 4);
        RVVidGallery.setLayoutManager(RVLManager);

        spinnerParent =  (android.widget.Spinner) v.findViewById(R.id.spinner_parent);
        // "All" sits at index 0 in both lists. collectVideo matches this exact string to query
        // without a folder filter. A view made again (back from the settings) starts them anew.
        cSpinner.clear();
        cSpinnerStr.clear();
        Videos = new ArrayList<>();
        cSpinner.add("All");
        cSpinnerStr.add("All");
        checkPermission();
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        mAct.disableActionBar();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mVideoGalleryCallback = (OnItemClickListener) context;
    }

    private void checkPermission() {
        // Permission is requested only when both storage permissions are missing; if either one is
        // already granted, the videos are loaded straight away.
        if (ContextCompat.checkSelfPermission(mAct.getApplicationContext(),
                WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(mAct.getApplicationContext(),
                        READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            // The request is made when the system reports that no rationale is needed for at least
            // one of the two permissions; otherwise nothing happens and the grid stays empty.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(mAct,
                    WRITE_EXTERNAL_STORAGE) || !ActivityCompat.shouldShowRequestPermissionRationale(mAct,
                    READ_EXTERNAL_STORAGE)) {
                // The answer arrives in onRequestPermissionsResult under REQUEST_PERMISSIONS.
                requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE,READ_EXTERNAL_STORAGE}, REQUEST_PERMISSIONS);
            }
        } else {
            populateVideos();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permission[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permission, grantResults);
        switch (requestCode) {
            case REQUEST_PERMISSIONS: {
                // Each entry of grantResults is checked on its own: every granted entry calls
                // populateVideos and every refused one shows the long toast.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults.length > 0 && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        populateVideos();
                    } else {
                        Toast.makeText(mAct, "The app was not allowed to read or write to your storage. Hence, it cannot function properly. Please consider granting it this permission", Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    private void populateVideos(){
        final Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        Log.d(Constants.APP_TAG,uri.toString());
        // Only DATA and DURATION are read from these columns below.
        String[] projection = {
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.VideoColumns.DURATION,
                MediaStore.Images.Media.DISPLAY_NAME
        };
        // No selection is given, so every video in external storage is returned, newest DATE_TAKEN
        // first.
        final Cursor cursor = mAct.getApplicationContext().getContentResolver().query(uri, projection,null,null, MediaStore.Video.Media.DATE_TAKEN + " DESC");

        int column_index_data = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
        // The thumbnail uses the same DATA column, so each ModVideo's thumb is the video's own
        // file path.
        int thumbIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
        int duration = cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION);

        while (cursor.moveToNext()) {
            String absolutePathOfVideo = cursor.getString(column_index_data);
            File fVideo = new File(absolutePathOfVideo);
            File fParent = fVideo.getParentFile();
            // A folder is added only the first time it is seen, so the spinner lists each parent
            // directory once, in the order it first appears in the sorted cursor; for example,
            // videos in /sdcard/DCIM/Camera and /sdcard/Movies add two entries after All.
            if(!cSpinner.contains(fParent.getAbsolutePath())){
                cSpinner.add(fParent.getAbsolutePath());
                cSpinnerStr.add(fParent.getName());
            }

            ModVideo mVideo = new ModVideo();
            mVideo.setSelected(false);
            mVideo.setPath(absolutePathOfVideo);
            mVideo.setThumb(cursor.getString(thumbIndex));
            mVideo.setDuration(cursor.getInt(duration));
            Videos.add(mVideo);
        }
        cursor.close();

        // Taps on grid items come back to onItemClick through SetOnItemClickListener.
        AdptVidGallery = new AdapterVidGallery(mAct.getApplicationContext(), Videos,mAct);
        RVVidGallery.setAdapter(AdptVidGallery);
        AdptVidGallery.SetOnItemClickListener(this);

        // Shows the folder names, while the listener below looks up the matching path in cSpinner
        // by the same index.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
                mAct, android.R.layout.simple_spinner_item, cSpinnerStr);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        spinnerParent.setAdapter(dataAdapter);

        spinnerParent.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Index 0 gives "All"; any other index gives a folder's absolute path.
                String uri = cSpinner.get(i);
                Log.e(Constants.APP_TAG, "Selected Spinner  : "+uri);
                collectVideo(uri);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void collectVideo(String uriStr){
        // The list is replaced, not cleared, so onItemClick indexes the same list the current
        // adapter was built from. Nothing in the new list is marked yet.
        Videos = new ArrayList<>();
        itemSelected = 0;
        final Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.VideoColumns.DURATION,
                MediaStore.Images.Media.DISPLAY_NAME
        };
        final Cursor cursor ;
        // The LIKE pattern wraps the folder path in %, so it matches any path that contains it:
        // choosing /sdcard/DCIM also returns /sdcard/DCIM/Camera/a.mp4.
        if(uriStr.equals("All")){
            cursor = mAct.getApplicationContext().getContentResolver().query(uri, projection,null,null, MediaStore.Video.Media.DATE_TAKEN + " DESC");
        }else{
            cursor = mAct.getApplicationContext().getContentResolver().query(uri, projection,MediaStore.Video.Media.DATA+" like ? ",new String[]{"%"+uriStr+"%"}, MediaStore.Video.Media.DATE_TAKEN + " DESC");
        }

        int column_index_data = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
        int thumbIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
        int duration = cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION);

        while (cursor.moveToNext()) {
            String absolutePathOfVideo = cursor.getString(column_index_data);

            ModVideo mVideo = new ModVideo();
            mVideo.setSelected(false);
            mVideo.setPath(absolutePathOfVideo);
            mVideo.setThumb(cursor.getString(thumbIndex));
            mVideo.setDuration(cursor.getInt(duration));
            Videos.add(mVideo);
        }
        cursor.close();

        // A new adapter is set on every reload instead of notifying the old one.
        AdptVidGallery = new AdapterVidGallery(mAct.getApplicationContext(), Videos,mAct);
        RVVidGallery.setAdapter(AdptVidGallery);
        AdptVidGallery.SetOnItemClickListener(this);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Unmarks the previous choice before marking the tapped one: with itemSelected 2 and a tap
        // on 5, item 2 is cleared, item 5 is set and the whole grid redraws.
        Videos.get(itemSelected).setSelected(false);
        Videos.get(position).setSelected(true);
        AdptVidGallery.notifyDataSetChanged();
        itemSelected = position;
        // The chosen video is handed to MainActivity before the callback, so the host can read it
        // when onClick runs.
        mAct.videouploaded = Videos.get(position);
        mVideoGalleryCallback.onClick();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing first drops any items the activity already added, leaving only R.menu.main.
        menu.clear();
        inflater.inflate(R.menu.main, menu);
    }

    /**
     * Implemented by the host activity; onClick is called after each tap, once videouploaded is
     * set.
     */
    public interface OnItemClickListener{
        void onClick();
    }
}
