/*
 * Converts Notifications to and from a JSON object with two array keys, cars and common. Each
 * array is decoded by a List adapter obtained from Moshi at construction, and that List adapter
 * relies on the element adapters Moshi supplies for Car and Common. The result is built only after
 * the object closes.
 */
package ru.syredex.android.galmelor.notifications.settings.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class NotificationsJsonAdapter(moshi: Moshi) : JsonAdapter<Notifications>() {
  private val options: JsonReader.Options = JsonReader.Options.of("cars", "common")

  private val carsAdapter: JsonAdapter<List<Car>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Car::class.java), emptySet(),
      "cars")

  private val commonAdapter: JsonAdapter<List<Common>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Common::class.java), emptySet(),
      "common")

  public override fun fromJson(reader: JsonReader): Notifications {
    var cars: List<Car>? = null
    var common: List<Common>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array is accepted and gives an empty list; only a JSON null or an absent key
        // fails.
        0 -> cars = carsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cars", "cars", reader)
        1 -> common = commonAdapter.fromJson(reader) ?: throw Util.unexpectedNull("common", "common",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // cars is checked before common, so an object missing both reports cars.
    return Notifications(
        cars = cars ?: throw Util.missingProperty("cars", "cars", reader),
        common = common ?: throw Util.missingProperty("common", "common", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Notifications?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // cars is always written before common.
    writer.beginObject()
    writer.name("cars")
    carsAdapter.toJson(writer, value_.cars)

    writer.name("common")
    commonAdapter.toJson(writer, value_.common)

    writer.endObject()
  }

  /**
   * The capacity of 35 equals the length of the text built.
   */
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("Notifications").append(')') }
}
