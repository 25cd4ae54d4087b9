/*
 * Retrofit factory that picks an adapter from the method's return type. Call of the configured
 * result class gets the asynchronous wrapper, and the result class itself gets the blocking
 * adapter. Any other type returns null, so Retrofit tries other factories.
 */
package app.mapping

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

internal class ResultCallAdapterFactory(
    private val resultType: Class<*>,
    private val factory: ErrorMapper,
    private val depth: Int = 0,
    private val errorFactory: ThrowableConverter = HttpErrorFactory,
) : CallAdapter.Factory() {

    /**
     * index must be a valid type-argument position of this parameterized type.
     */
    private fun Type.upperBound(index: Int): Type {
        return CallAdapter.Factory.getParameterUpperBound(index, this as ParameterizedType)
    }

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        val rawType = CallAdapter.Factory.getRawType(returnType)

        val result = if (rawType == Call::class.java) {
            val resultType = returnType.upperBound(0)

            if (CallAdapter.Factory.getRawType(resultType) != this.resultType) {
                // Тип - не подходящий Result. Пропускаем
                null
            } else {
                // depth selects which type argument of the result type is the payload; with depth
                // 0, Call<R<User>> yields User as the body type.
                val innerType = resultType.upperBound(depth)
                // Результат <T> уровней. Адаптируем
                ResultCallAdapter(innerType, factory, errorFactory)
            }
        } else if (rawType == CallAdapter.Factory.getRawType(this.resultType)) {
            // Same selection without the Call layer; with depth 0, a return type R<User> gives the
            // User class.
            val rawInnerType = returnType.upperBound(depth)
                .let(CallAdapter.Factory::getRawType)
            // Тип - это целый результат с <T> уровнями.
            RawCallAdapter(rawInnerType, factory, errorFactory)
        } else {
            // Неподходящий тип. Пропускаем
            null
        }
        return result
    }
}
