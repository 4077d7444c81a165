/*
 * Empty Dagger module with a private constructor; it contributes no bindings and cannot be
 * instantiated.
 */
package fmy.latian.storysplit.v21.injection;

import dagger.Module;

@Module
public abstract class AssistedInject_AppAssistModule {
  private AssistedInject_AppAssistModule() {
  }
}
