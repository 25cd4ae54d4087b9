/*
 * Builds TermsOfUseChecker instances for Dagger from three injected providers: preferences,
 * feature flags and flavor. get() asks each provider for a value on every call and passes them to
 * newInstance, so each call yields a new checker; create() and the constructor only store the
 * providers.
 */
package app.common;

import app.core.FeatureFlags;
import app.core.PreferencesManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CompositeFactory implements Factory<TermsOfUseChecker> {
  private final Provider<PreferencesManager> firstProvider;

  private final Provider<FeatureFlags> secondProvider;

  private final Provider<FlavorProvider> thirdProvider;

  public CompositeFactory(
      Provider<PreferencesManager> firstProvider,
      Provider<FeatureFlags> secondProvider,
      Provider<FlavorProvider> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  @Override
  public TermsOfUseChecker get() {
    // Providers are queried only here, on each get(), not when the factory is built, so nothing is
    // resolved until a checker is requested.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }

  public static CompositeFactory create(
      Provider<PreferencesManager> firstProvider,
      Provider<FeatureFlags> secondProvider,
      Provider<FlavorProvider> thirdProvider) {
    return new CompositeFactory(firstProvider, secondProvider, thirdProvider);
  }

  public static TermsOfUseChecker newInstance(
      PreferencesManager preferencesManager, FeatureFlags featureManager, FlavorProvider flavor) {
    return new TermsOfUseChecker(preferencesManager, featureManager, flavor);
  }
}
