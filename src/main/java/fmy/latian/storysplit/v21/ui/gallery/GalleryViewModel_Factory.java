/*
 * Creates GalleryViewModel instances for injection: get pulls the App from its provider on each
 * call and passes it to newInstance, which calls the constructor, so each get returns a new view
 * model.
 */
package fmy.latian.storysplit.v21.ui.gallery;

import dagger.internal.Factory;

import fmy.latian.storysplit.v21.App;

import javax.inject.Provider;

public final class GalleryViewModel_Factory implements Factory<GalleryViewModel> {
  private final Provider<App> mAppProvider;

  public GalleryViewModel_Factory(Provider<App> mAppProvider) {
    this.mAppProvider = mAppProvider;
  }

  @Override
  public GalleryViewModel get() {
    return newInstance(mAppProvider.get());
  }

  public static GalleryViewModel_Factory create(Provider<App> mAppProvider) {
    return new GalleryViewModel_Factory(mAppProvider);
  }

  public static GalleryViewModel newInstance(App mApp) {
    return new GalleryViewModel(mApp);
  }
}
