package app.loaders;

import S6.a_2;
import api2.ApiService;

import o6.b_2;

/**
 * Every get() queries the provider and builds a fresh BannerUseCase; nothing is cached.
 */
public final class ScreenPresenterFactory implements b_2<BannerUseCase> {
   private final a_2<ApiService> provider;

   public ScreenPresenterFactory(a_2<ApiService> provider) {
      this.provider = provider;
   }

   @Override
   public BannerUseCase get() {
      return newInstance(provider.get());
   }

   public static ScreenPresenterFactory create(a_2<ApiService> provider) {
      return new ScreenPresenterFactory(provider);
   }

   /**
    * Builds directly, without going through a provider.
    */
   public static BannerUseCase newInstance(ApiService networkService) {
      return new BannerUseCase(networkService);
   }
}
