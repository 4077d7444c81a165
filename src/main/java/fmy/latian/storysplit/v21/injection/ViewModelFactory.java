/*
 * Builds the screens' ViewModels for ViewModelProvider and hands each one the App object this
 * factory was constructed with. Dagger creates the factory through the injected constructor.
 * Activities such as ConfigActivity then pass it to ViewModelProvider, which calls create only
 * when it does not yet hold a ViewModel of the requested class.
 */
package fmy.latian.storysplit.v21.injection;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import fmy.latian.storysplit.v21.App;
import fmy.latian.storysplit.v21.ui.config.ConfigViewModel;
import fmy.latian.storysplit.v21.ui.finish.FinishViewModel;
import fmy.latian.storysplit.v21.ui.gallery.GalleryViewModel;
import fmy.latian.storysplit.v21.ui.process.ProcessViewModel;
import fmy.latian.storysplit.v21.ui.splash.SplashViewModel;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private final App app;

    @Inject
    public ViewModelFactory(App app) {
        this.app = app;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // The checks run in this order, and the first class that can be assigned to the requested
        // type is the one built; a class that matches none of them ends in the exception below.
        if (modelClass.isAssignableFrom(SplashViewModel.class)) {
            return (T) new SplashViewModel(app);
        }
        if (modelClass.isAssignableFrom(GalleryViewModel.class)) {
            return (T) new GalleryViewModel(app);
        }
        if (modelClass.isAssignableFrom(ConfigViewModel.class)) {
            return (T) new ConfigViewModel(app);
        }
        if (modelClass.isAssignableFrom(ProcessViewModel.class)) {
            return (T) new ProcessViewModel(app);
        }
        if (modelClass.isAssignableFrom(FinishViewModel.class)) {
            return (T) new FinishViewModel(app);
        }

        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
