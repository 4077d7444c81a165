/*
 * Holds the gallery screen's state as LiveData: the directory list, the videos of the chosen
 * directory, the selected video, and flags for sheet expansion and the loading overlay. collectDir
 * and setCollection fill the lists through the inherited dataRepo. setVideo publishes a selection
 * and, a second later, expands the sheet and clears loading. GalleryActivity observes every field.
 */
package fmy.latian.storysplit.v21.ui.gallery;

import android.os.Handler;

import androidx.lifecycle.MutableLiveData;

import fmy.latian.storysplit.v21.App;
import fmy.latian.storysplit.v21.data.model.Directory;
import fmy.latian.storysplit.v21.data.model.Video;
import fmy.latian.storysplit.v21.ui.base.BaseViewModel;
import fmy.latian.storysplit.v21.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class GalleryViewModel extends BaseViewModel {
    MutableLiveData<ArrayList<Video>> videos = new MutableLiveData<>();
    MutableLiveData<List<Directory>> dirs = new MutableLiveData<>();
    MutableLiveData<Video> video = new MutableLiveData<>();
    MutableLiveData<Boolean> bottomSheetExpanded = new MutableLiveData<>();
    MutableLiveData<Boolean> loadingShown = new MutableLiveData<>();

    @Inject
    public GalleryViewModel(App application) {
        super(application);
    }

    public void bottomSheetCollapse() {
        bottomSheetExpanded.setValue(Boolean.FALSE);
    }

    public void bottomSheetExpand() {
        bottomSheetExpanded.setValue(Boolean.TRUE);
    }

    public void collectDir() {
        // postValue lets the repository call back from any thread; observers still receive the
        // value on the main thread.
        dataRepo.loadDirs(loadedDirs -> dirs.postValue(loadedDirs));
    }

    /**
     * Logs the selected video as JSON and does nothing when none is selected.
     */
    public void configure() {
        if (video.getValue() != null) CommonUtil.logging(gson.toJson(video.getValue()));
    }

    public MutableLiveData<List<Directory>> getDirs() {
        return dirs;
    }

    public MutableLiveData<Video> getVideo() {
        return video;
    }

    public MutableLiveData<ArrayList<Video>> getVideos() {
        return videos;
    }

    public MutableLiveData<Boolean> isLoadingShown() {
        return loadingShown;
    }

    public void setCollection(Directory directory) {
        String key = directory.getAbsolutePath();
        // Unlike postValue above, setValue must be called on the main thread, so this callback has
        // to arrive there.
        dataRepo.loadVideos(key, loadedVideos -> videos.setValue(loadedVideos));
    }

    public void setVideo(Video _video) {
        // Loading shows and the video is published at once; the sheet expands and loading hides
        // 1000 ms later through a Handler on the calling thread, which therefore needs a Looper.
        loadingShown.setValue(Boolean.TRUE);
        video.setValue(_video);
        new Handler().postDelayed(() -> {
            bottomSheetExpanded.setValue(Boolean.TRUE);
            loadingShown.setValue(Boolean.FALSE);
        }, 1000);
    }

    public MutableLiveData<Boolean> shouldBottomSheetExpanded() {
        return bottomSheetExpanded;
    }
}
