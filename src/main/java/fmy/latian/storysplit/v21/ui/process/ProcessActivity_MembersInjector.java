/*
 * Fills ProcessActivity's view-model factory field. injectMembers takes one ViewModelFactory from
 * the provider on each call and writes it into the package-visible field through injectFactory.
 * create only wraps a provider, and injectFactory can also be called directly with an existing
 * factory.
 */
package fmy.latian.storysplit.v21.ui.process;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import fmy.latian.storysplit.v21.injection.ViewModelFactory;

import javax.inject.Provider;

public final class ProcessActivity_MembersInjector implements MembersInjector<ProcessActivity> {
  private final Provider<ViewModelFactory> factoryProvider;

  public ProcessActivity_MembersInjector(Provider<ViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<ProcessActivity> create(
      Provider<ViewModelFactory> factoryProvider) {
    return new ProcessActivity_MembersInjector(factoryProvider);
  }

  @InjectedFieldSignature("fmy.latian.storysplit.v21.ui.process.ProcessActivity.factory")
  public static void injectFactory(ProcessActivity instance, ViewModelFactory factory) {
    instance.viewModelFactory = factory;
  }

  @Override
  public void injectMembers(ProcessActivity instance) {
    injectFactory(instance, factoryProvider.get());
  }
}
