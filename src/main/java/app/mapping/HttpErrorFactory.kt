/*
 * Default error converter: wraps every response it receives in Retrofit's HttpException.
 */
package app.mapping

import retrofit2.HttpException
import retrofit2.Response

internal object HttpErrorFactory : ThrowableConverter {
    override fun convert(response: Response<*>): Throwable = HttpException(response)
}
