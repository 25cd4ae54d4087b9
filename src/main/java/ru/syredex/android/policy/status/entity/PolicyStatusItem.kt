/*
 * One policy status entry decoded by Moshi: a plate, a status, an optional title, subtitle and
 * image, an action string, and the names of the show and click events. Because equality and
 * hashing are written by hand, two items that differ only in action compare equal and hash alike,
 * for example when used as set members or map keys.
 */
package ru.syredex.android.policy.status.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PolicyStatusItem(
    @Json(name = "carPlate") val carPlate: String,
    @Json(name = "status") val status: String,
    @Json(name = "title") val title: String?,
    @Json(name = "subtitle") val subtitle: String?,
    @Json(name = "image") val image: String?,
    @Json(name = "action") val action: String,
    @Json(name = "eventShow") val eventShow: String,
    @Json(name = "eventClick") val eventClick: String,
) {

    // action is left out of equality and hash code
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as PolicyStatusItem
        if (carPlate != other.carPlate) return false
        if (status != other.status) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (image != other.image) return false
        if (eventShow != other.eventShow) return false
        if (eventClick != other.eventClick) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the same seven fields that equals compares, using the multiplier 31 and 0 for a
        // null optional field, so equal items always produce equal hashes.
        var result = carPlate.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + eventShow.hashCode()
        result = 31 * result + eventClick.hashCode()
        return result
    }
}
