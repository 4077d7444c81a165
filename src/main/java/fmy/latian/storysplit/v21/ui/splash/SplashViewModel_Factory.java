/*
 * Creates SplashViewModel instances. get takes an App from the provider and passes it to
 * newInstance, so each call builds a new view model. create only wraps the provider.
 */
package fmy.latian.storysplit.v21.ui.splash;

import dagger.internal.Factory;

import fmy.latian.storysplit.v21.App;

import javax.inject.Provider;

public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  private final Provider<App> mAppProvider;

  public SplashViewModel_Factory(Provider<App> mAppProvider) {
    this.mAppProvider = mAppProvider;
  }

  public static SplashViewModel_Factory create(Provider<App> mAppProvider) {
    return new SplashViewModel_Factory(mAppProvider);
  }

  public static SplashViewModel newInstance(App mApp) {
    return new SplashViewModel(mApp);
  }

  @Override
  public SplashViewModel get() {
    return newInstance(mAppProvider.get());
  }
}
