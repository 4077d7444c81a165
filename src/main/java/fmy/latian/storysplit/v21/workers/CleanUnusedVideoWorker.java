package fmy.latian.storysplit.v21.workers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.RxWorker;
import androidx.work.WorkerParameters;

import fmy.latian.storysplit.v21.data.model.Configuration;
import fmy.latian.storysplit.v21.data.model.Process;
import fmy.latian.storysplit.v21.data.model.Task;
import fmy.latian.storysplit.v21.data.sharedPref.SharedPrefRepository;
import fmy.latian.storysplit.v21.util.ConstantVariables;
import fmy.latian.storysplit.v21.util.SplitterUtil;
import fmy.latian.storysplit.v21.util.WorkerUtil;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.io.File;

/**
 * Deletes the current process's temporary output file, asks the media scanner to scan that file,
 * then resets the shared process status to STATUS_STOPPED.
 */
public class CleanUnusedVideoWorker extends RxWorker {

    private Context ctx;
    private SharedPrefRepository sharedPrefRepo;

    @SuppressLint("RestrictedApi")
    public CleanUnusedVideoWorker(Context ctx, @NonNull WorkerParameters workerParams) {
        super(ctx, workerParams);
        this.ctx = ctx;
        SharedPreferences sharedPrefs = ctx.getSharedPreferences(ConstantVariables.SHARED_PREF_KEY, Context.MODE_PRIVATE);
        this.sharedPrefRepo = new SharedPrefRepository(sharedPrefs);
    }

    private void showNotifFinishedCleaning() {
        Task task = new Task();
        task.setComplete(true);
        task.setType(Task.TASK_TYPE_FINISHING);
        task.setName("Finishing Video");
        task.setDescr("Finishing video");
        task.setProgress(100);
        task.setComplete(true);
        task.setProgressDescr("Splitting video done");
        WorkerUtil.makeStatusNotification(ctx, task);
        setProgress(WorkerUtil.encodeDataTask(task));
    }

    private void showNotifStartCleaning() {
        Task task = new Task();
        task.setType(Task.TASK_TYPE_FINISHING);
        task.setName("Finishing Video");
        task.setDescr("Finishing video");
        task.setProgress(100);
        task.setComplete(true);
        task.setProgressDescr("Finishing splitting video");
        WorkerUtil.makeStatusNotification(ctx, task);
        setProgress(WorkerUtil.encodeDataTask(task));
    }

    @NonNull
    @Override
    public Single<Result> createWork() {
        // The start notification is shown before the Completable is built; the action then waits
        // one second on the background thread, not on the main thread that calls createWork. An
        // interrupt is only printed and the work still goes on.
        showNotifStartCleaning();

        // The configuration is read once here, when createWork runs, not when the action later
        // executes.
        Configuration config = sharedPrefRepo.getCurrentProcess().getConfiguration();
        return Completable.fromAction(() -> {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            String filePath = SplitterUtil.getDestTempFile(config.getVideo().getFilename());
            // With no temp path nothing is deleted or scanned, yet the status is still reset and
            // the finished notice shown.
            if (filePath != null) {
                File file = new File(filePath);
                if (file.exists()){
                    // The delete result is ignored, so a file that fails to delete still ends in
                    // success.
                    file.delete();
                }
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                // The scan targets the deleted file's path, so the media library drops its entry.
                intent.setData(Uri.fromFile(file));
                ctx.sendBroadcast(intent);
            }
        }).toSingleDefault(true)
                .doOnSuccess(res -> {
                    // Only the success path resets the status; if the action throws, the Single
                    // errors and the status stays as it was.
                    sharedPrefRepo.setCurrentProcessStatus(Process.STATUS_STOPPED);
                    showNotifFinishedCleaning();
                })
                .map(res -> Result.success());
    }
}
