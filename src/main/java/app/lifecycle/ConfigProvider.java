/*
 * Dagger factory whose get() builds a new MainActivityTracker on every call, while the factory
 * itself is one shared instance created lazily through a holder class.
 */
package app.lifecycle;

import dagger.internal.Factory;

public final class ConfigProvider implements Factory {
  @Override
  public MainActivityTracker get() {
    return newInstance();
  }

  public static ConfigProvider create() {
    return InstanceHolder.INSTANCE;
  }

  public static MainActivityTracker newInstance() {
    return new MainActivityTracker();
  }

  private static final class InstanceHolder {
    static final ConfigProvider INSTANCE = new ConfigProvider();
  }
}
