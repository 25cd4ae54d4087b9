/*
 * Provider that runs init once, on the first get, and then returns that same value.
 */
package app.transform

class LazySupplier(init: () -> Any) : javax.inject.Provider<Any> {

    private val lazyValue = lazy(init)

    override fun get(): Any = lazyValue.value
}
