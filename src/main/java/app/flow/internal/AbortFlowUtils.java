package app.flow.internal;

// Rethrows the exception unless it was raised for the given owner.
public abstract class AbortFlowUtils {
    public static final void rethrowIfForeign(AbortFlowException exception, Object owner) {
        // The owners are compared by identity, so an equal owner that is a different object still
        // causes a rethrow.
        if (exception.owner != owner) throw exception;
    }
}
