/*
 * Converts a FineListResponse to and from a JSON object with the keys fines, fines_count, orders
 * and version. Each value goes through its own adapter, which is fetched from Moshi once when this
 * adapter is built and reused on every call. toJson always writes all four keys in that fixed
 * order. fromJson accepts the keys in any order and skips unknown ones. A repeated key overwrites
 * the earlier value, and a key that never appears reaches the FineListResponse constructor as
 * null, because nothing here checks for missing values.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import ru.syredex.android.common.entities.Fine
import ru.syredex.android.common.entities.Order

public class FineListResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<FineListResponse>() {
  /**
   * selectName returns the index of a name in this list, and fromJson's when branches rely on that
   * order: 0 is fines, 1 is fines_count, 2 is orders, 3 is version. Reordering this list without
   * also changing those branches would assign values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("fines", "fines_count", "orders",
      "version")

  /**
   * Types.newParameterizedType builds the List<Fine> type, so Moshi supplies an adapter that reads
   * and writes every element with Fine's adapter.
   */
  private val finesAdapter: JsonAdapter<List<Fine>> = moshi.adapter(Types.newParameterizedType(List::class.java, Fine::class.java), emptySet(), "fines")

  private val finesCountAdapter: JsonAdapter<FineCountResponse> =
      moshi.adapter(FineCountResponse::class.java, emptySet(), "finesCount")

  private val ordersAdapter: JsonAdapter<List<Order>> = moshi.adapter(Types.newParameterizedType(List::class.java, Order::class.java), emptySet(), "orders")

  private val versionAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "version")

  public override fun toJson(writer: JsonWriter, value: FineListResponse?) {
    if (value == null) {
      // A null top-level value is rejected rather than written as JSON null; callers that need
      // null must wrap this adapter with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fines")
    finesAdapter.toJson(writer, value.fines)
    writer.name("fines_count")
    finesCountAdapter.toJson(writer, value.finesCount)
    writer.name("orders")
    ordersAdapter.toJson(writer, value.orders)
    writer.name("version")
    versionAdapter.toJson(writer, value.version)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): FineListResponse {
    var fines: List<Fine>? = null
    var finesCount: FineCountResponse? = null
    var ordersAdapterRes: List<Order>? = null
    var version: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for fines, or for any of the other keys, is stored as null here with no
        // error.
        0 -> fines = finesAdapter.fromJson(reader)
        1 -> finesCount = finesCountAdapter.fromJson(reader)
        2 -> ordersAdapterRes = ordersAdapter.fromJson(reader)
        3 -> version = versionAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value leaves the reader at the next key, whatever shape
          // the unknown value has.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key that was not present is passed here as null.
    return FineListResponse(
        fines,
        finesCount,
        ordersAdapterRes,
        version
    )
  }

  /**
   * The capacity 38 is the exact output length: "GeneratedJsonAdapter(" is 21 characters, plus 16
   * for "FineListResponse", plus 1 for ")".
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("FineListResponse").append(')')
    }
}
