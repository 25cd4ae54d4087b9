/*
 * Converts LocationData to and from a JSON object with the keys latitude, longitude and time.
 * fromJson requires both coordinates as non-null numbers, but time may be missing or null. The
 * constructor call depends on whether the time key was seen. When it was, the normal constructor
 * runs. When it was not, a reflectively found defaults constructor runs, using a mask that marks
 * time as defaulted.
 */
package ru.syredex.android.common.entities.location

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LocationDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LocationData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("latitude", "longitude", "time")

  /**
   * One non-null Double adapter reads and writes both coordinates, so a JSON null for either one
   * throws.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "latitude")

  /**
   * The boxed Long type is used so that time can be null.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "time")

  @Volatile
  private var cachedConstructor: Constructor<LocationData>? = null

  override fun fromJson(reader: JsonReader): LocationData {
    var latitude: Double? = null
    var longitude: Double? = null
    var time: Long? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> latitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude",
            "latitude", reader)
        1 -> longitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude",
            "longitude", reader)
        2 -> {
          time = nullableLongAdapter.fromJson(reader)
          // time is the only defaulted parameter, at bit 2. Seeing its key, even with a null
          // value, sets the mask straight to -1 with that bit cleared, which is 0xFFFFFFFB.
          mask0 = 0xFFFFFFFB.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This check is true exactly when the time key appeared. Otherwise the mask stays at -1 and
    // the reflective constructor fills in time's default.
    if (mask0 == 0xFFFFFFFB.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return LocationData(
          latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
          longitude = longitude ?: throw Util.missingProperty("longitude", "longitude", reader),
          time = time
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.cachedConstructor ?: LocationData::class.java.getDeclaredConstructor(Double::class.javaPrimitiveType, Double::class.javaPrimitiveType, Long::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.cachedConstructor = it
            }
      return localConstructor.newInstance(
          latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
          longitude ?: throw Util.missingProperty("longitude", "longitude", reader),
          time,
          mask0,
           // DefaultConstructorMarker
          null
      )

    }
  }

  override fun toJson(writer: JsonWriter, value_: LocationData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("latitude")
    doubleAdapter.toJson(writer, value_.latitude)
    writer.name("longitude")
    doubleAdapter.toJson(writer, value_.longitude)
    writer.name("time")
    // time is always written. A null value goes through the nullable adapter instead of dropping
    // the key.
    nullableLongAdapter.toJson(writer, value_.time)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("LocationData").append(')') }
}
