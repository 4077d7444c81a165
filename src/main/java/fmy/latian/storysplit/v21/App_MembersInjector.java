/*
 * Fills the injected field of an App instance. Each injectMembers call takes a value from the
 * stored provider and assigns it to activityDispatchingAndroidInjector through the static helper,
 * which can also be called on its own with a value already in hand.
 */
package fmy.latian.storysplit.v21;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class App_MembersInjector implements MembersInjector<App> {
  private final Provider<DispatchingAndroidInjector<Object>> activityDispatchingAndroidInjectorProvider;

  public App_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> activityDispatchingAndroidInjectorProvider) {
    this.activityDispatchingAndroidInjectorProvider = activityDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<App> create(
      Provider<DispatchingAndroidInjector<Object>> activityDispatchingAndroidInjectorProvider) {
    return new App_MembersInjector(activityDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(App instance) {
    // The provider is asked on every call, so the value set depends on how its binding is scoped.
    injectActivityDispatchingAndroidInjector(instance, activityDispatchingAndroidInjectorProvider.get());
  }

  @InjectedFieldSignature("fmy.latian.storysplit.v21.App.activityDispatchingAndroidInjector")
  public static void injectActivityDispatchingAndroidInjector(App instance,
      DispatchingAndroidInjector<Object> activityDispatchingAndroidInjector) {
    // Assigns the field directly, so the field must be visible to this package rather than
    // private.
    instance.activityDispatchingAndroidInjector = activityDispatchingAndroidInjector;
  }
}
