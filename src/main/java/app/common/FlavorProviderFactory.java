/*
 * Dagger factory, itself a lazily created singleton held in InstanceHolder, that builds a new
 * FlavorProvider on every get() call.
 */
package app.common;

import dagger.internal.Factory;

public final class FlavorProviderFactory implements Factory<FlavorProvider> {

  @Override
  public FlavorProvider get() {
    return newFlavorProvider();
  }

  public static FlavorProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FlavorProvider newFlavorProvider() {
    return new FlavorProvider();
  }

  private abstract static class InstanceHolder {
    private static final FlavorProviderFactory INSTANCE = new FlavorProviderFactory();
  }
}
