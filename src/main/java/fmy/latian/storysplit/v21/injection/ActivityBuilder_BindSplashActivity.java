/*
 * Declares a Dagger subcomponent that injects SplashActivity, with a factory that builds it from
 * the activity; the generated component maps SplashActivity to that factory.
 */
package fmy.latian.storysplit.v21.injection;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import fmy.latian.storysplit.v21.ui.splash.SplashActivity;

@Module(
    subcomponents = ActivityBuilder_BindSplashActivity.SplashActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindSplashActivity {
  /**
   * The private constructor keeps this holder module from being instantiated.
   */
  private ActivityBuilder_BindSplashActivity() {}

  @Subcomponent
  public interface SplashActivitySubcomponent extends AndroidInjector<SplashActivity> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<SplashActivity> {
    }
  }
}
