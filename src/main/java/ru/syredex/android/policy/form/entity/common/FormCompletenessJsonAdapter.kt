/*
 * Maps FormCompleteness to and from a JSON object of five boolean keys through a single shared
 * Boolean adapter. fromJson stores each recognised key's value in a local chosen by its options
 * index and skips the rest. It then builds the object once endObject succeeds. toJson delegates to
 * writeFormCompleteness, which writes all five keys in options order.
 */
package ru.syredex.android.policy.form.entity.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FormCompletenessJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FormCompleteness>() {

    /**
     * Branch numbers 0 to 4 in fromJson follow this list's order, so a new key must be appended here
     * and matched with a new branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "isAutoOwnerFilled",
        "isCarFilled",
        "isDriversFilled",
        "isPolicyholderFilled",
        "isPhoneFilled"
    )

    /**
     * The boxed Boolean type is requested so that each flag can stay null. One instance handles
     * all five keys.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "isAutoOwnerFilled"
    )

    override fun toJson(writer: JsonWriter, value: FormCompleteness?) {
        writeFormCompleteness(writer, value)
    }

    override fun fromJson(reader: JsonReader): FormCompleteness? {
        // Fails unless the reader is at an object start, so the nullable return is never null. An
        // input of {} yields all five flags null.
        reader.beginObject()
        var isAutoOwnerFilled: Boolean? = null
        var isCarFilled: Boolean? = null
        var isDriversFilled: Boolean? = null
        var isPolicyholderFilled: Boolean? = null
        var isPhoneFilled: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> isAutoOwnerFilled = booleanAdapter.fromJson(reader)

                1 -> isCarFilled = booleanAdapter.fromJson(reader)

                2 -> isDriversFilled = booleanAdapter.fromJson(reader)

                3 -> isPolicyholderFilled = booleanAdapter.fromJson(reader)

                4 -> isPhoneFilled = booleanAdapter.fromJson(reader)

                -1 -> {
                    // skipName is needed because selectName does not consume a name it cannot
                    // match. skipValue then drops the value, whether nested or not.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // All five arguments are Boolean?, so the compiler cannot catch a swapped position. The
        // order must match the constructor's parameters.
        return FormCompleteness(
            isAutoOwnerFilled,
            isCarFilled,
            isDriversFilled,
            isPolicyholderFilled,
            isPhoneFilled
        )
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun toString(): String {
        // 38 is 21 characters for the prefix, 16 for the type name and 1 for the closing
        // parenthesis.
        return buildString(38) {
            append("GeneratedJsonAdapter(").append("FormCompleteness").append(')')
        }
    }

    /**
     * A null instance throws here. Only a nullSafe() wrapper turns it into JSON null.
     */
    fun writeFormCompleteness(writer: JsonWriter, value: FormCompleteness?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("isAutoOwnerFilled")
        booleanAdapter.toJson(writer, value.isAutoOwnerFilled)
        writer.name("isCarFilled")
        booleanAdapter.toJson(writer, value.isCarFilled)
        writer.name("isDriversFilled")
        booleanAdapter.toJson(writer, value.isDriversFilled)
        writer.name("isPolicyholderFilled")
        booleanAdapter.toJson(writer, value.isPolicyholderFilled)
        writer.name("isPhoneFilled")
        booleanAdapter.toJson(writer, value.isPhoneFilled)

        writer.endObject()
    }
}
