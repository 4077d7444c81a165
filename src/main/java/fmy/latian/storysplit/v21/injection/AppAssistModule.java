/*
 * Dagger module whose only content is the included assisted-injection module; it adds no bindings
 * of its own.
 */
package fmy.latian.storysplit.v21.injection;

import dagger.Module;

@Module(
        includes = {AssistedInject_AppAssistModule.class}
)
public interface AppAssistModule {
}
