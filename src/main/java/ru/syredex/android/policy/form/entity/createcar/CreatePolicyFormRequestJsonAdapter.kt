/*
 * Converts CreatePolicyFormRequest to and from a JSON object with Moshi. fromJson matches each key
 * against the options table by index and reads the value through a delegate adapter for its type.
 * It skips unknown keys, and only builds the object after endObject, so a missing required field
 * is reported at that point. toJson writes both fields in a fixed order.
 */
package ru.syredex.android.policy.form.entity.createcar

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreatePolicyFormRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreatePolicyFormRequest>() {
  /**
   * selectName returns indexes 0 and 1 in this order, so the when branches in fromJson must match
   * it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("vehiclePlate",
      "isLeftHandDrive")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "vehiclePlate")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isLeftHandDrive")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("CreatePolicyFormRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): CreatePolicyFormRequest {
    var vehiclePlate: String? = null
    var isLeftHandDrive: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for vehiclePlate fails here at once, whereas an absent key is caught later
        // as a missing property.
        0 -> vehiclePlate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vehiclePlate", "vehiclePlate", reader)
        1 -> isLeftHandDrive = booleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CreatePolicyFormRequest(
        vehiclePlate = vehiclePlate ?: throw Util.missingProperty("vehiclePlate", "vehiclePlate", reader),
        isLeftHandDrive = isLeftHandDrive
    )
  }

  override fun toJson(writer: JsonWriter, value: CreatePolicyFormRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("vehiclePlate")
    stringAdapter.toJson(writer, value.vehiclePlate)
    writer.name("isLeftHandDrive")
    booleanAdapter.toJson(writer, value.isLeftHandDrive)
    writer.endObject()
  }
}
