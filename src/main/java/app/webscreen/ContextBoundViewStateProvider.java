package app.webscreen;

import android.content.Context;

public final class ContextBoundViewStateProvider implements o6.b_2 {
  private final S6.a_2 contextProvider;

  public ContextBoundViewStateProvider(S6.a_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public InfoItemFactory get() {
    // Builds a new InfoItemFactory on every call. A non-Context value from the provider throws
    // ClassCastException here.
    return createViewState((Context) contextProvider.get());
  }

  public static ContextBoundViewStateProvider create(S6.a_2 contextProvider) {
    return new ContextBoundViewStateProvider(contextProvider);
  }

  public static InfoItemFactory createViewState(Context context) {
    return new InfoItemFactory(context);
  }
}
