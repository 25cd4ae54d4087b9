/*
 * Converts CarBoxCameraPosition to and from a JSON object with the keys locationData,
 * topLeftPoint, bottomRightPoint, isFocusOnTopScreen and zoom. fromJson collects the values into
 * locals and records in a bit mask which defaulted parameters were present. It then calls the
 * normal constructor when all of them appeared, or a reflectively found defaults constructor
 * otherwise. toJson always writes all five keys.
 */
package ru.syredex.android.common.entities.location

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CarBoxCameraPositionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CarBoxCameraPosition>() {
  /**
   * The position of each name here is the index that selectName returns, so it must match the
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("locationData",
      "topLeftPoint", "bottomRightPoint", "isFocusOnTopScreen", "zoom")

  private val locationDataAdapter: JsonAdapter<LocationData> = moshi.adapter(LocationData::class.java,
      emptySet(), "locationData")

  /**
   * One nullable adapter serves both corner fields. A JSON null is therefore accepted for them,
   * unlike for locationData.
   */
  private val nullableLocationDataAdapter: JsonAdapter<LocationData?> =
      moshi.adapter(LocationData::class.java, emptySet(), "topLeftPoint")

  private val focusOnTopScreenAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isFocusOnTopScreen")

  private val zoomAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "zoom")

  /**
   * The reflective constructor is looked up once and reused. A race can only cause a repeated
   * lookup of the same constructor.
   */
  @Volatile
  private var cachedConstructor: Constructor<CarBoxCameraPosition>? = null

  override fun fromJson(reader: JsonReader): CarBoxCameraPosition {
    var locationData: LocationData? = null
    var topLeftPoint: LocationData? = null
    var bottomRightPoint: LocationData? = null
    var focusOnTopScreen = false
    var zoom: Float? = null
    // Bit i stands for constructor parameter i. A set bit means "use the default", and a present
    // key clears its bit. Only bits 1, 2 and 3 (the corners and the focus flag) are ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A missing locationData or zoom is allowed during the loop and is reported as a missing
        // property after it.
        0 -> locationData = locationDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locationData",
            "locationData", reader)
        1 -> {
          topLeftPoint = nullableLocationDataAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          bottomRightPoint = nullableLocationDataAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          focusOnTopScreen = focusOnTopScreenAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isFocusOnTopScreen", "isFocusOnTopScreen", reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> zoom = zoomAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zoom", "zoom", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFF1 is -1 with bits 1, 2 and 3 cleared, meaning all three defaulted keys were seen.
    // For example, if JSON has only topLeftPoint, the mask is 0xFFFFFFFD, and the reflective path
    // then supplies defaults for bottomRightPoint and isFocusOnTopScreen.
    if (mask0 == 0xFFFFFFF1.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return CarBoxCameraPosition(
          locationData = locationData ?: throw Util.missingProperty("locationData", "locationData",
          reader),
          topLeftPoint = topLeftPoint,
          bottomRightPoint = bottomRightPoint,
          isFocusOnTopScreen = focusOnTopScreen,
          zoom = zoom ?: throw Util.missingProperty("zoom", "zoom", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.cachedConstructor ?: CarBoxCameraPosition::class.java.getDeclaredConstructor(LocationData::class.java, LocationData::class.java, LocationData::class.java, Boolean::class.javaPrimitiveType, Float::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              // The signature is the five fields, then the int mask and the marker type, with
              // primitives for the Boolean and the Float.
              this.cachedConstructor = it
            }
      // The mask is passed so that the constructor replaces every parameter whose bit is still set
      // with its declared default. The value given for that slot is ignored.
      return localConstructor.newInstance(
          locationData ?: throw Util.missingProperty("locationData", "locationData", reader),
          topLeftPoint,
          bottomRightPoint,
          focusOnTopScreen,
          zoom ?: throw Util.missingProperty("zoom", "zoom", reader),
          mask0,
           // DefaultConstructorMarker
          null
      )

    }
  }

  override fun toJson(writer: JsonWriter, value_: CarBoxCameraPosition?) {
    // Only non-null values are handled here, so callers must wrap the adapter to write null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("locationData")
    locationDataAdapter.toJson(writer, value_.locationData)
    writer.name("topLeftPoint")
    // Absent corners are written through the nullable adapter rather than omitted, so the key is
    // always emitted.
    nullableLocationDataAdapter.toJson(writer, value_.topLeftPoint)
    writer.name("bottomRightPoint")
    nullableLocationDataAdapter.toJson(writer, value_.bottomRightPoint)
    writer.name("isFocusOnTopScreen")
    focusOnTopScreenAdapter.toJson(writer, value_.isFocusOnTopScreen)
    writer.name("zoom")
    zoomAdapter.toJson(writer, value_.zoom)
    writer.endObject()
  }

  /**
   * The capacity 42 fits the fixed text built here.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("CarBoxCameraPosition").append(')') }
}
