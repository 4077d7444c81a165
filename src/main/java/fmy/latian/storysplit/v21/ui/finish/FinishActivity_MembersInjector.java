/*
 * Writes the injected ViewModelFactory into FinishActivity: injectMembers takes a factory from the
 * provider and hands it to injectFactory, which sets the activity's package-private
 * viewModelFactory field directly. The field must be filled this way before
 * FinishActivity.onCreate asks ViewModelProvider for its view model.
 */
package fmy.latian.storysplit.v21.ui.finish;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import fmy.latian.storysplit.v21.injection.ViewModelFactory;

import javax.inject.Provider;

public final class FinishActivity_MembersInjector implements MembersInjector<FinishActivity> {
  private final Provider<ViewModelFactory> factoryProvider;

  public FinishActivity_MembersInjector(Provider<ViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<FinishActivity> create(
      Provider<ViewModelFactory> factoryProvider) {
    return new FinishActivity_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(FinishActivity instance) {
    injectFactory(instance, factoryProvider.get());
  }

  @InjectedFieldSignature("fmy.latian.storysplit.v21.ui.finish.FinishActivity.factory")
  public static void injectFactory(FinishActivity instance, ViewModelFactory factory) {
    instance.viewModelFactory = factory;
  }
}
