/*
 * Dagger factory whose single shared instance returns a new ElapsedRealtimeClock on every get().
 */
package app.common;

import dagger.internal.Factory;

public final class ElapsedRealtimeClockFactory implements Factory<ElapsedRealtimeClock> {

  @Override
  public ElapsedRealtimeClock get() {
    return newClock();
  }

  public static ElapsedRealtimeClockFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ElapsedRealtimeClock newClock() {
    return new ElapsedRealtimeClock();
  }

  /**
   * Loaded on the first create() call, so INSTANCE is built lazily and once, under the JVM's
   * class-initialization lock.
   */
  private abstract static class InstanceHolder {
    private static final ElapsedRealtimeClockFactory INSTANCE = new ElapsedRealtimeClockFactory();
  }
}
