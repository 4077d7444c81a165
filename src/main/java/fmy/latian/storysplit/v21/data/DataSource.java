/*
 * Contract for loading folders and videos with results returned through callbacks; DataRepository
 * invokes each callback once, on the calling thread, before the load method returns.
 */
package fmy.latian.storysplit.v21.data;

import fmy.latian.storysplit.v21.data.model.Directory;
import fmy.latian.storysplit.v21.data.model.Video;

import java.util.ArrayList;

public interface DataSource {
    void loadDirs(GetDirCallback getDirCallback);

    void loadVideos(String path, GetVideosCallback getVideosCallback);

    interface GetVideosCallback {
        void onVideosLoaded(ArrayList<Video> listFileName);
    }

    interface GetDirCallback {
        void onDirLoaded(ArrayList<Directory> listDir);
    }
}
