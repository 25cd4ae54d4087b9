/*
 * Converts the five-field preload JSON object to and from PreloadResponse through Moshi. fromJson
 * matches names against one option table and passes each value to a shared boolean, string-list or
 * long adapter. It clears one bit in a mask for each name it reads. If all five were read it calls
 * the plain constructor; otherwise it calls the constructor that takes the mask, so absent
 * properties get their declared defaults. toJson writes all five names in a fixed order, and the
 * reflected constructor is cached across calls.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PreloadResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PreloadResponse>() {
  /**
   * selectName returns the index of a name in this list, so positions 0 to 4 must stay in step
   * with the branches of the when in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "finelist",
    "taxeslist",
    "updateGibddFines",
    "wait",
    "emptyData"
  )

  /**
   * One adapter serves finelist, taxeslist and emptyData, since all three are Boolean.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "finelist")

  private val stringListAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "updateGibddFines")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "wait")

  @Volatile
  private var constructorRef: Constructor<PreloadResponse>? = null

  override fun fromJson(reader: JsonReader): PreloadResponse {
    // These starting values are only placeholders: when a name is absent its mask bit stays set,
    // and the defaulting constructor ignores the value passed for it.
    var finelist: Boolean? = false
    var taxeslist: Boolean? = false
    var updateGibddFines: List<String>? = null
    var wait: Long? = 0L
    var emptyData: Boolean? = false
    // One bit per property; a cleared bit means the property was read from the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws here instead of falling back to the default; only a
          // missing name gets the default.
          finelist = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("finelist",
              "finelist", reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          taxeslist = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("taxeslist",
              "taxeslist", reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          updateGibddFines = stringListAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("updateGibddFines", "updateGibddFines", reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          wait = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wait", "wait",
              reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          emptyData = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("emptyData",
              "emptyData", reader)
          mask0 = mask0 and 0x10.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -32 is -1 with the low five bits cleared, meaning every name was read. If "wait" is absent,
    // bit 0x8 stays set, the mask is -24, and the defaulting path runs.
    if (mask0 == -32) {
      // All properties were present in the JSON
      return PreloadResponse(
          finelist = finelist as Boolean,
          taxeslist = taxeslist as Boolean,
          updateGibddFines = updateGibddFines as List<String>,
          wait = wait as Long,
          emptyData = emptyData as Boolean
      )
    }
    // Some properties are missing: the synthetic constructor fills in their default values
    val localConstructor: Constructor<PreloadResponse> = this.constructorRef ?:
        PreloadResponse::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType, List::class.java, Long::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The mask fills the Int parameter and tells the constructor which arguments to replace with
    // defaults; the trailing null fills the marker parameter.
    return localConstructor.newInstance(
        finelist,
        taxeslist,
        updateGibddFines,
        wait,
        emptyData,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: PreloadResponse?) {
    // A null value is rejected here; wrapping the adapter with nullSafe() writes JSON null
    // instead.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("finelist")
    booleanAdapter.toJson(writer, value.finelist)
    writer.name("taxeslist")
    booleanAdapter.toJson(writer, value.taxeslist)
    writer.name("updateGibddFines")
    stringListAdapter.toJson(writer, value.updateGibddFines)
    writer.name("wait")
    longAdapter.toJson(writer, value.wait)
    writer.name("emptyData")
    booleanAdapter.toJson(writer, value.emptyData)
    writer.endObject()
  }

  /**
   * The capacity 37 is the exact length of the label: 21 characters before the type name, 15 in it
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("PreloadResponse").append(')')
    }
}
