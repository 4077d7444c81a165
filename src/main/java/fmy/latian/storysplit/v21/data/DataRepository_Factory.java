/*
 * Builds a DataRepository for the injector: get asks the Context provider once per call and passes
 * the result to newInstance, which calls the injected constructor, so each get returns a new
 * repository.
 */
package fmy.latian.storysplit.v21.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataRepository_Factory implements Factory<DataRepository> {
  private final Provider<Context> contextProvider;

  public DataRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DataRepository get() {
    return newInstance(contextProvider.get());
  }

  public static DataRepository_Factory create(Provider<Context> contextProvider) {
    return new DataRepository_Factory(contextProvider);
  }

  public static DataRepository newInstance(Context context) {
    return new DataRepository(context);
  }
}
