/*
 * Declares a Dagger subcomponent that injects ConfigActivity, with a factory that builds it from
 * the activity; the generated component maps ConfigActivity to that factory.
 */
package fmy.latian.storysplit.v21.injection;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import fmy.latian.storysplit.v21.ui.config.ConfigActivity;

@Module(
    subcomponents = ActivityBuilder_BindConfigActivity.ConfigActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindConfigActivity {
  /**
   * The private constructor keeps this holder module from being instantiated.
   */
  private ActivityBuilder_BindConfigActivity() {}

  @Subcomponent
  public interface ConfigActivitySubcomponent extends AndroidInjector<ConfigActivity> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<ConfigActivity> {
    }
  }
}
