/*
 * Declares a Dagger subcomponent that injects ProcessActivity, with a factory that builds it from
 * the activity instance; the generated component maps ProcessActivity to that factory.
 */
package fmy.latian.storysplit.v21.injection;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import fmy.latian.storysplit.v21.ui.process.ProcessActivity;

@Module(
    subcomponents = ActivityBuilder_BindProcessActivity.ProcessActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindProcessActivity {
  /**
   * The private constructor keeps this holder module from being instantiated.
   */
  private ActivityBuilder_BindProcessActivity() {}

  @Subcomponent
  public interface ProcessActivitySubcomponent extends AndroidInjector<ProcessActivity> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<ProcessActivity> {
    }
  }
}
