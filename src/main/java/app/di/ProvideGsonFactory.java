/*
 * Supplies Gson from the network module; the component caches it and passes the provider to the
 * Retrofit factory.
 */
package app.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideGsonFactory implements Factory<Gson> {
  private final NetworkModule networkModule;

  public ProvideGsonFactory(NetworkModule networkModule) {
    this.networkModule = networkModule;
  }

  public static Factory<Gson> create(NetworkModule networkModule) {
    return new ProvideGsonFactory(networkModule);
  }

  /**
   * A null Gson from the module throws NullPointerException rather than reaching Retrofit.
   */
  @Override
  public Gson get() {
    return Preconditions.checkNotNull(networkModule.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
