/*
 * Cancellation tagged with its owner. fillInStackTrace installs an empty trace and returns this,
 * so construction skips the stack walk, and owner is transient.
 */
package app.flow.internal;

import java.util.concurrent.CancellationException;

public final class AbortFlowException extends CancellationException {

    public final transient Object owner;

    public AbortFlowException(Object owner) {
        super("Flow was aborted, no more elements needed");
        this.owner = owner;
    }

    @Override
    public Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
