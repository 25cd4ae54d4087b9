/*
 * Adapts AppModule.provideMainApi to a no-argument get(). It holds the module and two raw
 * Providers, and each get() pulls an HttpClient and a JsonParser from them at that moment before
 * calling the static provide.
 */
package app.di;

import api.MainApi;

import app.di.Factory;
import dagger.internal.Preconditions;

import http.HttpClient;

import javax.inject.Provider;

import json.JsonParser;

public final class ProvideMainApiFactory implements Factory {
  private final AppModule module;

  private final Provider httpClientProvider;

  private final Provider jsonParserProvider;

  public ProvideMainApiFactory(AppModule module, Provider httpClientProvider, Provider jsonParserProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
    this.jsonParserProvider = jsonParserProvider;
  }

  public static ProvideMainApiFactory create(AppModule module, Provider httpClientProvider, Provider jsonParserProvider) {
    return new ProvideMainApiFactory(module, httpClientProvider, jsonParserProvider);
  }

  public static MainApi provide(AppModule module, HttpClient httpClient, JsonParser jsonParser) {
    return (MainApi) Preconditions.d(module.provideMainApi(httpClient, jsonParser));
  }

  @Override
  public MainApi get() {
    // Nothing is cached here; every get() calls both providers and the module again, and a
    // provider yielding the wrong type fails with ClassCastException at these casts.
    return provide(module, (HttpClient) httpClientProvider.get(), (JsonParser) jsonParserProvider.get());
  }
}
