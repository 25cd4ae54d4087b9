/*
 * Supplies BuildVersionChecks for Dagger: the factory is one lazily held instance, while each
 * get() or newVersionChecks() call constructs a new checker.
 */
package app.common;

import dagger.internal.Factory;

public final class VersionChecksFactory implements Factory<BuildVersionChecks> {

  @Override
  public BuildVersionChecks get() {
    return newVersionChecks();
  }

  public static VersionChecksFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BuildVersionChecks newVersionChecks() {
    return new BuildVersionChecks();
  }

  private abstract static class InstanceHolder {
    private static final VersionChecksFactory INSTANCE = new VersionChecksFactory();
  }
}
