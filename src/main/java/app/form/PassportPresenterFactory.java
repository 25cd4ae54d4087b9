package app.form;

import android.content.Context;

import analytics.AnalyticsTracker;

import o6.b_2;

public final class PassportPresenterFactory implements b_2<FieldValidator> {
  private final S6.a_2<Context> contextProvider;

  /**
   * Supplies the AnalyticsTracker passed to FieldValidator as its second argument.
   */
  private final S6.a_2<AnalyticsTracker> interactorProvider;

  public PassportPresenterFactory(
      S6.a_2<Context> contextProvider,
      S6.a_2<AnalyticsTracker> interactorProvider) {
    this.contextProvider = contextProvider;
    this.interactorProvider = interactorProvider;
  }

  public static PassportPresenterFactory create(
      S6.a_2<Context> contextProvider,
      S6.a_2<AnalyticsTracker> interactorProvider) {
    return new PassportPresenterFactory(contextProvider, interactorProvider);
  }

  public static FieldValidator newPassportPresenter(Context context, AnalyticsTracker analyticsManager) {
    return new FieldValidator(context, analyticsManager);
  }

  /**
   * Each call resolves both providers and returns a new FieldValidator. The context comes first
   * and the tracker second.
   */
  @Override
  public FieldValidator get() {
    return newPassportPresenter(contextProvider.get(), interactorProvider.get());
  }
}
