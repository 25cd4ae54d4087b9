/*
 * Holds a complaint's source title, reason map and UIN; Moshi's generated adapter writes them
 * under the same JSON names.
 */
package ru.syredex.android.common.ui.dialog.incorrect

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IncorrectDataResult(
    @Json(name = "from")
    val from: String,
    @Json(name = "userSelection")
    val userSelection: Map<String, Any>,
    @Json(name = "uin")
    val uin: String,
) {
    companion object
}
