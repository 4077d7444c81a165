/*
 * Declares a Dagger subcomponent that injects FinishActivity, with a factory that builds it from
 * the activity; the generated component maps FinishActivity to that factory.
 */
package fmy.latian.storysplit.v21.injection;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import fmy.latian.storysplit.v21.ui.finish.FinishActivity;

@Module(
    subcomponents = ActivityBuilder_BindFinishActivity.FinishActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindFinishActivity {
  /**
   * The private constructor keeps this holder module from being instantiated.
   */
  private ActivityBuilder_BindFinishActivity() {}

  @Subcomponent
  public interface FinishActivitySubcomponent extends AndroidInjector<FinishActivity> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<FinishActivity> {
    }
  }
}
