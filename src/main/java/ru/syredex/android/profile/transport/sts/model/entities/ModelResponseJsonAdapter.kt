/*
 * Reads and writes ModelResponse as an object whose one key, "models", holds a JSON array of car
 * models. The list adapter is requested from Moshi for List<CarModel>, so each element goes
 * through whatever CarModel adapter that Moshi instance supplies.
 */
package ru.syredex.android.profile.transport.sts.model.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ModelResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ModelResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("models")
    /**
     * Built once per adapter instance, so every fromJson and toJson call reuses the same list
     * adapter.
     */
    private val listAdapter: JsonAdapter<List<CarModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CarModel::class.java), emptySet(), "models")

    override fun fromJson(reader: JsonReader): ModelResponse {
        reader.beginObject()
        var models: List<CarModel>? = null
        while (reader.hasNext()) {
            // Other keys are skipped. "models": [] gives an empty list, while "models": null fails
            // with unexpectedNull.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> models = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("models", "models", reader)
            }
        }
        reader.endObject()
        // An object without "models" fails here; for example, {} throws missingProperty.
        return ModelResponse(models ?: throw Util.missingProperty("models", "models", reader))
    }

    override fun toJson(writer: JsonWriter, value: ModelResponse?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("models")
        listAdapter.toJson(writer, value.models)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ModelResponse)"
}
