/*
 * Creates ProcessViewModel instances. get takes an App from the provider and passes it to
 * newInstance, so each call builds a new view model. create only wraps the provider.
 */
package fmy.latian.storysplit.v21.ui.process;

import dagger.internal.Factory;

import fmy.latian.storysplit.v21.App;

import javax.inject.Provider;

public final class ProcessViewModel_Factory implements Factory<ProcessViewModel> {
  private final Provider<App> mAppProvider;

  public ProcessViewModel_Factory(Provider<App> mAppProvider) {
    this.mAppProvider = mAppProvider;
  }

  public static ProcessViewModel_Factory create(Provider<App> mAppProvider) {
    return new ProcessViewModel_Factory(mAppProvider);
  }

  public static ProcessViewModel newInstance(App mApp) {
    return new ProcessViewModel(mApp);
  }

  @Override
  public ProcessViewModel get() {
    return newInstance(mAppProvider.get());
  }
}
