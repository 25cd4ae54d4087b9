/*
 * Stateless factory that returns a new LongValueHolder from every get or create call, while
 * getInstance always returns the one shared factory object.
 */
package app.menu;

public final class PrepayPresenterProvider implements dagger.internal.Factory {
    public static PrepayPresenterProvider getInstance() {
        return InstanceHolder.getInstance();
    }

    public static LongValueHolder create() {
        return new LongValueHolder();
    }

    @Override
    public LongValueHolder get() {
        return create();
    }

    /**
     * Holder-class idiom: INSTANCE is built the first time getInstance touches this class, and JVM
     * class initialisation guarantees a single instance without locking.
     */
    private static abstract class InstanceHolder {
        private static final PrepayPresenterProvider INSTANCE = new PrepayPresenterProvider();

        static PrepayPresenterProvider getInstance() {
            return INSTANCE;
        }
    }
}
