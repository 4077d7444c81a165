/*
 * Loads the results of the current split for the finish screen. init reads the current process
 * from the split repository and publishes its configuration. It then turns the process's result
 * into a list of Video objects through the data repository. Both values are published with
 * setValue, so init must run on the main thread.
 */
package fmy.latian.storysplit.v21.ui.finish;

import androidx.lifecycle.MutableLiveData;

import fmy.latian.storysplit.v21.App;
import fmy.latian.storysplit.v21.data.model.Configuration;
import fmy.latian.storysplit.v21.data.model.Process;
import fmy.latian.storysplit.v21.data.model.Video;
import fmy.latian.storysplit.v21.ui.base.BaseViewModel;

import java.util.ArrayList;

import javax.inject.Inject;

public class FinishViewModel extends BaseViewModel {

    MutableLiveData<Configuration> config = new MutableLiveData<>();
    MutableLiveData<ArrayList<Video>> videos = new MutableLiveData<>();

    @Inject
    public FinishViewModel(App application) {
        super(application);
    }

    public MutableLiveData<Configuration> getConfig() {
        return config;
    }

    public MutableLiveData<ArrayList<Video>> getVideos() {
        return videos;
    }

    public void init() {
        Process process = mSpRepo.getCurrentProcess();
        config.setValue(process.getConfiguration());
        ArrayList<Video> list = dataRepo.loadVideoResults(app.getApplicationContext(), process.getResult());
        videos.setValue(list);
    }

}
