/*
 * Shows the parts produced by the split in a three-column grid, reading them from
 * MainActivity.videosResult and looking each one up in the MediaStore. Tapping a part stores it on
 * MainActivity and asks the host, through OnItemClickListener, to show the playback dialog. The
 * back button returns home through goHome. The host activity must implement OnItemClickListener.
 */
package fmy.latian.storysplit.Fragments;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.VideoView;

import fmy.latian.storysplit.Classes.AdapterVidGallery;
import fmy.latian.storysplit.MainActivity;
import fmy.latian.storysplit.Models.ModVideo;
import fmy.latian.storysplit.R;

import java.io.File;
import java.util.ArrayList;

public class FinishFragment extends Fragment implements AdapterVidGallery.OnItemClickListener{

    MainActivity mAct;

    OnItemClickListener mVideoGalleryCallback;
    /**
     * Filled by populateVideos and indexed by onItemClick, in the same order as the grid.
     */
    private ArrayList<ModVideo> Videos = new ArrayList<>();
    private VideoView vvPreview;

    Button btnBackHome;
    Button btnOpenGallery;

    RecyclerView RVVidGallery;
    AdapterVidGallery AdptVidGallery;
    RecyclerView.LayoutManager RVLManager;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        View v = inflater.inflate(R.layout.fragment_finish,container,false);
        setHasOptionsMenu(true);

        mAct = (MainActivity) getActivity();
        // The action bar is hidden on create and again in onResume.
        mAct.disableActionBar();

        btnBackHome = (Button) v.findViewById(R.id.btn_back_home);
        RVVidGallery = (RecyclerView) v.findViewById(R.id.rv_vid_result_gallery);
        RVLManager = new GridLayoutManager(mAct.getApplicationContext(), 3);
        RVVidGallery.setLayoutManager(RVLManager);

        // Runs while the view is created, so videosResult must already be set by the processing
        // step.
        populateVideos();

        btnBackHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAct.goHome();
            }
        });
        return v;
    }
    /**
     * The cast throws ClassCastException if the host does not implement this fragment's
     * OnItemClickListener.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mVideoGalleryCallback = (OnItemClickListener) context;
    }

    @Override
    public void onResume() {
        super.onResume();
        mAct.disableActionBar();
    }

    private void populateVideos(){

        // With no results the adapter is never set, so the grid stays empty.
        if(mAct.videosResult.size()>0){
            for(int i=0;i<mAct.videosResult.size();i++){
                File fVideo = mAct.videosResult.get(i);

                String[] projection = {
                        MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                        MediaStore.Video.Media._ID,
                        MediaStore.Video.Media.DURATION,
                        MediaStore.Video.Media.DATA,
                        MediaStore.Images.Media.DISPLAY_NAME
                };

                // Matches the exact absolute path; a file the MediaStore has not indexed returns
                // no row and is left out, so the grid can show fewer parts than videosResult
                // holds.
                Cursor cursor = mAct.getApplicationContext().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, MediaStore.Video.Media.DATA + "=? ", new String[]{fVideo.getAbsolutePath()}, null);

                if (cursor != null && cursor.moveToFirst()){

                    int column_index_data = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                    String absolutePath = cursor.getString(column_index_data);

                    // The thumbnail is the same DATA column, so thumb equals the file path.
                    int thumbIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                    String thumbPath = cursor.getString(thumbIndex);

                    int duration = cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION);
                    int dur = cursor.getInt(duration);

                    ModVideo mVideo = new ModVideo();
                    mVideo.setSelected(false);
                    mVideo.setPath(absolutePath);
                    mVideo.setThumb(thumbPath);
                    mVideo.setDuration(dur);
                    Videos.add(mVideo);
                }
                // Closed even when no row matched, since the query still returned a cursor.
                if (cursor != null)
                    cursor.close();
            }
            AdptVidGallery = new AdapterVidGallery(mAct.getApplicationContext(), Videos,mAct);
            RVVidGallery.setAdapter(AdptVidGallery);
            AdptVidGallery.SetOnItemClickListener(this);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Replaces the activity's items with R.menu.finish only.
        menu.clear();
        inflater.inflate(R.menu.finish, menu);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The tapped part is stored on MainActivity as videouploaded, which the host's dialog plays.
        mAct.videouploaded = Videos.get(position);
        mVideoGalleryCallback.onClickDialog();
    }


    /**
     * Implemented by the host activity; onClickDialog runs after the tapped part is stored.
     */
    public interface OnItemClickListener{
        void onClickDialog();
    }
}
