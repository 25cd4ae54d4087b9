/*
 * Holds the four fields of a Yandex banner widget read from the feed JSON and turns them into a
 * BannerYandexItem when toItem is called. The width and height pass through unchanged, while the
 * parameters string is parsed again as JSON into a string-to-string map.
 */
package ru.syredex.android.feed.widget.banner.adfox

import banner.BannerYandexItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Types
import ru.syredex.android.common.app.App
import ru.syredex.android.feed.widget.base.ActionWidget
import ru.syredex.android.feed.widget.base.BackgroundWidget

@JsonClass(generateAdapter = true)
data class BannerYandexItemWidget(
    @param:Json(name = "adUnitId") val adUnitId: String?,
    @param:Json(name = "width") val width: Int?,
    @param:Json(name = "height") val height: Int?,
    @param:Json(name = "parameters") val parameters: String?
) : BackgroundWidget, ActionWidget {

    /**
     * Builds the item from the fields; a malformed parameters string makes the parse step throw,
     * so the error leaves toItem as well.
     */
    override fun toItem(): BannerYandexItem {
        return BannerYandexItem(
            adUnitId,
            width,
            height,
            parseParameters(parameters)
        )
    }

    // The parameters arrive as a JSON object in a string; a JSON null yields an empty map.
    private fun parseParameters(parameters: String?): Map<String, String>? {
        // A null field skips parsing and gives a null map, not an empty one. For example,
        // "{\"a\":\"b\"}" gives {a=b}.
        return parameters?.let { data ->
            val type = Types.newParameterizedType(MutableMap::class.java, String::class.java, String::class.java)
            // The adapter is fetched from App.appComponent's Moshi on every call, so toItem relies
            // on that component being ready when it runs.
            val adapter: JsonAdapter<Map<String, String>?> = App.appComponent.moshi().adapter(type)
            adapter.fromJson(data) ?: emptyMap()
        }
    }

}
