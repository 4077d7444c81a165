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
import fmy.latian.storysplit.v21.data.sharedPref.SharedPrefRepository;
import fmy.latian.storysplit.v21.util.ConstantVariables;
import fmy.latian.storysplit.v21.util.SplitterUtil;
import fmy.latian.storysplit.v21.util.TimeUtil;
import fmy.latian.storysplit.v21.util.WorkerUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs the ffmpeg reencoding as foreground work and reports its outcome through mFuture, which
 * the observer callbacks complete, or startWork at once when another process is running.
 */
public class ReecondingListenableWorker extends ListenableWorker {

    private Context context;
    private SharedPrefRepository sharedPrefRepo;
    private CompositeDisposable compositeDisposable;
    private SettableFuture<Result> mFuture;
    private Process process;

    @SuppressLint("RestrictedApi")
    public ReecondingListenableWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
        SharedPreferences sharedPrefs = context.getSharedPreferences(ConstantVariables.SHARED_PREF_KEY, Context.MODE_PRIVATE);
        this.sharedPrefRepo = new SharedPrefRepository(sharedPrefs);
        this.mFuture = SettableFuture.create();
        this.compositeDisposable = new CompositeDisposable();
        // The process is read once at construction; the status check in startWork uses this value
        // and does not re-read it.
        process = sharedPrefRepo.getCurrentProcess();
    }

    /**
     * A time of zero or below gives 0 without calling TimeUtil.
     */
    private static int convertReencodingProgressToPercent(int time, long totalDuration){
        if (time > 0) {
            return TimeUtil.compareTwoTimesInPercent(time, totalDuration);
        }
        return 0;
    }

    private void sendProgressNotification(int progress) {
        int percent = convertReencodingProgressToPercent(progress, process.getConfiguration().getTotalDuration());
        Task task = new Task();
        task.setType(Task.TASK_TYPE_REENCODING);
        task.setName("Reencoding Video");
        task.setDescr("Reencoding video");
        task.setProgress(percent);
        task.setProgressDescr("Reencoding video ...");
        Notification notification = WorkerUtil.buildNotification(context, task);
        // NOTIFICATION_ID is also used by SplitListenableWorker, so both workers update the same
        // foreground notification.
        setForegroundAsync(new ForegroundInfo(ConstantVariables.NOTIFICATION_ID, notification));
        setProgressAsync(WorkerUtil.encodeDataTask(task));
    }

    private void sendSuccessNotification() {
        Task task = new Task();
        task.setComplete(true);
        task.setType(Task.TASK_TYPE_REENCODING);
        task.setName("Reencoding Video");
        task.setDescr("Reencoding video");
        task.setProgress(100);
        task.setProgressDescr("Reencoding video 100% succesfully");
        Notification notification = WorkerUtil.buildNotification(context, task);
        setForegroundAsync(new ForegroundInfo(ConstantVariables.NOTIFICATION_ID, notification));
        setProgressAsync(WorkerUtil.encodeDataTask(task));
    }

    @Override
    public void onStopped() {
        // Disposing cancels the ffmpeg subscription; this runs both when WorkManager stops the
        // worker and after a successful completion.
        compositeDisposable.dispose();
        WorkerUtil.cancelNotification(context);
    }

    @SuppressLint("RestrictedApi")
    @NonNull
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public ListenableFuture<Result> startWork() {
        // Only start reencoding when no other process is running
        if (process.getStatus() == Process.STATUS_STOPPED) {
            // The process is marked busy before ffmpeg starts; on success it stays STATUS_STARTED
            // here, and CleanUnusedVideoWorker is the worker that sets it back to STATUS_STOPPED.
            sharedPrefRepo.setCurrentProcessStatus(Process.STATUS_STARTED);

            String[] ffmpegCmd = SplitterUtil.buildFfmpegReencodingCommand(process.getConfiguration());
            Observable<Integer> observable = SplitterUtil.ffmpegExecuteReencodingObservable(ffmpegCmd);
            // doOnSubscribe waits on the computation thread, not on the main thread that calls
            // startWork, then posts a 0% notification before ffmpeg reports any progress.
            compositeDisposable.add(observable
                    .doOnSubscribe(disposable -> {
                        WorkerUtil.sleep();
                        sendProgressNotification(0);
                    })
                    .subscribeOn(Schedulers.computation())
                    .observeOn(Schedulers.io())
                    .subscribeWith(new DisposableObserver<Integer>() {
                        @Override
                        public void onComplete() {
                            //tell user that this task is done
                            sendSuccessNotification();

                            //build end notification
                            Task task = new Task();
                            task.setComplete(true);
                            task.setType(Task.TASK_TYPE_REENCODING);
                            task.setName("Reencoding Video");
                            task.setDescr("Reencoding video");
                            task.setProgress(100);
                            task.setProgressDescr("Reencoding video 100% succesfully");
                            Notification notification = WorkerUtil.buildNotification(context, task);
                            // The final foreground notice uses id 1, not the NOTIFICATION_ID used
                            // for progress updates.
                            setForegroundAsync(new ForegroundInfo(1, notification));

                            // The completed task is returned as output data, so observers of the
                            // work can read the end state.
                            mFuture.set(Result.success(WorkerUtil.encodeDataTask(task)));
                            onStopped();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // An error frees the process status so a later run can pass the status
                            // check, and the work ends as failure with no retry.
                            sharedPrefRepo.setCurrentProcessStatus(Process.STATUS_STOPPED);
                            mFuture.set(Result.failure());
                        }

                        @Override
                        public void onNext(Integer progress) {
                            sendProgressNotification(progress);
                        }
                    })
            );
        } else {
            // Another process is running: the work ends as failure instead of waiting forever.
            mFuture.set(Result.failure());
        }
        return mFuture;
    }
}
