/*
 * Dagger factory that builds a FieldValidator from a Context and an AnalyticsTracker, each taken
 * from its own provider; create wraps the two providers, and get resolves both and passes them to
 * the static builder.
 */
package app.form;

import android.content.Context;

import analytics.AnalyticsTracker;

import dagger.internal.Factory;

public final class PassportPresenterFactory implements Factory<FieldValidator> {
  private final dagger.internal.Provider<Context> contextProvider;

  /**
   * Supplies the AnalyticsTracker that becomes FieldValidator's second constructor argument.
   */
  private final dagger.internal.Provider<AnalyticsTracker> interactorProvider;

  public PassportPresenterFactory(
      dagger.internal.Provider<Context> contextProvider,
      dagger.internal.Provider<AnalyticsTracker> interactorProvider) {
    this.contextProvider = contextProvider;
    this.interactorProvider = interactorProvider;
  }

  public static PassportPresenterFactory create(
      dagger.internal.Provider<Context> contextProvider,
      dagger.internal.Provider<AnalyticsTracker> interactorProvider) {
    return new PassportPresenterFactory(contextProvider, interactorProvider);
  }

  public static FieldValidator newPassportPresenter(Context context, AnalyticsTracker analyticsManager) {
    return new FieldValidator(context, analyticsManager);
  }

  @Override
  public FieldValidator get() {
    // Both providers are resolved on every call, so each get builds a new FieldValidator.
    return newPassportPresenter(contextProvider.get(), interactorProvider.get());
  }
}
