/*
 * Supplies app-wide singletons from the App instance: the WorkManager obtained for it, and the App
 * itself exposed as a Context.
 */
package fmy.latian.storysplit.v21.injection;

import android.content.Context;

import androidx.work.WorkManager;

import dagger.Module;
import dagger.Provides;

import fmy.latian.storysplit.v21.App;

import javax.inject.Singleton;

@Module
public class AppModule {

    @Singleton
    @Provides
    WorkManager provideWorkManager(App application) {
        return WorkManager.getInstance(application);
    }

    @Singleton
    @Provides
    Context provideContext(App application) {
        return application;
    }
}
