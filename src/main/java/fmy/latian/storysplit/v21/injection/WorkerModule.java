/*
 * Dagger module that declares no bindings, so it contributes nothing.
 */
package fmy.latian.storysplit.v21.injection;

import dagger.Module;

@Module
public abstract class WorkerModule {
}
