/*
 * Attaches one throwable to another as suppressed through a Method found by reflection on
 * Throwable, so the call does nothing where that lookup failed; getRandom is an overridable hook.
 */
package errors

import java.lang.reflect.Method

open class ExceptionSuppressor {

    open fun getRandom(): kotlin.random.c_2 {
        return kotlin.random.b_2()
    }

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // The safe call skips invoke when the lookup returned null; cause is the receiver and
        // exception the single argument.
        SuppressionMethods.addSuppressedMethod?.invoke(cause, exception)
    }
}

// Looked up reflectively; null where the runtime has no such method.
private object SuppressionMethods {
    @JvmField
    val addSuppressedMethod: Method? = Throwable::class.java.methods.firstOrNull {
        method -> method.name == "addSuppressed" && method.parameterTypes.singleOrNull() == Throwable::class.java
    }

    @JvmField
    val getSuppressedMethod: Method? = Throwable::class.java.methods.firstOrNull { it.name == "getSuppressed" }
}
