/*
 * Dagger factory that produces a WorkManager by handing the App from its provider to the module's
 * method on each get. It keeps no cached instance of its own, so any scoping must come from
 * whatever wraps it.
 */
package fmy.latian.storysplit.v21.injection;

import androidx.work.WorkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fmy.latian.storysplit.v21.App;

import javax.inject.Provider;

public final class AppModule_ProvidesWorkManagerFactory implements
    Factory<WorkManager> {
  private final AppModule module;

  private final Provider<App> contextProvider;

  public AppModule_ProvidesWorkManagerFactory(AppModule module, Provider<App> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public WorkManager get() {
    return providesWorkManager(module, contextProvider.get());
  }

  public static AppModule_ProvidesWorkManagerFactory create(AppModule module,
      Provider<App> contextProvider) {
    return new AppModule_ProvidesWorkManagerFactory(module, contextProvider);
  }

  public static WorkManager providesWorkManager(AppModule instance, App context) {
    // A null result from the module method fails here with this message, so a null WorkManager is
    // never injected.
    return Preconditions.checkNotNull(instance.provideWorkManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
