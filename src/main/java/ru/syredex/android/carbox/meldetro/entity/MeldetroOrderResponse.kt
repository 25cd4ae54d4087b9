/*
 * Response body whose webviewUrl field, possibly null, is exposed as url.
 */
package ru.syredex.android.carbox.meldetro.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MeldetroOrderResponse(@Json(name = "webviewUrl") val url: String?)
