package app.loaders;

import S6.a_2;
import api2.ApiService;

import o6.b_2;

/**
 * Every get() queries the provider and builds a fresh BonusesUseCase; nothing is cached.
 */
public final class DetailsPresenterFactory implements b_2<BonusesUseCase> {
   private final a_2<ApiService> provider;

   public DetailsPresenterFactory(a_2<ApiService> provider) {
      this.provider = provider;
   }

   @Override
   public BonusesUseCase get() {
      return newInstance(provider.get());
   }

   public static DetailsPresenterFactory create(a_2<ApiService> provider) {
      return new DetailsPresenterFactory(provider);
   }

   /**
    * Builds directly, without going through a provider.
    */
   public static BonusesUseCase newInstance(ApiService networkService) {
      return new BonusesUseCase(networkService);
   }
}
