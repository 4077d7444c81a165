/*
 * Splits the current process's video into its configured number of parts as foreground work and
 * reports the outcome through mFuture, which the observer callbacks complete. startWork marks the
 * shared process status as started, builds and runs one ffmpeg split command per partition index,
 * and each finished part's output path is turned into a Video and appended to the stored results.
 * A failure resets the status to STATUS_STOPPED and fails the work. Progress notices use the same
 * NOTIFICATION_ID as the reencoding worker.
 */
package fmy.latian.storysplit.v21.workers;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.work.ForegroundInfo;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.futures.SettableFuture;

import com.google.common.util.concurrent.ListenableFuture;

import fmy.latian.storysplit.v21.data.model.Process;
import fmy.latian.storysplit.v21.data.model.Task;
import fmy.latian.storysplit.v21.data.model.Video;
import fmy.latian.storysplit.v21.data.sharedPref.SharedPrefRepository;
import fmy.latian.storysplit.v21.util.CommonUtil;
import fmy.latian.storysplit.v21.util.ConstantVariables;
import fmy.latian.storysplit.v21.util.SplitterUtil;
import fmy.latian.storysplit.v21.util.WorkerUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class SplitListenableWorker extends ListenableWorker {

    private Context context;
    private SharedPrefRepository sharedPrefRepo;
    private CompositeDisposable compositeDisposable;
    private SettableFuture<Result> mFuture;
    private Process process;

    @SuppressLint("RestrictedApi")
    public SplitListenableWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
        SharedPreferences sharedPrefs = context.getSharedPreferences(ConstantVariables.SHARED_PREF_KEY, Context.MODE_PRIVATE);
        this.sharedPrefRepo = new SharedPrefRepository(sharedPrefs);
        this.mFuture = SettableFuture.create();
        this.compositeDisposable = new CompositeDisposable();
        // Every part's configuration and source video path come from this single read of the
        // current process.
        process = sharedPrefRepo.getCurrentProcess();
    }

    private void sendProgressNotification(int partIndex) {
        int partNumber = partIndex + 1;
        int total = process.getConfiguration().getPartitionCount();
        // Integer division truncates, so partIndex 0 of 3 parts gives 1*100/3 = 33, and partIndex
        // 2 of 4 gives 300/4 = 75; the clamp guards against a percent above 100.
        int percent = partNumber*100/total;
        if (percent > 100) {
            percent = 100;
        }
        Task task = new Task();
        task.setType(Task.TASK_TYPE_SPLITTING);
        task.setName("Splitting Video");
        task.setDescr("Splitting partition of video");
        task.setProgress(percent);
        task.setProgressDescr("Splitting video part "+partNumber+" of "+total);
        Notification notification = WorkerUtil.buildNotification(context, task);
        setForegroundAsync(new ForegroundInfo(ConstantVariables.NOTIFICATION_ID, notification));
        setProgressAsync(WorkerUtil.encodeDataTask(task));
    }

    @Override
    public void onStopped() {
        // Disposing stops any pending ffmpeg Singles, so their callbacks can no longer add results
        // or complete mFuture.
        compositeDisposable.dispose();
        WorkerUtil.cancelNotification(context);
    }

    @SuppressLint("RestrictedApi")
    @NonNull
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public ListenableFuture<Result> startWork() {
        // Setting STATUS_STARTED here is what makes the reencoding worker's STATUS_STOPPED check
        // fail while splitting runs.
        sharedPrefRepo.setCurrentProcessStatus(Process.STATUS_STARTED);
        // With a partition count of zero the range is empty, no ffmpeg command runs, and
        // onComplete succeeds at once.
        compositeDisposable.add(Observable.range(0, process.getConfiguration().getPartitionCount())
                .flatMapSingle(partIndex -> {
                    // Because of subscribeOn, range emits on the new thread, so this sleep blocks
                    // that thread rather than the caller of startWork.
                    WorkerUtil.sleep();
                    sendProgressNotification(partIndex);

                    // The resolution is looked up again for every part.
                    String resolution = SplitterUtil.getResolution(context, process.getConfiguration().getVideo().getAbsolutePath());
                    String[] ffmpegCommand = SplitterUtil.buildFfmpegCommand(process.getConfiguration(), partIndex, resolution);

                    // flatMapSingle may have several of these Singles active at once, so output
                    // paths reach onNext in emission order, which need not match partIndex.
                    return SplitterUtil.ffmpegExecuteSplitSingle(ffmpegCommand);
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .subscribeWith(new DisposableObserver<String>() {

                    @Override
                    public void onComplete() {
                        // Success leaves the status at STATUS_STARTED for a later step to reset.
                        mFuture.set(Result.success());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Resetting the status lets a later process start after a failed split.
                        sharedPrefRepo.setCurrentProcessStatus(Process.STATUS_STOPPED);
                        CommonUtil.logging("ERROR : " + throwable.getMessage());
                        mFuture.set(Result.failure());
                    }

                    @Override
                    public void onNext(String src) {
                        Video partition = SplitterUtil.uriToVideo(context, src);
                        sharedPrefRepo.addResult(partition);
                    }
                })
        );
        // The future is returned before any part finishes; the observer completes it later on an
        // io thread.
        return mFuture;
    }
}
