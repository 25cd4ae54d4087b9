/*
 * Declares one reporting call and a static helper that applies a default-argument mask before
 * delegating to that call.
 */
package app.core;

public interface ErrorReporter {
    void sendErrorToFirebase(
            Throwable error,
            boolean throwError
    );

    abstract class ErrorReporterDefaults {
        public static void sendErrorToFirebase(
                ErrorReporter instance,
                Throwable error,
                boolean throwError,
                int defaults,
                Object function
        ) {
            if (function == null) {
                // Bit 2 marks throwError as defaulted, which forces it to true: defaults 2 with
                // false sends true, and defaults 0 keeps the caller's value.
                if ((defaults & 2) != 0) {
                    throwError = true;
                }

                instance.sendErrorToFirebase(error, throwError);
            } else {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendErrorToFirebase");
            }
        }
    }
}
