package app.common

import io.reactivex.rxjava3.functions.Function

/**
 * Lets a (T) -> T lambda be passed where a Function<T, T> is required.
 */
class FunctionAdapter<T : Any>(private val function: (T) -> T) : Function<T, T> {
    override fun apply(value: T): T = function(value)
}
