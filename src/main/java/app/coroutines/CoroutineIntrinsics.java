/*
 * Static entry points for coroutine primitives. Every method passes its arguments unchanged to
 * IntrinsicsJvm and returns that result, except getSuspended, which goes through IntrinsicsBase to
 * return CoroutineSingletons.COROUTINE_SUSPENDED. The class holds no state, so its methods can be
 * called in any order.
 */
package app.coroutines;

import app.functions.OnSnapItemListener;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Abstract, so it cannot be instantiated; all its members are static.
 */
public abstract class CoroutineIntrinsics extends IntrinsicsBase {
    public static Object getSuspended() {
        return IntrinsicsBase.getSuspended();
    }

    public static Continuation createCoroutine(final Function1 $this$createCoroutine, final Continuation completion) {
        return IntrinsicsJvm.createCoroutine($this$createCoroutine, completion);
    }

    public static Continuation createCoroutineWithReceiver(final Function2 $this$createCoroutineWithReceiver, final Object receiver, final Continuation completion) {
        return IntrinsicsJvm.createCoroutineWithReceiver($this$createCoroutineWithReceiver, receiver, completion);
    }

    public static Continuation intercepted(final Continuation $this$intercepted) {
        return IntrinsicsJvm.intercepted($this$intercepted);
    }

    public static Object startCoroutineUninterceptedOrReturnWithReceiver(
            final OnSnapItemListener $this$startCoroutineUninterceptedOrReturn, final Object receiver, final Object result,
            final Continuation completion) {
        return IntrinsicsJvm.startCoroutineUninterceptedOrReturnWithReceiver($this$startCoroutineUninterceptedOrReturn, receiver, result, completion);
    }

    /**
     * The receiver is a separate argument, so one Function2 can be started with different
     * receivers.
     */
    public static Object startCoroutineUninterceptedOrReturn(final Function2 $this$startCoroutineUninterceptedOrReturn, final Object receiver, final Continuation completion) {
        return IntrinsicsJvm.startCoroutineUninterceptedOrReturn($this$startCoroutineUninterceptedOrReturn, receiver, completion);
    }
}
