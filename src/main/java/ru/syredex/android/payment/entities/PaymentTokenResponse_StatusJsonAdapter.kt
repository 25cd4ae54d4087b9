/*
 * Moshi adapter that converts PaymentTokenResponse.Status to and from a JSON object with "code"
 * and "message" keys. fromJson records which keys arrived in a bitmask. With both keys present it
 * calls the primary constructor. With a key missing it uses the synthetic defaults constructor,
 * which is looked up by reflection once and cached in constructorRef. toJson writes both keys and
 * rejects null.
 */
package ru.syredex.android.payment.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PaymentTokenResponse_StatusJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PaymentTokenResponse.Status>() {
  /**
   * Indexes match the when branches in fromJson: 0 is code, 1 is message, and -1 is any other
   * name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "message")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "message")

  /**
   * Volatile so a constructor cached by one thread is seen by others; a race only repeats the
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<PaymentTokenResponse.Status>? = null

  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("PaymentTokenResponse.Status").append(')') }

  public override fun fromJson(reader: JsonReader): PaymentTokenResponse.Status {
    var code: Int = 0
    var message: String? = null
    // All bits start set; bit 0 is cleared for code and bit 1 for message, so a set bit marks a
    // parameter left to its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          message = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("message", "message", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both bits cleared gives 0xfffffffc, meaning every key was read and no defaults are needed.
    if (mask0 == 0xfffffffc.toInt()) {
      return PaymentTokenResponse.Status(
          code = code,
          message = message!!
      )
    } else {
      // Example: only code present leaves mask0 at 0xfffffffe, so bit 1 tells the constructor to
      // default message.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<PaymentTokenResponse.Status> =
          this.constructorRef ?: PaymentTokenResponse.Status::class.java.getDeclaredConstructor(
          kotlin.Int::class.javaPrimitiveType, kotlin.String::class.java,
          kotlin.Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The trailing null fills the DEFAULT_CONSTRUCTOR_MARKER slot.
      return localConstructor.newInstance(
          code,
          message,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: PaymentTokenResponse.Status?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value_.code)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}
