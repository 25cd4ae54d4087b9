/*
 * Dagger factory returning a new PlayServicesChecker per get(); create() always hands back the
 * same factory, built on first use through InstanceHolder.
 */
package app.common;

import dagger.internal.Factory;

public final class PlayServicesCheckerFactory implements Factory<PlayServicesChecker> {

  @Override
  public PlayServicesChecker get() {
    return newPlayServicesChecker();
  }

  public static PlayServicesCheckerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PlayServicesChecker newPlayServicesChecker() {
    return new PlayServicesChecker();
  }

  private abstract static class InstanceHolder {
    private static final PlayServicesCheckerFactory INSTANCE = new PlayServicesCheckerFactory();
  }
}
