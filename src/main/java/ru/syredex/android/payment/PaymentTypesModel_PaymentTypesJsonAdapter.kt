/*
 * Converts PaymentTypesModel.PaymentTypes to and from a JSON object with two lists of PaymentType.
 * A bit mask records which keys were read. When both keys are present, the data class constructor
 * is called directly. Otherwise a reflected defaults constructor is called, so Kotlin fills in the
 * missing lists as empty. That constructor is looked up once and cached.
 */
package ru.syredex.android.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import ru.syredex.android.payment.entities.PaymentType

class PaymentTypesModel_PaymentTypesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PaymentTypesModel.PaymentTypes>() {
  private val options: JsonReader.Options = JsonReader.Options.of("availablePaymentTypes", "activePaymentTypes")

  /**
   * A single adapter serves both list fields, since they share the same element type.
   */
  private val listAdapter: JsonAdapter<List<PaymentType>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, PaymentType::class.java), emptySet(), "availablePaymentTypes")

  /**
   * Cached lazily. Under a race, two threads may each look up the constructor, which is harmless.
   */
  @Volatile
  private var constructorRef: Constructor<PaymentTypesModel.PaymentTypes>? = null

  override fun toString(): String = "GeneratedJsonAdapter(" + "PaymentTypesModel.PaymentTypes" + ")"

  override fun fromJson(reader: JsonReader): PaymentTypesModel.PaymentTypes {
    var availablePaymentTypes: List<PaymentType>? = null
    var activePaymentTypes: List<PaymentType>? = null
    // Bit 0 stands for availablePaymentTypes and bit 1 for activePaymentTypes. A set bit tells the
    // defaults constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          availablePaymentTypes = listAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("availablePaymentTypes", "availablePaymentTypes", reader)
          // Clearing bit 0 marks availablePaymentTypes as supplied.
          mask0 = mask0 and (0xfffffffe).toInt()
        }
        1 -> {
          activePaymentTypes = listAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("activePaymentTypes", "activePaymentTypes", reader)
          mask0 = mask0 and (0xfffffffd).toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: if only availablePaymentTypes was read, mask0 is 0xfffffffe (−2), not 0xfffffffc
    // (−4). The defaults path then runs, and activePaymentTypes becomes an empty list.
    return if (mask0 == 0xfffffffc.toInt()) {
      @Suppress("UNCHECKED_CAST")
      PaymentTypesModel.PaymentTypes(
          availablePaymentTypes = availablePaymentTypes as List<PaymentType>,
          activePaymentTypes = activePaymentTypes as List<PaymentType>
      )
    } else {
      val localConstructor: Constructor<PaymentTypesModel.PaymentTypes> =
          this.constructorRef ?:
              PaymentTypesModel.PaymentTypes::class.java.getDeclaredConstructor(List::class.java,
              List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                  this.constructorRef = it }
      // Missing lists are passed as null, but their mask bits are still set, so defaults replace
      // them. The trailing null fills the marker parameter.
      localConstructor.newInstance(availablePaymentTypes, activePaymentTypes, mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value: PaymentTypesModel.PaymentTypes?) {
    // Writing a null value fails instead of emitting JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("availablePaymentTypes")
    listAdapter.toJson(writer, value.availablePaymentTypes)
    writer.name("activePaymentTypes")
    listAdapter.toJson(writer, value.activePaymentTypes)
    writer.endObject()
  }
}
