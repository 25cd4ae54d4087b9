/*
 * Same shape as ProvideMainApiFactory but routes to AppModule.provideSecondaryApi, building a
 * SecondaryApi from an HttpClient and JsonParser taken from its two raw Providers when get() is
 * called.
 */
package app.di;

import api.SecondaryApi;

import app.di.Factory;
import dagger.internal.Preconditions;

import http.HttpClient;

import javax.inject.Provider;

import json.JsonParser;

public final class ProvideSecondaryApiFactory implements Factory {
  private final AppModule module;

  private final Provider httpClientProvider;

  private final Provider jsonParserProvider;

  public ProvideSecondaryApiFactory(AppModule module, Provider httpClientProvider, Provider jsonParserProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
    this.jsonParserProvider = jsonParserProvider;
  }

  public static ProvideSecondaryApiFactory create(AppModule module, Provider httpClientProvider, Provider jsonParserProvider) {
    return new ProvideSecondaryApiFactory(module, httpClientProvider, jsonParserProvider);
  }

  public static SecondaryApi provide(AppModule module, HttpClient httpClient, JsonParser jsonParser) {
    return (SecondaryApi) Preconditions.d(module.provideSecondaryApi(httpClient, jsonParser));
  }

  @Override
  public SecondaryApi get() {
    // The client provider is read before the parser because Java evaluates arguments left to
    // right; no result is stored, so each get() reaches the module again.
    return provide(module, (HttpClient) httpClientProvider.get(), (JsonParser) jsonParserProvider.get());
  }
}
