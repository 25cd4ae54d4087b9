/*
 * Dagger factory for CrashlyticsLogger, which needs no dependencies: one shared factory lives in a
 * holder class that is initialized on the first getInstance call, while every get builds a new
 * logger.
 */
package app.core;

import dagger.internal.Factory;

public final class ConfigFactory
        implements Factory<CrashlyticsLogger> {

    public static ConfigFactory getInstance() {
        return ConfigFactory.SingletonHolder.get();
    }

    public static CrashlyticsLogger newInstance() {
        return new CrashlyticsLogger();
    }

    @Override
    public CrashlyticsLogger get() {
        return newInstance();
    }

    private static abstract class SingletonHolder {
        private static final ConfigFactory reference = new ConfigFactory();

        static ConfigFactory get() {
            return reference;
        }
    }
}
