/*
 * Reads and writes FinesCountWithoutStsResponse.Info, mapping the JSON keys stsId, carId and count
 * to the properties stsId, carId and finesCount. All three parameters have defaults, so fromJson
 * clears one bit of mask0 for each key it reads. If all three were read, it calls the constructor
 * directly. Otherwise it calls the Kotlin synthetic defaults constructor, which is found by
 * reflection and cached in constructorRef; there the set bits make the class use its own default
 * of 0. toJson always writes all three keys.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class FinesCountWithoutStsResponse_InfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<FinesCountWithoutStsResponse.Info>() {
  /**
   * The positions here give the when branch indices in fromJson: 0 is stsId, 1 is carId, 2 is
   * count.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("stsId", "carId", "count")

  /**
   * carId has the same Long type as stsId, so this adapter serves both keys.
   */
  private val stsIdAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "stsId")

  private val finesCountAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "finesCount")

  @Volatile
  private var constructorRef: Constructor<FinesCountWithoutStsResponse.Info>? = null

  public override fun toJson(writer: JsonWriter, value: FinesCountWithoutStsResponse.Info?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("stsId")
    stsIdAdapter.toJson(writer, value.stsId)
    writer.name("carId")
    stsIdAdapter.toJson(writer, value.carId)
    writer.name("count")
    finesCountAdapter.toJson(writer, value.finesCount)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): FinesCountWithoutStsResponse.Info {
    // The fields start at 0 instead of null because reflective newInstance cannot pass null to the
    // primitive long and int parameters. A field that was never read is still sent as 0, and its
    // set mask bit tells the constructor to use the class default.
    var stsId: Long? = 0L
    var carId: Long? = 0L
    var finesCount: Int? = 0
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          stsId = stsIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stsId", "stsId",
              reader)
          // Bit 0 is stsId; bit 1 is carId, cleared with 0xfffffffd; bit 2 is finesCount, cleared
          // with 0xfffffffb.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          carId = stsIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("carId", "carId",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // The JSON key is count but the property is finesCount, so the error reports both names.
          finesCount = finesCountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("finesCount",
              "count", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -8 (0xfffffff8) means bits 0 to 2 are all cleared, so every key was read. For example, a
    // JSON object with only stsId and count leaves -1 & ~1 & ~4 = -6, so it takes the reflective
    // path instead.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return FinesCountWithoutStsResponse.Info(
          stsId!!,
          carId!!,
          finesCount!!
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST", "RedundantSuppression")
    val localConstructor: Constructor<FinesCountWithoutStsResponse.Info> =
        this.constructorRef ?: FinesCountWithoutStsResponse.Info::class.java.getDeclaredConstructor(
        Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
    }
    // In the -6 example, carId is passed as 0L with bit 1 set, so the defaults constructor uses
    // carId's declared default.
    return localConstructor.newInstance(
        stsId,
        carId,
        finesCount,
        mask0,
        null)
  }

  /**
   * The capacity 55 is 21 characters for the prefix, plus 33 for
   * "FinesCountWithoutStsResponse.Info", plus 1 for ")".
   */
  public override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("FinesCountWithoutStsResponse.Info").append(')')
    }
}
