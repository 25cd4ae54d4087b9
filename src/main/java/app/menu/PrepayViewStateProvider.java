/*
 * Stateless factory that returns a new ProfileIdHolder from every get or create call, while
 * getInstance always returns the one shared factory object.
 */
package app.menu;

public final class PrepayViewStateProvider implements dagger.internal.Factory {
    public static PrepayViewStateProvider getInstance() {
        return InstanceHolder.getInstance();
    }

    public static ProfileIdHolder create() {
        return new ProfileIdHolder();
    }

    @Override
    public ProfileIdHolder get() {
        return create();
    }

    /**
     * Holder-class idiom: INSTANCE is created on the first getInstance call, and JVM class
     * initialisation ensures it is created only once.
     */
    private static abstract class InstanceHolder {
        private static final PrepayViewStateProvider INSTANCE = new PrepayViewStateProvider();

        static PrepayViewStateProvider getInstance() {
            return INSTANCE;
        }
    }
}
