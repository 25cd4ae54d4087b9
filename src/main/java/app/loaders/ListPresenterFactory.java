package app.loaders;

import S6.a_2;
import api2.ApiService;

import o6.b_2;

/**
 * Every get() queries the provider and builds a fresh WidgetsLoader; nothing is cached.
 */
public final class ListPresenterFactory implements b_2<WidgetsLoader> {
   private final a_2<ApiService> provider;

   public ListPresenterFactory(a_2<ApiService> provider) {
      this.provider = provider;
   }

   @Override
   public WidgetsLoader get() {
      return newInstance(provider.get());
   }

   public static ListPresenterFactory create(a_2<ApiService> provider) {
      return new ListPresenterFactory(provider);
   }

   /**
    * Builds directly, without going through a provider.
    */
   public static WidgetsLoader newInstance(ApiService networkService) {
      return new WidgetsLoader(networkService);
   }
}
