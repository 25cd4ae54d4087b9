/*
 * Builds a BannerUseCase around an ApiService, which get obtains from the injected provider on
 * every call.
 */
package app.loaders;

import javax.inject.Provider;
import api2.ApiService;

import dagger.internal.Factory;

public final class ScreenPresenterFactory implements Factory<BannerUseCase> {
   private final Provider<ApiService> provider;

   public ScreenPresenterFactory(Provider<ApiService> provider) {
      this.provider = provider;
   }

   @Override
   public BannerUseCase get() {
      return newInstance(provider.get());
   }

   public static ScreenPresenterFactory create(Provider<ApiService> provider) {
      return new ScreenPresenterFactory(provider);
   }

   /**
    * get routes through here, so direct and injected construction build the use case the same way.
    */
   public static BannerUseCase newInstance(ApiService networkService) {
      return new BannerUseCase(networkService);
   }
}
