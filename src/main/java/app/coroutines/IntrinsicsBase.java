/*
 * Supplies getSuspended, which returns CoroutineSingletons.COROUTINE_SUSPENDED.
 */
package app.coroutines;

class IntrinsicsBase extends IntrinsicsJvm {
    public IntrinsicsBase() {}

    public static Object getSuspended() {
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
