package ru.syredex.android.profile.transport.sts.model.entities

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/** A car make from GET car/brands. */
@Parcelize
@JsonClass(generateAdapter = true)
data class CarBrand(
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String
) : Parcelable
