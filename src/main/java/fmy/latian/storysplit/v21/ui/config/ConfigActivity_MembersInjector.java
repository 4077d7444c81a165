/*
 * Dagger members injector for ConfigActivity: injectMembers takes a ViewModelFactory from the
 * provider and writes it into the activity's factory field.
 */
package fmy.latian.storysplit.v21.ui.config;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import fmy.latian.storysplit.v21.injection.ViewModelFactory;

import javax.inject.Provider;

public final class ConfigActivity_MembersInjector implements MembersInjector<ConfigActivity> {
  private final Provider<ViewModelFactory> factoryProvider;

  public ConfigActivity_MembersInjector(Provider<ViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<ConfigActivity> create(
      Provider<ViewModelFactory> factoryProvider) {
    return new ConfigActivity_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(ConfigActivity instance) {
    injectFactory(instance, factoryProvider.get());
  }

  @InjectedFieldSignature("fmy.latian.storysplit.v21.ui.config.ConfigActivity.factory")
  public static void injectFactory(ConfigActivity instance, ViewModelFactory factory) {
    // The field is written directly, which works only because factory is package-private and this
    // class sits in the same package.
    instance.factory = factory;
  }
}
