/*
 * Builds and enqueues the WorkManager chain that splits a video and exposes two LiveData views of
 * its state. init checks the current process from mSpRepo and, when nothing is starting and the
 * result is empty, enqueues one of two chains under a single unique name with KEEP. The accurate
 * chain runs re-encode, split and clean steps; the quick chain runs split and clean. Because of
 * KEEP, a new enqueue is ignored while an unfinished chain of that name exists.
 * getInitialWorkerInfo follows the tagged work, and getTaskProgress turns the chain's worker
 * outputs into a Task.
 */
package fmy.latian.storysplit.v21.ui.process;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkContinuation;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import fmy.latian.storysplit.v21.App;
import fmy.latian.storysplit.v21.data.model.Configuration;
import fmy.latian.storysplit.v21.data.model.Task;
import fmy.latian.storysplit.v21.ui.base.BaseViewModel;
import fmy.latian.storysplit.v21.util.ConstantVariables;
import fmy.latian.storysplit.v21.util.WorkerUtil;
import fmy.latian.storysplit.v21.workers.CleanUnusedVideoWorker;
import fmy.latian.storysplit.v21.workers.ReecondingListenableWorker;
import fmy.latian.storysplit.v21.workers.SplitListenableWorker;

import java.util.List;

import javax.inject.Inject;

public class ProcessViewModel extends BaseViewModel {
    private App app;
    private WorkManager mWorkManager;
    /**
     * Replaced with a new LiveData on every call to getTaskProgress.
     */
    private LiveData<List<WorkInfo>> mSavedWorkInfo;
    /**
     * Created once in the constructor, so every call to getInitialWorkerInfo maps the same tagged
     * source.
     */
    private LiveData<List<WorkInfo>> mInitWorkInfos;

    @Inject
    public ProcessViewModel(App application) {
        super(application);
        app = application;
        mWorkManager = WorkManager.getInstance(application);
        mInitWorkInfos = mWorkManager.getWorkInfosByTagLiveData(ConstantVariables.SPLIT_WORKER_TAG);
    }

    @SuppressLint("EnqueueWork")
    private WorkContinuation buildWorkAccuracy() {
        OneTimeWorkRequest reencodingListenableWorker = new OneTimeWorkRequest.Builder(ReecondingListenableWorker.class)
                .addTag(ConstantVariables.SPLIT_WORKER_TAG)
                .build();

        // The re-encoding step runs first. Each later then() step starts only after the previous
        // step succeeds.
        WorkContinuation chain = mWorkManager
                .beginUniqueWork(ConstantVariables.SPLIT_WORK_NAME, ExistingWorkPolicy.KEEP, reencodingListenableWorker);

        OneTimeWorkRequest splitListenableWorker = new OneTimeWorkRequest.Builder(SplitListenableWorker.class)
                .addTag(ConstantVariables.SPLIT_WORKER_TAG)
                .build();

        chain = chain.then(splitListenableWorker);

        // Only the cleanup step also carries the general tag. Like every step, it keeps the split
        // tag so cancelling by tag still reaches it.
        OneTimeWorkRequest cleanUnusedVideoWorker = new OneTimeWorkRequest.Builder(CleanUnusedVideoWorker.class)
                .addTag(ConstantVariables.SPLIT_WORKER_TAG)
                .addTag(ConstantVariables.SPLIT_WORKER_GENERAL_TAG)
                .build();

        chain = chain.then(cleanUnusedVideoWorker);

        return chain;
    }

    @SuppressLint("EnqueueWork")
    private WorkContinuation buildWorkQuick(){
        OneTimeWorkRequest splitListenableWorker = new OneTimeWorkRequest.Builder(SplitListenableWorker.class)
                .addTag(ConstantVariables.SPLIT_WORKER_TAG)
                .build();

        WorkContinuation chain = mWorkManager
                .beginUniqueWork(ConstantVariables.SPLIT_WORK_NAME, ExistingWorkPolicy.KEEP, splitListenableWorker);

        OneTimeWorkRequest cleanUnusedVideoWorker = new OneTimeWorkRequest.Builder(CleanUnusedVideoWorker.class)
                .addTag(ConstantVariables.SPLIT_WORKER_TAG)
                .addTag(ConstantVariables.SPLIT_WORKER_GENERAL_TAG)
                .build();

        chain = chain.then(cleanUnusedVideoWorker);

        return chain;
    }

    /**
     * Emits the first unfinished tagged WorkInfo, else the first one, or null when the list is
     * empty.
     */
    public LiveData<WorkInfo> getInitialWorkerInfo() {
        // The list is scanned in the order WorkManager returns it. For example, [SUCCEEDED,
        // RUNNING] yields the RUNNING entry, [SUCCEEDED, CANCELLED] yields the SUCCEEDED one, and
        // [] yields null.
        return Transformations.map(mInitWorkInfos, workInfos -> {
            for (WorkInfo workInfo : workInfos)
                if (!workInfo.getState().isFinished()) return workInfo;
            if (workInfos.size()>0)
                return workInfos.get(0);
            else
                return null;
        });
    }

    public LiveData<Task> getTaskProgress() {
        mSavedWorkInfo = WorkManager.getInstance(app)
                .getWorkInfosForUniqueWorkLiveData(ConstantVariables.SPLIT_WORK_NAME) ;

        // Each WorkInfo is passed to WorkerUtil.getOutputWorker, and a later non-null output
        // replaces an earlier one. With [a→Task1, b→null, c→Task2] the result is Task2. A null
        // list, or no outputs at all, gives null, which the activity ignores.
        return Transformations.map(mSavedWorkInfo, input -> {

            Task output = null;
            if (input != null) {
                for (WorkInfo workInfo : input) {
                    Task tempOut = WorkerUtil.getOutputWorker(workInfo);
                    if (tempOut!=null)
                        output = tempOut;
                }
            }
            return output;
        });
    }

    public void init(){
        fmy.latian.storysplit.v21.data.model.Process process = mSpRepo.getCurrentProcess();
        // Returns early when a process is already starting or already has a result, so opening
        // this screen again does not build a new chain.
        if (process.isStarting() || !process.emptyResult())
            return;

        WorkContinuation chain = null;
        int configMethod = process.getConfiguration().getMethod();
        // Any method other than METHOD_MORE_ACCURATE falls through to the quick chain.
        if (configMethod == Configuration.METHOD_MORE_ACCURATE){
            chain = buildWorkAccuracy();
        } else {
            chain = buildWorkQuick();
        }

        // Building the continuation schedules nothing; work starts only when enqueue is called
        // here.
        chain.enqueue();
    }
}
