/*
 * Converts Document to and from JSON. type is required, and number falls back to its constructor
 * default when its key is absent. A bit mask records which defaulted parameters were seen and
 * chooses between the plain constructor and a reflective default-arguments constructor, which is
 * looked up once and cached.
 */
package ru.syredex.android.common.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class DocumentJsonAdapter(moshi: Moshi) : JsonAdapter<Document>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "number")

  private val typeAdapter: JsonAdapter<Document.Type> = moshi.adapter(Document.Type::class.java,
      emptySet(), "type")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "number")

  @Volatile
  private var constructorCache: Constructor<Document>? = null

  public override fun toJson(writer: JsonWriter, value_: Document?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("number")
    stringAdapter.toJson(writer, value_.number)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): Document {
    var type: Document.Type? = null
    var number: String? = null
    // All bits set means every defaulted parameter is still missing. Bit 1 (value 2) stands for
    // number.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        1 -> {
          number = stringAdapter.fromJson(reader)
          // Clearing bit 1 turns -1 into -3, even when the JSON value is null.
          mask0 = mask0 and -3
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A mask of -3 means number was present, so the primary constructor is enough. Otherwise the
    // mask stays -1 and tells the default-arguments constructor to apply number's default.
    if (mask0 == -3 ) {
      return Document(
          type = type ?: throw Util.missingProperty("type", "type", reader),
          number = number
      )
    } else {
      val localConstructor: Constructor<Document> = this.constructorCache ?:
          Document::class.java.getDeclaredConstructor(Document.Type::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache =
          it }
      return localConstructor.newInstance(
          type ?: throw Util.missingProperty("type", "type", reader),
          number,
          mask0,
          null
      )
    }
  }

  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Document").append(')') }
}
