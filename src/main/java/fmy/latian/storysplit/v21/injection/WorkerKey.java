/*
 * Dagger map key for provider methods that keys each entry by a ListenableWorker subclass; runtime
 * retention keeps it readable by reflection.
 */
package fmy.latian.storysplit.v21.injection;

import androidx.work.ListenableWorker;

import dagger.MapKey;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@MapKey
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface WorkerKey {
    Class<? extends ListenableWorker> value();
}
