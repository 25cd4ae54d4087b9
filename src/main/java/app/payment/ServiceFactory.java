/*
 * Dagger factory that returns a new MapAndPhotosRelay on every get() call. The factory itself is
 * one shared instance, held in a nested holder class that the JVM initializes on first use.
 */
package app.payment;

import dagger.internal.Factory;

public final class ServiceFactory implements Factory<MapAndPhotosRelay> {

    public static ServiceFactory getInstance() {
        return InstanceHolder.getInstance();
    }

    public static MapAndPhotosRelay create() {
        return new MapAndPhotosRelay();
    }

    @Override
    public final MapAndPhotosRelay get() {
        return create();
    }

    private static abstract class InstanceHolder {

        private static final ServiceFactory instance = new ServiceFactory();

        static ServiceFactory getInstance() {
            return instance;
        }
    }
}
