/*
 * Models an error payload with a numeric code, an optional description, name and validation fields
 * mapped from JSON keys; the companion builds errors with code zero or one, or with code zero and
 * a given message.
 */
package ru.syredex.android.common.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Error(
    @Json(name = "errorCode")
    val errorCode: Int,
    @Json(name = "errorDesc")
    val message: String?,
    @Json(name = "errorName")
    val name: String? = null,
    @Json(name = "fields")
    val info: ValidationInfo? = null

){
    /**
     * Labels message as errorMessage, not by its JSON key errorDesc.
     */
    override fun toString(): String {
        return "Error(errorCode=$errorCode, errorMessage=$message, errorName=$name, info=$info)"
    }

    companion object ErrorFactory{
        fun errorCodeZero() : Error{
            return  Error(
                errorCode = 0,
                message = null,
            )
        }

        fun errorCodeOne() : Error{
            return  Error(
                errorCode = 1,
                message = null,
            )
        }

        /**
         * Always uses code zero, the same code as errorCodeZero.
         */
        fun withMessage(message: String): Error{
            return  Error(
                errorCode = 0,
                message = message,
            )
        }
    }
}
