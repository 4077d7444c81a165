/*
 * Root singleton-scoped Dagger component built from the Android injection, app, activity, assisted
 * and worker modules. Its builder takes the App instance as a bound value, and inject fills the
 * App's fields.
 */
package fmy.latian.storysplit.v21.injection;

import dagger.BindsInstance;
import dagger.Component;
import dagger.android.AndroidInjectionModule;

import fmy.latian.storysplit.v21.App;

import javax.inject.Singleton;

@Singleton
@Component(modules = {
        AndroidInjectionModule.class,
        AppModule.class,
        ActivityBuilder.class,
        AppAssistModule.class,
        WorkerModule.class
})
public interface AppComponent {
    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder application(App application);

        AppComponent build();
    }

    void inject(App app);
}
