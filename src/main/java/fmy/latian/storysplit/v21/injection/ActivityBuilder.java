/*
 * Empty Dagger module listed in the application component; as shown, it declares no bindings.
 */
package fmy.latian.storysplit.v21.injection;

import dagger.Module;

@Module
public abstract class ActivityBuilder {
}
