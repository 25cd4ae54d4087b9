package app.common

import reactive.MapFunction

/**
 * Lets a (T) -> T lambda be passed where MapFunction<T> is required.
 */
class FunctionAdapter<T>(private val function: (T) -> T) : MapFunction<T> {
    override fun apply(value: T): T = function(value)
}
