/*
 * Abstract base that combines the main-dispatcher contract with delayed-resume support for the
 * dispatchers that extend it.
 */
package app.dispatch

import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher

@OptIn(InternalCoroutinesApi::class)
abstract class DispatcherBase : MainCoroutineDispatcher(), Delay
