/*
 * Declares a Dagger subcomponent that injects GalleryActivity, with a factory that builds it from
 * the activity instance; the generated component maps GalleryActivity to that factory.
 */
package fmy.latian.storysplit.v21.injection;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import fmy.latian.storysplit.v21.ui.gallery.GalleryActivity;

@Module(
    subcomponents = ActivityBuilder_BindGalleryActivity.GalleryActivitySubcomponent.class
)
public abstract class ActivityBuilder_BindGalleryActivity {
  /**
   * The private constructor keeps this holder module from being instantiated.
   */
  private ActivityBuilder_BindGalleryActivity() {}

  @Subcomponent
  public interface GalleryActivitySubcomponent extends AndroidInjector<GalleryActivity> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<GalleryActivity> {
    }
  }
}
