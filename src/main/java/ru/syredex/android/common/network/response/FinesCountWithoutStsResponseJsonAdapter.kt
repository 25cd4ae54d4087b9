/*
 * Reads and writes FinesCountWithoutStsResponse as a JSON object whose only known key is
 * finesCount, delegating its value to the Info adapter. Because info has a default value, fromJson
 * keeps a bitmask recording whether the key was seen. When the key was seen, the normal
 * constructor is called. When it was absent, the Kotlin synthetic defaults constructor is called
 * reflectively, which lets the class supply its own Info() default.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class FinesCountWithoutStsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<FinesCountWithoutStsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("finesCount")

  private val infoAdapter: JsonAdapter<FinesCountWithoutStsResponse.Info> =
      moshi.adapter(FinesCountWithoutStsResponse.Info::class.java, emptySet(), "info")

  @Volatile
  private var constructorRef: Constructor<FinesCountWithoutStsResponse>? = null

  public override fun toJson(writer: JsonWriter, value: FinesCountWithoutStsResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("finesCount")
    infoAdapter.toJson(writer, value.info)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): FinesCountWithoutStsResponse {
    var info: FinesCountWithoutStsResponse.Info? = null
    // Every bit starts set, meaning the parameter is not yet supplied. Bit 0 stands for info.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          info = infoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("info", "finesCount",
              reader)
          // Clearing bit 0 records that info was read: -1 & 0xfffffffe gives -2.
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
    // A mask of -2 (0xfffffffe) means bit 0 is cleared, so info was read and is non-null. That
    // makes the !! below safe.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return FinesCountWithoutStsResponse(
          info!!
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST", "RedundantSuppression")
    val localConstructor: Constructor<FinesCountWithoutStsResponse> =
        this.constructorRef ?: FinesCountWithoutStsResponse::class.java.getDeclaredConstructor(
        FinesCountWithoutStsResponse.Info::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
    }
    // In this case the mask is still -1. Bit 0 is set, so the defaults constructor ignores the
    // null info and builds Info() instead. The trailing null fills the marker parameter.
    return localConstructor.newInstance(
        info,
        mask0,
        null)
  }

  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("FinesCountWithoutStsResponse").append(')')
    }
}
