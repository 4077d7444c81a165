package fmy.latian.storysplit.v21.ui.splash;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import fmy.latian.storysplit.v21.injection.ViewModelFactory;

import javax.inject.Provider;

/**
 * Sets SplashActivity.viewModelFactory, which onCreate needs before it can build the ViewModel.
 */
public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<ViewModelFactory> factoryProvider;

  public SplashActivity_MembersInjector(Provider<ViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<ViewModelFactory> factoryProvider) {
    return new SplashActivity_MembersInjector(factoryProvider);
  }

  @InjectedFieldSignature("fmy.latian.storysplit.v21.ui.splash.SplashActivity.factory")
  public static void injectFactory(SplashActivity instance, ViewModelFactory factory) {
    instance.viewModelFactory = factory;
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // A factory is fetched from the provider on each injection.
    injectFactory(instance, factoryProvider.get());
  }
}
