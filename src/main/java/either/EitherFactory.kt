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
    override fun mapError(throwable: Throwable): Any {
        return Either.Failure<Throwable, Any?>(throwable)
    }


    override fun mapValue(value: Any?): Any {
        return Either.Success<Throwable, Any?>(value)
    }


}
