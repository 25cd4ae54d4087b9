/*
 * Adapts AppModule.provideAppPreferences to a no-argument get(); the static provide(module) does
 * the work, so a caller holding just the module can get AppPreferences without an instance.
 */
package app.di;

import app.di.Factory;
import dagger.internal.Preconditions;

import prefs.AppPreferences;

public final class ProvideAppPreferencesFactory implements Factory {
  private final AppModule module;

  public ProvideAppPreferencesFactory(AppModule module) {
    this.module = module;
  }

  public static ProvideAppPreferencesFactory create(AppModule module) {
    return new ProvideAppPreferencesFactory(module);
  }

  public static AppPreferences provide(AppModule module) {
    return (AppPreferences) Preconditions.d(module.provideAppPreferences());
  }

  @Override
  public AppPreferences get() {
    return provide(module);
  }
}
