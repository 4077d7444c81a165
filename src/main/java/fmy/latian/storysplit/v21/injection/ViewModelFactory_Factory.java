/*
 * Dagger provider for ViewModelFactory: get asks the App provider for the current App and passes
 * it to newInstance, which calls the injected constructor.
 */
package fmy.latian.storysplit.v21.injection;

import dagger.internal.Factory;

import fmy.latian.storysplit.v21.App;

import javax.inject.Provider;

public final class ViewModelFactory_Factory implements Factory<ViewModelFactory> {
  private final Provider<App> mAppProvider;

  public ViewModelFactory_Factory(Provider<App> mAppProvider) {
    this.mAppProvider = mAppProvider;
  }

  @Override
  public ViewModelFactory get() {
    // Each call builds a new ViewModelFactory.
    return newInstance(mAppProvider.get());
  }

  public static ViewModelFactory_Factory create(Provider<App> mAppProvider) {
    return new ViewModelFactory_Factory(mAppProvider);
  }

  public static ViewModelFactory newInstance(App app) {
    return new ViewModelFactory(app);
  }
}
