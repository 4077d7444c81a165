/*
 * Builds the app's Dagger component once, in onCreate, passing this Application to the builder and
 * injecting activityDispatchingAndroidInjector. androidInjector then hands that injector to
 * AndroidInjection, so injecting into activities works only after onCreate has run.
 */
package fmy.latian.storysplit.v21;

import android.app.Application;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import fmy.latian.storysplit.v21.injection.DaggerAppComponent;

import javax.inject.Inject;

/**
 * The application: builds the Dagger graph with itself and serves the activities' injector to
 * AndroidInjection.
 */
public class App extends Application implements HasAndroidInjector {

    @Inject
    DispatchingAndroidInjector<Object> activityDispatchingAndroidInjector;

    @Override
    public void onCreate() {
        super.onCreate();
        DaggerAppComponent.builder().application(this).build().inject(this);
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return activityDispatchingAndroidInjector;
    }
}
