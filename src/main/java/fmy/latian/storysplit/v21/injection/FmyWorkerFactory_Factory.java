/*
 * Dagger factory that builds a new FmyWorkerFactory on each get, passing in the worker map its
 * provider returns at that moment. newInstance lets callers build one directly from a map.
 */
package fmy.latian.storysplit.v21.injection;

import androidx.work.ListenableWorker;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class FmyWorkerFactory_Factory implements
    Factory<FmyWorkerFactory> {
  /**
   * Holds the provider rather than the map, so the map is resolved only when get runs.
   */
  private final Provider<Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>>> workersFactoriesProvider;

  public FmyWorkerFactory_Factory(
      Provider<Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>>> workersFactoriesProvider) {
    this.workersFactoriesProvider = workersFactoriesProvider;
  }

  @Override
  public FmyWorkerFactory get() {
    return newInstance(workersFactoriesProvider.get());
  }

  public static FmyWorkerFactory_Factory create(
      Provider<Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>>> workersFactoriesProvider) {
    return new FmyWorkerFactory_Factory(workersFactoriesProvider);
  }

  public static FmyWorkerFactory newInstance(
      Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>> workersFactories) {
    return new FmyWorkerFactory(workersFactories);
  }
}
