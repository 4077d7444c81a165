/*
 * Builds ConfigViewModel instances for dependency injection: get takes the App from the provider
 * on each call and passes it to a new view model, create wraps a provider, and newInstance
 * constructs a view model directly.
 */
package fmy.latian.storysplit.v21.ui.config;

import dagger.internal.Factory;

import fmy.latian.storysplit.v21.App;

import javax.inject.Provider;

public final class ConfigViewModel_Factory implements Factory<ConfigViewModel> {
  private final Provider<App> mAppProvider;

  public ConfigViewModel_Factory(Provider<App> mAppProvider) {
    this.mAppProvider = mAppProvider;
  }

  @Override
  public ConfigViewModel get() {
    return newInstance(mAppProvider.get());
  }

  public static ConfigViewModel_Factory create(Provider<App> mAppProvider) {
    return new ConfigViewModel_Factory(mAppProvider);
  }

  public static ConfigViewModel newInstance(App application) {
    return new ConfigViewModel(application);
  }
}
