/*
 * Holds the split settings for one video and exposes them as observable values for the
 * configuration screen. initVideo must run first: it parses the video from JSON, publishes a new
 * Configuration, and starts building a thumbnail strip off the main thread. Every setter after it
 * edits that same Configuration object in place and publishes it again so observers redraw. seekTo
 * tells the player where to jump after a range change, and setProcess hands the finished settings
 * to the split repository as a process that is ready to run.
 */
package fmy.latian.storysplit.v21.ui.config;

import android.graphics.Bitmap;

import androidx.lifecycle.MutableLiveData;

import fmy.latian.storysplit.v21.App;
import fmy.latian.storysplit.v21.data.model.Configuration;
import fmy.latian.storysplit.v21.data.model.Process;
import fmy.latian.storysplit.v21.data.model.Video;
import fmy.latian.storysplit.v21.ui.base.BaseViewModel;
import fmy.latian.storysplit.v21.util.CommonUtil;
import fmy.latian.storysplit.v21.util.ConstantVariables;
import fmy.latian.storysplit.v21.util.TimeUtil;
import fmy.latian.storysplit.v21.util.TrimmerUtil;

import io.reactivex.Single;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

import javax.inject.Inject;

public class ConfigViewModel extends BaseViewModel {

    /**
     * Setters mutate the object held here and call setValue again with the same instance, so
     * observers are notified even though the reference does not change.
     */
    MutableLiveData<Configuration> config = new MutableLiveData<>();
    MutableLiveData<Bitmap> bmp = new MutableLiveData<>();
    MutableLiveData<Integer> seekTo = new MutableLiveData<>();

    @Inject
    public ConfigViewModel(App application) {
        super(application);
    }

    /**
     * The callable reads config only when the Single is subscribed, so it relies on initVideo
     * having set config first; if config were null, requireNonNull throws inside the Single and
     * the error reaches onError instead of the caller.
     */
    private Single<Bitmap> singleCreateBitmap() {
        return Single.fromCallable(() ->
                TrimmerUtil.getMergedThumb(Objects.requireNonNull(getConfig().getValue()).getVideo().getAbsolutePath(), 6)
        );
    }

    public MutableLiveData<Bitmap> getBmp() {
        return bmp;
    }

    public MutableLiveData<Configuration> getConfig() {
        return config;
    }

    public MutableLiveData<Integer> getSeekTo() {
        return seekTo;
    }

    public void initVideo(String json) {
        Video video = gson.fromJson(json, Video.class);
        Configuration config = new Configuration(video);
        // seekTo and config are set before the thumbnail job starts, so the callable above finds a
        // configuration.
        seekTo.setValue(0);
        this.config.setValue(config);

        // The thumbnail is built on a new thread and its result is delivered on an io thread,
        // which is why onSuccess uses postValue instead of setValue. The subscription goes into
        // the shared composite disposable so it can be dropped together with the view model.
        mCompositeDisposable.add(singleCreateBitmap()
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.newThread())
                .subscribeWith(new DisposableSingleObserver<Bitmap>() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        bmp.postValue(bitmap);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed thumbnail is only logged, and bmp keeps its previous value.
                        CommonUtil.logging("ERROR : " + e.getMessage());
                    }
                })
        );
    }

    public void resetDuration() {
        Configuration configuration = config.getValue();
        if (configuration != null) {
            Video video = configuration.getVideo();
            configuration.setFrom(0);
            configuration.setTo(video.getDuration());
            configuration.setPartDuration(video.getDuration());
            configuration.setTotalDuration(video.getDuration());
            seekTo.setValue(0);
            config.setValue(configuration);
        }
    }

    /**
     * Last slider percentages seen by setFromTo. Both start at 0, so a first call with cMin 0
     * counts as a move of the upper end.
     */
    private int cMin, cMax;

    public void setFromTo(int cMin, int cMax) {
        Configuration configuration = config.getValue();
        if (configuration != null) {
            Video video = configuration.getVideo();

            // cMin and cMax are percentages of the video duration
            int from = video.getDuration() * cMin / 100;
            // Integer arithmetic multiplies before dividing: a duration of 60000 with cMin 10 and
            // cMax 50 gives from 6000 and to 30000, so totalDuration becomes 24000; fractions are
            // truncated.
            int to = video.getDuration() * cMax / 100;

            configuration.setFrom(from);
            configuration.setTo(to);
            // partDuration is left as it was here, unlike in resetDuration.
            configuration.setTotalDuration(to - from);
            config.setValue(configuration);

            // Seek to the end of the range that was moved
            if (cMin == this.cMin) {
                // Only the upper end moved because cMin is unchanged, so the player jumps to the
                // new end. If neither value changed, this branch also wins.
                seekTo.setValue(to);
            } else if (cMax == this.cMax) {
                // Only the lower end moved, so the player jumps to the new start. When both ends
                // changed, seekTo keeps its old value.
                seekTo.setValue(from);
            }

            this.cMin = cMin;
            this.cMax = cMax;
        }
    }

    public void setInHighAccuracy(boolean highAccuracy) {
        Configuration configuration = config.getValue();
        if (configuration != null) {
            if (highAccuracy) {
                configuration.setMethod(Configuration.METHOD_MORE_ACCURATE);
            } else {
                configuration.setMethod(Configuration.METHOD_QUICK_SPLIT);
            }
        }
        config.setValue(configuration);
    }

    public void setPartition(int partDuration, int timeUnit) {
        Configuration configuration = config.getValue();
        if (configuration != null) {
            configuration.setPartDuration(partDuration);
            configuration.setPartTimeUnit(timeUnit);
            config.setValue(configuration);
        }
    }

    public void setProcess() {
        Configuration configuration = config.getValue();
        if (configuration != null) {
            Process process = new Process();
            // One timestamp serves as both the process id and its start time.
            long time = TimeUtil.getCurrentTimeStamp();
            process.setId(time);
            process.setStatus(ConstantVariables.PROCESS_STATE_READY);
            process.setConfiguration(configuration);
            process.setStartAt(time);
            // Progress 0 and an end time of 0 describe a process that has not run yet.
            process.setProgress(0);
            process.setEndAt(0L);
            // Nothing is stored when no configuration has been set up.
            mSpRepo.setProcess(process);
        }

    }
}
