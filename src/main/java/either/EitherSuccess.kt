package either

/** Runs fn with the value of a success and hands the result on unchanged. */
suspend fun <L, R> Either<L, R>.onSuccessSuspend(fn: suspend (R) -> Unit): Either<L, R> {
    if (this is Either.Success) fn(success)
    return this
}
