/*
 * Converts SettingsResponse to and from JSON, reading the map under the key "result" with Moshi's
 * adapter for Map<String, Any?>. Because the property has a default, fromJson records in a bit
 * mask whether the key was seen and picks the constructor to match. The reflective constructor
 * used for the default case is looked up once and kept in a volatile field for later calls.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class SettingsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SettingsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val settingsAdapter: JsonAdapter<Map<String, Any?>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
      emptySet(), "settings")

  public override fun toJson(writer: JsonWriter, value: SettingsResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    settingsAdapter.toJson(writer, value.settings)
    writer.endObject()
  }

  @Volatile
  private var constructorRef: Constructor<SettingsResponse>? = null

  public override fun fromJson(reader: JsonReader): SettingsResponse {
    // All bits set means every defaulted property is still missing; bit 0 belongs to settings.
    var mask0 = -1
    var settings: Map<String, Any?>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          settings = settingsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("settings",
              "result", reader)
          // Mark the defaulted "result" property as present.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Once the key is seen, -1 with bit 0 cleared is 0xfffffffe (-2), so the plain constructor
    // gets the parsed map.
    if (mask0 == 0xfffffffe.toInt()) {
      return SettingsResponse(
          settings = settings as Map<String, Any?>
      )
    } else {
      // Missing properties fall back to their defaults via the synthetic constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: SettingsResponse::class.java.getDeclaredConstructor(
          Map::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // With the key absent, mask0 stays -1 with bit 0 set, so the synthetic constructor ignores
      // the null settings argument and applies the empty-map default.
      return localConstructor.newInstance(settings, mask0, null)
    }
  }

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("SettingsResponse").append(')') }
}
