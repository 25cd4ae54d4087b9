/*
 * Dagger factory that builds a GooglePayHelper around a coroutine dispatcher provider.
 */
package app.common;

import dagger.internal.Factory;
import javax.inject.Provider;
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2;

public final class GooglePayHelperFactory implements Factory<GooglePayHelper> {

  private final Provider<CoroutineDispatcherProvider2> provider;

  public GooglePayHelperFactory(Provider<CoroutineDispatcherProvider2> provider) {
    this.provider = provider;
  }

  @Override
  public GooglePayHelper get() {
    // The dispatcher provider is fetched on every get(), and each call returns a fresh helper;
    // create() makes a new factory rather than reusing one.
    return newInstance(provider.get());
  }

  public static GooglePayHelperFactory create(Provider<CoroutineDispatcherProvider2> provider) {
    return new GooglePayHelperFactory(provider);
  }

  public static GooglePayHelper newInstance(CoroutineDispatcherProvider2 provider) {
    return new GooglePayHelper(provider);
  }
}
