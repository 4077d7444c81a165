/*
 * Implements the application component. The builder checks that an App was supplied, the
 * constructor wires the providers, and inject(App) gives the App a dispatching injector. That
 * injector holds a map from each of five activity classes to a provider of its subcomponent
 * factory. The factory creates a subcomponent for the activity, and the subcomponent's inject sets
 * a ViewModelFactory taken from one double-checked provider, so all five activities share the same
 * ViewModelFactory instance. initialize must run before the map is built, because the map reads
 * the provider fields it sets.
 */
package fmy.latian.storysplit.v21.injection;

import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import fmy.latian.storysplit.v21.App;
import fmy.latian.storysplit.v21.App_MembersInjector;
import fmy.latian.storysplit.v21.ui.config.ConfigActivity;
import fmy.latian.storysplit.v21.ui.config.ConfigActivity_MembersInjector;
import fmy.latian.storysplit.v21.ui.finish.FinishActivity;
import fmy.latian.storysplit.v21.ui.finish.FinishActivity_MembersInjector;
import fmy.latian.storysplit.v21.ui.gallery.GalleryActivity;
import fmy.latian.storysplit.v21.ui.gallery.GalleryActivity_MembersInjector;
import fmy.latian.storysplit.v21.ui.process.ProcessActivity;
import fmy.latian.storysplit.v21.ui.process.ProcessActivity_MembersInjector;
import fmy.latian.storysplit.v21.ui.splash.SplashActivity;
import fmy.latian.storysplit.v21.ui.splash.SplashActivity_MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Wraps the App passed to the builder and returns that same instance on every get.
   */
  private Provider<App> applicationProvider;

  /**
   * Wrapped in DoubleCheck, so the first get builds the ViewModelFactory and later calls reuse it.
   */
  private Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * Each activity's factory provider returns a new, stateless factory object on every get; none of
   * them is cached.
   */
  private Provider<ActivityBuilder_BindSplashActivity.SplashActivitySubcomponent.Factory> splashActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindGalleryActivity.GalleryActivitySubcomponent.Factory> galleryActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindConfigActivity.ConfigActivitySubcomponent.Factory> configActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindProcessActivity.ProcessActivitySubcomponent.Factory> processActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindFinishActivity.FinishActivitySubcomponent.Factory> finishActivitySubcomponentFactoryProvider;

  /**
   * Private, so a component is created only through the builder, which has already checked that
   * the App is non-null.
   */
  private DaggerAppComponent(App applicationParam) {
    initialize(applicationParam);

  }

  public static AppComponent.Builder builder() {
    return new DaggerAppComponent.Builder();
  }

  /**
   * Builds a new dispatching injector on each call from the class-keyed activity factory map and
   * an empty string-keyed map, so the activity class alone decides which injector handles an
   * instance.
   */
  private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
    return DispatchingAndroidInjector_Factory.newInstance(
      getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
      ImmutableMap.of());
  }

  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
      ) {
    // The raw Provider casts are needed because Java generics are invariant: a Provider of a
    // specific subcomponent factory is not a Provider<AndroidInjector.Factory<?>>. The map holds
    // five entries, one for each activity.
    return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>of(SplashActivity.class, (Provider) splashActivitySubcomponentFactoryProvider, GalleryActivity.class, (Provider) galleryActivitySubcomponentFactoryProvider, ConfigActivity.class, (Provider) configActivitySubcomponentFactoryProvider, ProcessActivity.class, (Provider) processActivitySubcomponentFactoryProvider, FinishActivity.class, (Provider) finishActivitySubcomponentFactoryProvider);
  }

  @SuppressWarnings("unchecked")
  private void initialize(final App applicationParam) {
    this.splashActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindSplashActivity.SplashActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindSplashActivity.SplashActivitySubcomponent.Factory get() {
        return new SplashActivitySubcomponentFactory();
      }
    };;
    this.galleryActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindGalleryActivity.GalleryActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindGalleryActivity.GalleryActivitySubcomponent.Factory get() {
        return new GalleryActivitySubcomponentFactory();
      }
    };;
    this.configActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindConfigActivity.ConfigActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindConfigActivity.ConfigActivitySubcomponent.Factory get() {
        return new ConfigActivitySubcomponentFactory();
      }
    };;
    this.processActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindProcessActivity.ProcessActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindProcessActivity.ProcessActivitySubcomponent.Factory get() {
        return new ProcessActivitySubcomponentFactory();
      }
    };;
    this.finishActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindFinishActivity.FinishActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindFinishActivity.FinishActivitySubcomponent.Factory get() {
        return new FinishActivitySubcomponentFactory();
      }
    };;
    this.applicationProvider = InstanceFactory.create(applicationParam);
    this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create(applicationProvider));
  }

  @CanIgnoreReturnValue
  private App injectApp(App instance) {
    App_MembersInjector.injectActivityDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
    return instance;
  }

  @Override
  public void inject(App app) {
    injectApp(app);
  }

  /**
   * Collects the one required input; application must be called before build.
   */
  private static final class Builder implements AppComponent.Builder {
    private App application;

    @Override
    public AppComponent build() {
      // Fails with an error naming App when application was never called, so build can never
      // produce a component without the app.
      Preconditions.checkBuilderRequirement(application, App.class);
      return new DaggerAppComponent(application);
    }

    @Override
    public DaggerAppComponent.Builder application(App application) {
      // Rejects null at once, and returns this so the calls can be chained before build.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }
  }

  /**
   * Each activity factory checks that the activity is non-null, then returns a new subcomponent
   * for it; the five factories differ only by activity type.
   */
  private final class SplashActivitySubcomponentFactory implements ActivityBuilder_BindSplashActivity.SplashActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindSplashActivity.SplashActivitySubcomponent create(SplashActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new SplashActivitySubcomponentImpl(arg0);
    }
  }

  private final class GalleryActivitySubcomponentFactory implements ActivityBuilder_BindGalleryActivity.GalleryActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindGalleryActivity.GalleryActivitySubcomponent create(
        GalleryActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new GalleryActivitySubcomponentImpl(arg0);
    }
  }

  private final class ConfigActivitySubcomponentFactory implements ActivityBuilder_BindConfigActivity.ConfigActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindConfigActivity.ConfigActivitySubcomponent create(
        ConfigActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new ConfigActivitySubcomponentImpl(arg0);
    }
  }

  private final class ProcessActivitySubcomponentFactory implements ActivityBuilder_BindProcessActivity.ProcessActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindProcessActivity.ProcessActivitySubcomponent create(
        ProcessActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new ProcessActivitySubcomponentImpl(arg0);
    }
  }

  private final class FinishActivitySubcomponentFactory implements ActivityBuilder_BindFinishActivity.FinishActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindFinishActivity.FinishActivitySubcomponent create(
        FinishActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new FinishActivitySubcomponentImpl(arg0);
    }
  }

  private final class SplashActivitySubcomponentImpl implements ActivityBuilder_BindSplashActivity.SplashActivitySubcomponent {
    /**
     * The activity argument is not stored; the subcomponent holds no state, and injection reads
     * the outer component's shared providers.
     */
    private SplashActivitySubcomponentImpl(SplashActivity arg0) {

    }

    @Override
    public void inject(SplashActivity arg0) {
      injectSplashActivity(arg0);
    }

    @CanIgnoreReturnValue
    private SplashActivity injectSplashActivity(SplashActivity instance) {
      // Sets the activity's factory field from the outer component's scoped provider, so this
      // activity and the other four get the same ViewModelFactory.
      SplashActivity_MembersInjector.injectFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Same shape as the splash subcomponent; it injects the factory field of GalleryActivity.
   */
  private final class GalleryActivitySubcomponentImpl implements ActivityBuilder_BindGalleryActivity.GalleryActivitySubcomponent {
    private GalleryActivitySubcomponentImpl(GalleryActivity arg0) {

    }

    @Override
    public void inject(GalleryActivity arg0) {
      injectGalleryActivity(arg0);
    }

    @CanIgnoreReturnValue
    private GalleryActivity injectGalleryActivity(GalleryActivity instance) {
      GalleryActivity_MembersInjector.injectFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Same shape as the splash subcomponent; it injects the factory field of ConfigActivity.
   */
  private final class ConfigActivitySubcomponentImpl implements ActivityBuilder_BindConfigActivity.ConfigActivitySubcomponent {
    private ConfigActivitySubcomponentImpl(ConfigActivity arg0) {

    }

    @Override
    public void inject(ConfigActivity arg0) {
      injectConfigActivity(arg0);
    }

    @CanIgnoreReturnValue
    private ConfigActivity injectConfigActivity(ConfigActivity instance) {
      ConfigActivity_MembersInjector.injectFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Same shape as the splash subcomponent; it injects the factory field of ProcessActivity.
   */
  private final class ProcessActivitySubcomponentImpl implements ActivityBuilder_BindProcessActivity.ProcessActivitySubcomponent {
    private ProcessActivitySubcomponentImpl(ProcessActivity arg0) {

    }

    @Override
    public void inject(ProcessActivity arg0) {
      injectProcessActivity(arg0);
    }

    @CanIgnoreReturnValue
    private ProcessActivity injectProcessActivity(ProcessActivity instance) {
      ProcessActivity_MembersInjector.injectFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Same shape as the splash subcomponent; it injects the factory field of FinishActivity.
   */
  private final class FinishActivitySubcomponentImpl implements ActivityBuilder_BindFinishActivity.FinishActivitySubcomponent {
    private FinishActivitySubcomponentImpl(FinishActivity arg0) {

    }

    @Override
    public void inject(FinishActivity arg0) {
      injectFinishActivity(arg0);
    }

    @CanIgnoreReturnValue
    private FinishActivity injectFinishActivity(FinishActivity instance) {
      FinishActivity_MembersInjector.injectFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }
}
