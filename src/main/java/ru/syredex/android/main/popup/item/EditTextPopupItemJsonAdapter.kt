/*
 * Converts EditTextPopupItem to and from a JSON object with the keys question, hint, id and
 * position. One adapter serves both strings and one serves both integers. question and hint go to
 * the constructor, while id and position are assigned to the inherited properties afterwards.
 */
package ru.syredex.android.main.popup.item

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
public class EditTextPopupItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EditTextPopupItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("question", "hint", "id",
      "position")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "question")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("EditTextPopupItem").append(')') }

  override fun fromJson(reader: JsonReader): EditTextPopupItem {
    var question: String? = null
    var hint: String? = null
    var id: Int? = null
    var position: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            question = stringAdapter.fromJson(reader)
            if (question == null) {
                throw Util.unexpectedNull("question", "question", reader)
            }
        }
        1 -> {
            hint = stringAdapter.fromJson(reader)
            if (hint == null) {
                throw Util.unexpectedNull("hint", "hint", reader)
            }
        }
        2 -> {
            id = intAdapter.fromJson(reader)
            if (id == null) {
                throw Util.unexpectedNull("id", "id", reader)
            }
        }
        3 -> {
            position = intAdapter.fromJson(reader)
            if (position == null) {
                throw Util.unexpectedNull("position", "position", reader)
            }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing question or hint throws missingProperty here, whereas an explicit null was already
    // rejected with unexpectedNull inside the loop; when a key appears twice, the last value read
    // is kept.
    return EditTextPopupItem(
      question = question ?: throw Util.missingProperty("question", "question", reader),
      hint = hint ?: throw Util.missingProperty("hint", "hint", reader)
    ).apply {
      // id and position are not constructor parameters, so they are set after construction; an
      // absent key keeps the value held right after construction, e.g. {"question":"Q","hint":"H"}
      // leaves both untouched.
      this.id = id ?: this.id
      this.position = position ?: this.position
    }
  }

  override fun toJson(writer: JsonWriter, value_: EditTextPopupItem?) {
    // A null value throws instead of writing JSON null; callers that need null support wrap the
    // adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("question")
    stringAdapter.toJson(writer, value_.question)
    writer.name("hint")
    stringAdapter.toJson(writer, value_.hint)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("position")
    intAdapter.toJson(writer, value_.position)
    writer.endObject()
  }
}
