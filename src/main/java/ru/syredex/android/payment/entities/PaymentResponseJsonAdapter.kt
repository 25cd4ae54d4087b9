/*
 * Converts PaymentResponse to and from JSON with Moshi's streaming reader and writer. fromJson
 * matches each key against a fixed list of names and decodes it with a per-type adapter. It also
 * clears a bit in a mask for every field it sees. If all four fields were seen it calls the
 * constructor directly; otherwise it calls a constructor that fills in defaults, found by
 * reflection and cached. toJson always writes all four keys.
 */
package ru.syredex.android.payment.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentResponse>() {
  /**
   * The index of each name here is its case number in fromJson's when, so reordering the names
   * breaks that mapping.
   */
  private val options: Options = Options.of("paymentId", "transactionId",
      "gateURL", "is3ds")

  @Suppress("RemoveExplicitTypeArguments")
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "paymentId")

  @Suppress("RemoveExplicitTypeArguments")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "transactionId")

  @Suppress("RemoveExplicitTypeArguments")
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "is3ds")

  // Cached synthetic constructor that applies default values for absent fields
  @Volatile
  private var constructorRef: Constructor<PaymentResponse>? = null

  override fun fromJson(reader: JsonReader): PaymentResponse {
    // These starting values matter only for absent fields, and for those the mask makes the
    // constructor use the class defaults instead.
    var paymentId1: Int? = 0
    var transactionId1: String? = null
    var gateURL1: String? = null
    var is3ds1: Boolean? = false
    // Each cleared bit marks a field that was present in the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          paymentId1 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentId",
              "paymentId", reader)
          // Bit 0 is paymentId, bit 1 is transactionId, bit 2 is gateURL and bit 3 is is3ds.
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          transactionId1 = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("transactionId", "transactionId", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          gateURL1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gateURL",
              "gateURL", reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          is3ds1 = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("is3ds", "is3ds",
              reader)
          mask0 = mask0 and 8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All four fields present: call the primary constructor directly
    if (mask0 == -16) {
      return PaymentResponse(
          paymentId = paymentId1 as Int,
          transactionId = transactionId1 as String,
          gateURL = gateURL1 as String,
          is3ds = is3ds1 as Boolean
      )
    }
    // Looks up the constructor that takes the four fields, the mask and the marker type, then
    // stores it in the volatile field so later calls skip the lookup.
    val localConstructor: Constructor<PaymentResponse> = this.constructorRef
        ?: PaymentResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
            String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
    // Each bit still set in mask0 makes the constructor use that field's default; the trailing
    // null fills the marker slot.
    return localConstructor.newInstance(paymentId1, transactionId1, gateURL1, is3ds1, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: PaymentResponse?) {
    // A null value is rejected with an exception rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("paymentId")
    intAdapter.toJson(writer, value.paymentId)
    writer.name("transactionId")
    stringAdapter.toJson(writer, value.transactionId)
    writer.name("gateURL")
    stringAdapter.toJson(writer, value.gateURL)
    writer.name("is3ds")
    booleanAdapter.toJson(writer, value.is3ds)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(" + "PaymentResponse" + ")"
}
