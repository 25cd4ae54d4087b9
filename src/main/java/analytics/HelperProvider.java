/*
 * A javax.inject Provider whose get call builds a new UserPropertyReporter every time, while the
 * provider itself is one shared instance.
 */
package analytics;

import javax.inject.Provider;

public final class HelperProvider implements Provider {

    public static HelperProvider getInstance() {
        return InstanceHolder.getInstance();
    }

    public static UserPropertyReporter createHelper() {
        return new UserPropertyReporter();
    }

    @Override
    public UserPropertyReporter get() {
        return createHelper();
    }

    /**
     * The holder class is initialized only when getInstance first reads it, so the shared provider
     * is created lazily.
     */
    private static abstract class InstanceHolder {
        private static final HelperProvider instance = new HelperProvider();

        static HelperProvider getInstance() {
            return InstanceHolder.instance;
        }
    }
}
