/*
 * Converts LogItem to and from a JSON object with four string fields. Writing always emits
 * request, headers, parameters and response in that order. Reading accepts them in any order,
 * skips unknown names and rejects an explicit null. Absent fields keep LogItem's defaults.
 */
package ru.syredex.android.common.network.interceptors

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LoggingInterceptor_LogItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LoggingInterceptor.LogItem>() {
  /**
   * The position of each name here is the index that selectName returns, so it must match the
   * branches 0 to 3 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("request", "headers", "parameters",
      "response")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "request")

  override fun toJson(writer: JsonWriter, value: LoggingInterceptor.LogItem?) {
    if (value == null) {
      // A null LogItem is refused outright; writing nullable values needs the nullSafe wrapper.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("request")
    stringAdapter.toJson(writer, value.request)
    writer.name("headers")
    stringAdapter.toJson(writer, value.headers)
    writer.name("parameters")
    stringAdapter.toJson(writer, value.parameters)
    writer.name("response")
    stringAdapter.toJson(writer, value.response)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): LoggingInterceptor.LogItem {
    reader.beginObject()
    var request: String? = null
    var headers: String? = null
    var parameters: String? = null
    var response: String? = null
    while (reader.hasNext()) {
      // selectName returns -1 for a name not in options, which sends it to the skip branch.
      when (reader.selectName(options)) {
        0 -> request = stringAdapter.fromJson(
            reader) ?: throw Util.unexpectedNull("request", "request", reader)
        1 -> headers = stringAdapter.fromJson(
            reader) ?: throw Util.unexpectedNull("headers", "headers", reader)
        2 -> parameters = stringAdapter.fromJson(
            reader) ?: throw Util.unexpectedNull("parameters", "parameters", reader)
        3 -> response = stringAdapter.fromJson(
            reader) ?: throw Util.unexpectedNull("response", "response", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys do not raise an error here, unlike AuthResponse. For example, {"request":"/a"}
    // yields headers, parameters and response all equal to "".
    return LoggingInterceptor.LogItem().apply {
      this.request = request ?: this.request
      this.headers = headers ?: this.headers
      this.parameters = parameters ?: this.parameters
      this.response = response ?: this.response
    }
  }

  override fun toString(): String = "GeneratedJsonAdapter(" + "LoggingInterceptor.LogItem" + ")"
}
