package app.common

import either.Either
import io.reactivex.Single
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxSingle

/**
 * Turns a suspend call into a Single for the Rx chains: an Either answer gives its success value,
 * or its failure as the error.
 */
object ResultObservables {

    fun <T : Any> observeOnMain(
        context: CoroutineContext = Dispatchers.Main,
        block: suspend () -> Either<Exception, T>,
    ): Single<T> = rxSingle(context) { block().valueOrThrow() }

    fun <T : Any> fromSuspend(context: CoroutineContext, block: suspend () -> Either<Exception, T>): Single<T> =
        observeOnMain(context, block)

    fun <T : Any> single(block: suspend () -> Either<Exception, T>): Single<T> =
        observeOnMain(EmptyCoroutineContext, block)

    /** For a call that answers with the value itself. */
    fun <T : Any> singleWith(context: CoroutineContext, block: suspend () -> T): Single<T> =
        rxSingle(context) { block() }

    private fun <T> Either<Exception, T>.valueOrThrow(): T = when (this) {
        is Either.Success -> success
        is Either.Failure -> throw failure
    }
}
