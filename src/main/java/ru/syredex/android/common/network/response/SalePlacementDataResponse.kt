/*
 * Holds one sale placement as read from JSON; every property is nullable, so any of the four keys
 * may be absent or null.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.syredex.android.feed.widget.base.BackgroundWidget

@JsonClass(generateAdapter = true)
data class SalePlacementDataResponse(
  @Json(name = "url")
  val url: String?,
  @Json(name = "displayType")
  val displayType: String?,
  @Json(name = "bannerData")
  val bannerData: List<BackgroundWidget>?,
  @Json(name = "name")
  val name: String?
)
