/*
 * Fills GalleryActivity's factory field from a Provider: injectMembers asks the provider for a
 * ViewModelFactory on each call and hands it to injectFactory, which assigns the field.
 */
package fmy.latian.storysplit.v21.ui.gallery;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import fmy.latian.storysplit.v21.injection.ViewModelFactory;

import javax.inject.Provider;

public final class GalleryActivity_MembersInjector implements MembersInjector<GalleryActivity> {
  private final Provider<ViewModelFactory> factoryProvider;

  public GalleryActivity_MembersInjector(Provider<ViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<GalleryActivity> create(
      Provider<ViewModelFactory> factoryProvider) {
    return new GalleryActivity_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(GalleryActivity instance) {
    injectFactory(instance, factoryProvider.get());
  }

  @InjectedFieldSignature("fmy.latian.storysplit.v21.ui.gallery.GalleryActivity.factory")
  public static void injectFactory(GalleryActivity instance, ViewModelFactory factory) {
    // This direct assignment from the same package requires that field not to be private.
    instance.factory = factory;
  }
}
