/*
 * Builds a BonusesUseCase around an ApiService, which get obtains from the injected provider on
 * every call.
 */
package app.loaders;

import dagger.internal.Provider;
import api2.ApiService;

import dagger.internal.Factory;

public final class DetailsPresenterFactory implements Factory<BonusesUseCase> {
   private final Provider<ApiService> provider;

   public DetailsPresenterFactory(Provider<ApiService> provider) {
      this.provider = provider;
   }

   @Override
   public BonusesUseCase get() {
      return newInstance(provider.get());
   }

   public static DetailsPresenterFactory create(Provider<ApiService> provider) {
      return new DetailsPresenterFactory(provider);
   }

   /**
    * The static path builds the use case from an already obtained ApiService without a factory
    * instance; get delegates here, so both paths construct it the same way.
    */
   public static BonusesUseCase newInstance(ApiService networkService) {
      return new BonusesUseCase(networkService);
   }
}
