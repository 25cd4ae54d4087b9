package ru.syredex.android.carbox.meldetro.entity.gasstation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Holds a fuel's string id and mark together with a whole-number Long price; all three are
 * required from JSON.
 */
@JsonClass(generateAdapter = true)
data class FuelBaseInfo(

    @Json(name = "id")
    val id: String,

    @Json(name = "mark")
    val mark: String,

    @Json(name = "price")
    val price: Long

)
