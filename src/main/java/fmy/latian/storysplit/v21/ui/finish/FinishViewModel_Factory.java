/*
 * Supplies FinishViewModel instances for dependency injection: get takes the App from the provider
 * on each call, create wraps a provider, and newInstance builds a view model directly.
 */
package fmy.latian.storysplit.v21.ui.finish;

import dagger.internal.Factory;

import fmy.latian.storysplit.v21.App;

import javax.inject.Provider;

public final class FinishViewModel_Factory implements Factory<FinishViewModel> {
  private final Provider<App> mAppProvider;

  public FinishViewModel_Factory(Provider<App> mAppProvider) {
    this.mAppProvider = mAppProvider;
  }

  @Override
  public FinishViewModel get() {
    return newInstance(mAppProvider.get());
  }

  public static FinishViewModel_Factory create(Provider<App> mAppProvider) {
    return new FinishViewModel_Factory(mAppProvider);
  }

  public static FinishViewModel newInstance(App application) {
    return new FinishViewModel(application);
  }
}
