/*
 * Builds a WidgetsLoader around an ApiService, which get obtains from the injected provider on
 * every call.
 */
package app.loaders;

import javax.inject.Provider;
import api2.ApiService;

import dagger.internal.Factory;

public final class ListPresenterFactory implements Factory<WidgetsLoader> {
   private final Provider<ApiService> provider;

   public ListPresenterFactory(Provider<ApiService> provider) {
      this.provider = provider;
   }

   @Override
   public WidgetsLoader get() {
      return newInstance(provider.get());
   }

   public static ListPresenterFactory create(Provider<ApiService> provider) {
      return new ListPresenterFactory(provider);
   }

   /**
    * get routes through here, so direct and injected construction build the loader the same way.
    */
   public static WidgetsLoader newInstance(ApiService networkService) {
      return new WidgetsLoader(networkService);
   }
}
