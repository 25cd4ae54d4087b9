/*
 * Dagger factory that builds an InfoItemFactory from a Context, either through get() with the
 * injected provider or directly through the static createViewState.
 */
package app.webscreen;

import javax.inject.Provider;
import dagger.internal.Factory;
import android.content.Context;

public final class ContextBoundViewStateProvider implements Factory {
  private final Provider<Context> contextProvider;

  public ContextBoundViewStateProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public InfoItemFactory get() {
    // The provider is asked for a Context on each call, so each get() yields a new
    // InfoItemFactory.
    return createViewState(contextProvider.get());
  }

  public static ContextBoundViewStateProvider create(Provider<Context> contextProvider) {
    return new ContextBoundViewStateProvider(contextProvider);
  }

  public static InfoItemFactory createViewState(Context context) {
    return new InfoItemFactory(context);
  }
}
