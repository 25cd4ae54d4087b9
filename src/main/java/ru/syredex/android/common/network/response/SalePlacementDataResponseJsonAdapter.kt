/*
 * Converts SalePlacementDataResponse to and from JSON with Moshi, mapping the keys url,
 * displayType, bannerData and name onto the same-named properties. One String adapter serves all
 * three string keys, and a List<BackgroundWidget> adapter handles bannerData. Because every
 * property is nullable, fromJson never rejects a missing or null key; it just leaves that property
 * null.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import ru.syredex.android.feed.widget.base.BackgroundWidget

internal class SalePlacementDataResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SalePlacementDataResponse>() {
  /**
   * Key order fixes the selectName indices 0 to 3 used in fromJson, so reordering the keys means
   * renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url", "displayType", "bannerData",
      "name")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "url")

  private val bannerDataAdapter: JsonAdapter<List<BackgroundWidget>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BackgroundWidget::class.java),
      emptySet(), "bannerData")

  public override fun toJson(writer: JsonWriter, value: SalePlacementDataResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written even when null; whether a null pair shows up in the output depends
    // on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("displayType")
    stringAdapter.toJson(writer, value.displayType)
    writer.name("bannerData")
    bannerDataAdapter.toJson(writer, value.bannerData)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): SalePlacementDataResponse {
    var url: String? = null
    var displayType: String? = null
    var bannerData: List<BackgroundWidget>? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> url = stringAdapter.fromJson(reader)
        1 -> displayType = stringAdapter.fromJson(reader)
        2 -> bannerData = bannerDataAdapter.fromJson(reader)
        3 -> name = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SalePlacementDataResponse(
        url = url,
        displayType = displayType,
        bannerData = bannerData,
        name = name
    )
  }

  /**
   * Capacity 47 is 21 prefix characters, 25 for the class name and one closing parenthesis.
   */
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("SalePlacementDataResponse").append(')') }
}
