/*
 * Lets WorkManager create workers through a map from each worker class to a provider of its child
 * factory. createWorker finds the entry whose class name equals the requested name, gets a child
 * factory from that provider and asks it for the worker. A requested name with no entry returns
 * null.
 */
package fmy.latian.storysplit.v21.injection;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class FmyWorkerFactory extends WorkerFactory {
    private final Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>> workersFactories;

    @Inject
    public FmyWorkerFactory(Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>> workersFactories) {
        this.workersFactories = workersFactories;
    }

    /**
     * Scans the entries one by one, comparing each key's fully qualified class name with the
     * string, so the cost grows with the size of the map. It returns the provider of the first
     * match, and null when nothing matches or the map is empty.
     */
    public static Provider<ChildWorkerFactory> getWorkerFactoryProviderByKey(
            Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>> workersFactories,
            String key) {
        for (Map.Entry<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>> entry : workersFactories.entrySet()) {
            if (Objects.equals(key, entry.getKey().getName())) {
                return entry.getValue();
            }
        }
        return null;
    }

    @Nullable
    @Override
    public ListenableWorker createWorker(@NonNull Context appContext, @NonNull String workerClassName, @NonNull WorkerParameters workerParameters) {
        Provider<ChildWorkerFactory> factoryProvider = getWorkerFactoryProviderByKey(workersFactories, workerClassName);
        // Unregistered workers fall back to WorkManager's default factory
        if (factoryProvider == null) {
            return null;
        }
        ChildWorkerFactory factory = factoryProvider.get();
        return factory.create(appContext, workerParameters);
    }
}
