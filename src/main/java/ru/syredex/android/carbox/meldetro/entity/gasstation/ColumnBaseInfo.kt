package ru.syredex.android.carbox.meldetro.entity.gasstation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both fields are required: the adapter throws if either is missing or null.
 */
@JsonClass(generateAdapter = true)
data class ColumnBaseInfo(

    @Json(name = "id")
    val id: Int,

    @Json(name = "fuels")
    val fuels: List<String>

)
