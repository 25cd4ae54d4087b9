/*
 * Maps the JSON object that wraps a profiles array to ProfileListResponse. fromJson skips unknown
 * names and delegates the array to a List<Profile> adapter. It fails on null and on a missing
 * name. toJson rejects a null response and writes the list under the same name.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import ru.syredex.android.profile.entities.Profile

public class ProfileListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ProfileListResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("profiles")

  /**
   * The parameterized type carries the Profile element type to Moshi; a plain List class would
   * leave the element type unknown.
   */
  private val profilesAdapter: JsonAdapter<List<Profile>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Profile::class.java), emptySet(),
      "profiles")

  override fun fromJson(reader: JsonReader): ProfileListResponse {
    var profiles: List<Profile>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array passes as an empty list; only null or absence fails.
        0 -> profiles = profilesAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("profiles", "profiles", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the name appears more than once, the last array read is kept.
    return ProfileListResponse(
        profiles = profiles ?: throw Util.missingProperty("profiles", "profiles", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ProfileListResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("profiles")
    profilesAdapter.toJson(writer, value.profiles)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ProfileListResponse").append(')')
    }
}
