/*
 * Reads and writes the JSON object that wraps one profileDocument, and hands the nested value to
 * Moshi's adapter for ProfileDocument. fromJson walks the names and skips unknown ones. A repeated
 * name keeps its last value. It fails if the name is null or never appears. toJson rejects a null
 * value and writes the single name.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ru.syredex.android.profile.entities.ProfileDocument

public class ProfileDocumentResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProfileDocumentResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("profileDocument")

  private val profileDocumentAdapter: JsonAdapter<ProfileDocument> =
      moshi.adapter(ProfileDocument::class.java, emptySet(), "profileDocument")

  override fun fromJson(reader: JsonReader): ProfileDocumentResponse {
    var profileDocument: ProfileDocument? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null fails here with unexpectedNull, while a name that never appears fails
        // later with missingProperty, so the two cases give different errors.
        0 -> profileDocument = profileDocumentAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("profileDocument", "profileDocument", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The check runs only after endObject, so an absent name is reported once the whole object has
    // been read.
    return ProfileDocumentResponse(
        profileDocument = profileDocument ?:
            throw Util.missingProperty("profileDocument", "profileDocument", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ProfileDocumentResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("profileDocument")
    profileDocumentAdapter.toJson(writer, value.profileDocument)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ProfileDocumentResponse").append(')')
    }
}
