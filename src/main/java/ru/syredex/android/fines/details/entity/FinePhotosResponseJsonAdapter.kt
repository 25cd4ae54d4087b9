/*
 * Moshi adapter for FinePhotosResponse. Reading keeps only the "photos" field and decodes it with
 * a List<String> adapter, which is taken from Moshi once at construction. Writing emits that one
 * field.
 */
package ru.syredex.android.fines.details.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class FinePhotosResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FinePhotosResponse>() {
	private val options: JsonReader.Options = JsonReader.Options.of("photos")

	private val photosAdapter: JsonAdapter<List<String>?> =
			moshi.adapter(
					Types.newParameterizedType(List::class.java, String::class.java),
					emptySet(),
					"photos",
			)

	override fun toString(): String = buildString(40) {
		append("GeneratedJsonAdapter(").append("FinePhotosResponse").append(')')
	}

	override fun fromJson(reader: JsonReader): FinePhotosResponse {
		var _photos: List<String>? = null
		reader.beginObject()

		while (reader.hasNext()) {
			// selectName gives 0 for "photos" and -1 for any other name, which is then skipped. A
			// repeated "photos" key keeps the last value read.
			when (reader.selectName(options)) {
				0 -> _photos = photosAdapter.fromJson(reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		} // while

		reader.endObject()

		return FinePhotosResponse(
				photos = _photos,
		)
	}

	override fun toJson(writer: JsonWriter, response: FinePhotosResponse?) {
		// Null is refused here; writing nullable values needs the nullSafe() wrapper named in the
		// message.
		if (response == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}

		writer.beginObject()
		writer.name("photos")
		photosAdapter.toJson(writer, response.photos)
		writer.endObject()
	}
}
