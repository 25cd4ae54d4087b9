/*
 * Wraps one non-null Sts value that JSON carries under the key "sts".
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.syredex.android.common.entities.Sts

@JsonClass(generateAdapter = true)
data class StsResponse(
  @Json(name = "sts")
  val sts: Sts
)
