package either

import app.mapping.ErrorMapper

/**
 *
 * Maps errors and values to [Either] results.
 */
class EitherFactory : ErrorMapper {


    /**
     * Wraps the throwable as is; nothing is caught here.
     */
    override fun <T> mapError(throwable: Throwable): Either<Throwable, T> {
        return Either.Failure(throwable)
    }


    override fun <T> mapValue(value: T): Either<Throwable, T> {
        return Either.Success(value)
    }


}
