/*
 * Chains, recovers and combines Either results, in plain and suspend forms. Success-side steps
 * such as map, mapSuspend and sequenceFlatMapSuspend are built on flatMap or flatMapSuspend, which
 * run their function only on a Success and rebuild a Failure so that only its type parameter
 * changes. Failure-side steps look at the Failure and either keep it or turn it into a Success.
 * zipWithSuspend joins two results, and zipAsyncSuspend produces both of them concurrently before
 * joining them. The extension functions at the end forward to the top-level suspend functions.
 */
package either

import app.common.Series2
import app.common.pair
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

private fun <L, A1, A2> compose(first: (L) -> A1, second: (A1) -> A2): (L) -> A2 = {
    second.invoke(first.invoke(it))
}


/**
 * Runs function only on a Failure; the lambda returns null, so recoverNullableSuspend keeps the
 * original Failure.
 */
suspend fun<L,R> onFailureSuspend(result: Either<L, R>, function: suspend (L) -> Unit): Either<L, R> =
    recoverNullableSuspend(result) {
        function.invoke(it)
        null
    }

// Runs fn once, whether the result is a success or a failure, and keeps the result.
suspend fun<L,R> recoverSuspend(result: Either<L, R>, fn: suspend () -> Unit): Either<L, R> {
    // On a Success the inner step returns a Success, so the outer failure handler is skipped; this
    // keeps fn from running twice.
    return onFailureSuspend(flatMapSuspend(result) {
        fn.invoke()
        Either.Success(it)
    }) {
        fn.invoke()
    }
}


fun <L, R, T> Either<L, R>.map(fn: (R) -> T): Either<L, T> {
    // this::success wraps fn's output, so Success(2) with fn = { it * 3 } gives Success(6); a
    // Failure passes through unchanged.
    return flatMap(compose(fn, this::success))
}

// Runs fn on the success value and keeps the original value.
suspend fun <L,R,T> mapSuspend(mapValue: Either<L,R>, fn : suspend (R) -> T) : Either<L, R> {
    // fn's return value is discarded, and a Failure never reaches fn.
    return flatMapSuspend(mapValue) {
        fn(it)
        Either.Success(it)
    }
}


fun <L, R, T> Either<L, R>.flatMap(fn: (R) -> Either<L, T>): Either<L, T> = when (this) {
    is Either.Success -> fn.invoke(success)
    is Either.Failure -> Either.Failure(failure)
}

suspend fun <L,R,T> flatMapSuspend(
    mapValue: Either<L, R>,
    function: suspend (R) -> Either<L, T>
): Either<L, T> {
    return when (mapValue) {
        is Either.Success -> function.invoke(mapValue.success)
        is Either.Failure -> Either.Failure(mapValue.failure)
    }
}


suspend fun<L,R> recoverNullableSuspend(result: Either<L, R>, function: suspend (L) -> R?) : Either<L, R> {
    return when (result) {
        is Either.Success -> {
            Either.Success(result.success)
        }
        is Either.Failure -> {
            // A null result means no recovery, so the same Failure instance is returned; any other
            // value becomes the new Success.
            val o = function.invoke(result.failure)
            if (o != null) {
                Either.Success(o)
            } else {
                result
            }
        }
    }
}

fun <L, R> Either<L, R>.recoverNullable(fnErrorToSuccess: (L) -> R?): Either<L, R> {
    return when (this) {
        is Either.Success -> Either.Success(success)
        is Either.Failure -> {
            // Same rule as recoverNullableSuspend: Failure(e) with a lambda that returns null
            // stays Failure(e).
            val o = fnErrorToSuccess.invoke(failure)
            if (o != null) {
                Either.Success(o)
            } else {
                this
            }
        }
    }
}


suspend fun <L,R> foldFailureSuspend(result: Either<L, R>, function: suspend (L) -> Either<L, R>) : Either<L, R> {
    return when (result) {
        is Either.Failure -> function.invoke(result.failure)
        else -> result
    }
}

/**
 * The return type is always Success; unlike recoverNullable, a null from fnErrorToSuccess is
 * wrapped instead of keeping the Failure.
 */
fun <L, R> Either<L, R>.recoverToSuccess(fnErrorToSuccess: (L) -> R): Either.Success<L, R> {
    return when (this) {
        is Either.Success -> Either.Success(success)
        is Either.Failure -> Either.Success(fnErrorToSuccess.invoke(failure))
    }
}


suspend fun <L,R,T> sequenceFlatMapSuspend(r:Either<L,R>,fn:suspend (R) -> T) : Either<L, T> {
    // Acts as a suspend map: fn's output is wrapped by r::success.
    return flatMapSuspend(r, andThenSuspend<R, T, Either<L, T>>(fn, r::success))
}

suspend fun<L,A,B,C> zipWithSuspend(
    f: Series2<Either<L, A>, Either<L, B>>,
    function: suspend (Series2<A, B>) -> Either<Series2<L?, L?>, C>
): Either<Series2<L?, L?>, C> {

    val v1 = f.t1
    val v2 = f.t2


    // function runs only when both sides succeed. For Failure(a) and Success(b) the result is
    // Failure(Series2(a, null)), with null marking the side that succeeded.
    return if (v1 is Either.Success && v2 is Either.Success) {
        function.invoke(Series2(v1.success, v2.success))
    } else {
        val c1 = if (v1 is Either.Failure) v1.failure else null
        val c2 = if (v2 is Either.Failure) v2.failure else null

        Either.Failure(Series2(c1,c2))
    }
}


suspend fun<L,A,B,C> zipAsyncSuspend(
    firstBlock: suspend (CoroutineScope) -> Either<L, A>,
    secondBlock: suspend (CoroutineScope) -> Either<L, B>,
    function: suspend (Series2<A, B>) -> Either<Series2<L?, L?>, C>
) : Either<Series2<L?, L?>, C> {
    return coroutineScope {
        // Both blocks start before either is awaited, so they run concurrently. If one throws,
        // coroutineScope cancels the other and rethrows.
        val first = async(block = firstBlock)
        val second = async(block = secondBlock)

        zipWithSuspend(pair(first.await(), second.await()), function)
    }
}

private suspend fun <A, B, C> andThenSuspend(
    first: suspend (A) -> B,
    then: suspend (B) -> C
): suspend (A) -> C = {
    then.invoke(first.invoke(it))
}

// The same steps in the extension form the callers use.

@JvmName("onFailureSuspendOf")
suspend fun <L, R> Either<L, R>.onFailureSuspend(function: suspend (L) -> Unit): Either<L, R> =
    onFailureSuspend(this, function)

@JvmName("mapSuspendOf")
suspend fun <L, R, T> Either<L, R>.mapSuspend(fn: suspend (R) -> T): Either<L, R> =
    mapSuspend<L, R, T>(this, fn)

@JvmName("flatMapSuspendOf")
suspend fun <L, R, T> Either<L, R>.flatMapSuspend(function: suspend (R) -> Either<L, T>): Either<L, T> =
    flatMapSuspend(this, function)

@JvmName("recoverNullableSuspendOf")
suspend fun <L, R> Either<L, R>.recoverNullableSuspend(function: suspend (L) -> R?): Either<L, R> =
    recoverNullableSuspend(this, function)

@JvmName("foldFailureSuspendOf")
suspend fun <L, R> Either<L, R>.foldFailureSuspend(function: suspend (L) -> Either<L, R>): Either<L, R> =
    foldFailureSuspend(this, function)

@JvmName("sequenceFlatMapSuspendOf")
suspend fun <L, R, T> Either<L, R>.sequenceFlatMapSuspend(fn: suspend (R) -> T): Either<L, T> =
    sequenceFlatMapSuspend(this, fn)
