/*
 * Dagger factory for GeoDistanceCalculator. The factory object itself is one shared instance, but
 * each get() or createState() call constructs a new calculator.
 */
package app.geo;

public final class StateProvider implements dagger.internal.Factory {

    public static StateProvider getInstance() {
        return SingletonHolder.getInstance();
    }

    @Override
    public GeoDistanceCalculator get() {
        return createState();
    }

    public static GeoDistanceCalculator createState() {
        return new GeoDistanceCalculator();
    }

    // Lazily initialized holder of the shared instance.
    private static abstract class SingletonHolder {

        /**
         * The JVM runs this initializer once, when getInstance first touches SingletonHolder, so
         * all callers get the same StateProvider.
         */
        private static final StateProvider instance = new StateProvider();

        static StateProvider getInstance() {
            return instance;
        }
    }

}
