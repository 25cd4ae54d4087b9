/*
 * Models a push notification that Moshi can decode directly or that the secondary constructor
 * builds from a flat string map. That constructor copies plain strings, converts numbers, maps the
 * type text to a PushType, and parses JSON-valued fields only when the raw text passes the
 * isBraced or isBracketed check. The nested Action and Ids types are both Parcelable and
 * JSON-decodable.
 */
package ru.syredex.android.common.notification

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import extensions.isBraced
import extensions.isBracketed
import kotlinx.parcelize.Parcelize

/**
 * The ids field is the only var, so it can be replaced after construction.
 */
@JsonClass(generateAdapter = true)
data class Push(
    @Json(name = "pushType") val pushType: Int,
    @Json(name = "title") val title: String? = null,
    @Json(name = "subtitle") val subtitle: String? = null,
    @Json(name = "type") val type: PushType,
    @Json(name = "trackingId") val trackingId: String,
    @Json(name = "action") val action: Action? = null,
    @Json(name = "actions") val actions: List<Action>? = null,
    @Json(name = "ids") var ids: Ids? = null,
    @Json(name = "items") val items: List<String>? = null,
    @Json(name = "photoUrl") val photoUrl: String? = null,
    @Json(name = "badge") val badge: Int? = null
) {

    /** Builds a push from a notification data payload; JSON-valued fields are parsed with [moshi]. */
    constructor(data: Map<String, String>, moshi: Moshi) : this(
        pushType = data["pushType"]?.toInt() ?: -1,
        title = data["title"],
        subtitle = data["subtitle"],
        type = PushType.fromValue(data["type"].orEmpty()),
        trackingId = data["trackingId"].orEmpty(),
        action = data["action"]
            ?.takeIf(String::isNotBlank)
            ?.takeIf(String::isBraced)
            ?.let { moshi.adapter(Action::class.java).fromJson(it) },
        actions = data["actions"]
            ?.takeIf(String::isNotBlank)
            ?.takeIf(String::isBracketed)
            ?.let {
                // If fromJson returns null, orEmpty turns it into an empty list, so actions is
                // null only when the key is missing, blank or fails isBracketed.
                moshi.adapter<List<Action>>(
                    Types.newParameterizedType(List::class.java, Action::class.java)
                ).fromJson(it).orEmpty()
            },
        ids = data["ids"]
            ?.takeIf(String::isNotBlank)
            ?.takeIf(String::isBraced)
            ?.let { moshi.adapter(Ids::class.java).fromJson(it) },
        items = data["items"]
            ?.takeIf(String::isNotBlank)
            ?.takeIf { it.isBracketed() }
            ?.let {
                // The raw MutableList type still yields a List of String here, and a null parse
                // result likewise becomes an empty list.
                moshi.adapter<List<String>>(
                    Types.newParameterizedType(MutableList::class.java, String::class.java)
                ).fromJson(it).orEmpty()
            },
        photoUrl = data["photoUrl"],
        badge = data["badge"]?.toIntOrNull()
    )

    /**
     * A missing trackingId key becomes an empty string in the map constructor, so this returns
     * false in that case.
     */
    fun hasTrackingId() = trackingId.isNotBlank()

    @Parcelize
    @JsonClass(generateAdapter = true)
    data class Action(
        @Json(name = "name") val name: String? = null,
        @Json(name = "link") val link: String
    ) : Parcelable

    companion object

    @Parcelize
    @JsonClass(generateAdapter = true)
    data class Ids(
        @Json(name = "fineIds") val fineIds: List<Long>? = null,
        @Json(name = "orderIds") val orderIds: List<Long>? = null,
        @Json(name = "taxIds") val taxIds: List<Long>? = null,
    ) : Parcelable

    enum class PushType(val value: String) {
        SIMPLE("SIMPLE"),
        IMAGE("IMAGE"),
        LIST("LIST"),
        HIDDEN("HIDDEN"),
        FAIL("FAIL");

        companion object {
            /**
             * The match is exact and case-sensitive, so "simple", an empty string or an unknown
             * value all resolve to FAIL.
             */
            fun fromValue(value: String) = entries.firstOrNull { it.value == value } ?: FAIL
        }
    }
}
