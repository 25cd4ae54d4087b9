package either

/**
 *
 * The Either values can be either Failure<L>, or Success<R>
 *
 * You can perform operations on the mapped values by applying :
 *
 * [map]
 * [flatMap]
 *
 * you can build this value via EitherFactory class
 *
 *
 */
sealed class Either<out L, out R> {

    val isSuccess: Boolean
        get() = this is Success<*, *>

    /**
     * Builds a Success with the left type of this instance and ignores its value, so map can use
     * it as a function.
     */
    fun <T> success(value: T): Success<L, T> = Success(value)


    data class Failure<out L, out R>(val failure: L) : Either<L, R>()

    data class Success<out L, out R>(val success: R) : Either<L, R>()

}
