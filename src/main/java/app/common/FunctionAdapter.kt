package app.common

import io.reactivex.rxjava3.functions.Function as MapFunction

/**
 * Lets a (T) -> T lambda be passed where MapFunction<T> is required.
 */
class FunctionAdapter<T : Any>(private val function: (T) -> T) : MapFunction<T, T> {
    override fun apply(value: T): T = function(value)
}
