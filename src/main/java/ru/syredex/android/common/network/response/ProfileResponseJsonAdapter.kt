/*
 * Maps the JSON object that wraps one profile to ProfileResponse, and passes the nested object to
 * Moshi's Profile adapter. fromJson skips unknown names and keeps the last value for a repeated
 * name. It fails on an explicit null or an absent name. toJson rejects a null response.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ru.syredex.android.profile.entities.Profile

public class ProfileResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ProfileResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("profile")

  private val profileAdapter: JsonAdapter<Profile> = moshi.adapter(Profile::class.java,
      emptySet(), "profile")

  override fun fromJson(reader: JsonReader): ProfileResponse {
    var profile: Profile? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null is an error here even though a missing name would also fail; the two
        // failures come from different helpers.
        0 -> profile = profileAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("profile", "profile", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The profile variable stays null only when the name never appeared, so this throws
    // missingProperty.
    return ProfileResponse(
        profile = profile ?: throw Util.missingProperty("profile", "profile", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ProfileResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("profile")
    profileAdapter.toJson(writer, value.profile)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ProfileResponse").append(')')
    }
}
