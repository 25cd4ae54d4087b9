/*
 * Factories for Disposable: a shared empty instance, a no-op runnable wrapper, and wrappers around
 * a v6.a_2 action or a Runnable.
 */
package app.disposables;

public abstract class Disposables {
    public static Disposable empty() {
        return w6.d_2.INSTANCE;
    }

    public static Disposable noOp() {
        return fromRunnable(x6.a_2.b);
    }

    public static Disposable fromAction(v6.a_2 action) {
        x6.b_2.e(action, "run is null");
        return new ActionDisposable(action);
    }

    public static Disposable fromRunnable(Runnable runnable) {
        x6.b_2.e(runnable, "run is null");
        return new RunnableDisposable(runnable);
    }
}
