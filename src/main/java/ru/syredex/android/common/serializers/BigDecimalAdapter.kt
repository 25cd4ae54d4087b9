/*
 * Maps BigDecimal to and from its text form, so a value such as "1.50" keeps its digits and scale.
 */
package ru.syredex.android.common.serializers

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.math.BigDecimal

object BigDecimalAdapter {
    @FromJson
    fun fromJson(string: String): BigDecimal =
        BigDecimal(string)

    @ToJson
    fun toJson(value: BigDecimal): String =
        value.toString()
}
