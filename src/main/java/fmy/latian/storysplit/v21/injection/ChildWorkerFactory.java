/*
 * Contract for creating one kind of worker from the app context and the work parameters.
 */
package fmy.latian.storysplit.v21.injection;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

public interface ChildWorkerFactory {
    ListenableWorker create(Context appContext, WorkerParameters params);
}
