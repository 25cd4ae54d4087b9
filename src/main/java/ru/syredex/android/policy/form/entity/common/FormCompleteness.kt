/*
 * Holds five nullable flags, each mapped to a JSON key of the same name. Null stays distinct from
 * false, so a key absent from the input is not the same as an explicit false.
 */
package ru.syredex.android.policy.form.entity.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FormCompleteness(

    @Json(name = "isAutoOwnerFilled")
    val isAutoOwnerFilled: Boolean?,

    @Json(name = "isCarFilled")
    val isCarFilled: Boolean?,

    @Json(name = "isDriversFilled")
    val isDriversFilled: Boolean?,

    @Json(name = "isPolicyholderFilled")
    val isPolicyholderFilled: Boolean?,

    @Json(name = "isPhoneFilled")
    val isPhoneFilled: Boolean?
)
