/*
 * Reads and writes TaxPaymentDescription as a JSON object with the keys status, title, text and
 * link. fromJson matches each name against options, decodes the value with the shared WidgetText
 * or String adapter, and clears one bit of mask0 for each key it sees. When every key was seen, it
 * calls the constructor directly. Otherwise it uses a reflected constructor that takes mask0, so
 * missing properties get their declared defaults, and caches that constructor. toJson writes all
 * four keys in a fixed order.
 */
package ru.syredex.android.taxes.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ru.syredex.android.feed.widget.base.WidgetText
import java.lang.reflect.Constructor

class TaxPaymentDescriptionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TaxPaymentDescription>() {
    /**
     * selectName returns a name's position in this list, and the when branches in fromJson depend
     * on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "title", "text", "link")

    /**
     * The three WidgetText properties share this one adapter.
     */
    private val nullableWidgetTextAdapter: JsonAdapter<WidgetText?> =
        moshi.adapter(WidgetText::class.java, emptySet(), "status")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "link")

    /**
     * Caches the reflected constructor across calls; if two threads race, the lookup runs twice
     * but both get an equivalent result.
     */
    @Volatile
    private var constructorRef: Constructor<TaxPaymentDescription>? = null

    override fun fromJson(reader: JsonReader): TaxPaymentDescription {
        var status: WidgetText? = null
        var title: WidgetText? = null
        var text: WidgetText? = null
        var link: String? = null
        // Each cleared bit marks a property that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    status = nullableWidgetTextAdapter.fromJson(reader)
                    // Bit n stands for options index n. If only status and link appear, mask0 is
                    // -1 with bits 0 and 3 cleared, which gives 0xfffffff6.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    title = nullableWidgetTextAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    text = nullableWidgetTextAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    link = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 means all four low bits are cleared, so every key was present. A repeated key
        // clears the same bit again, and the last value wins.
        if (mask0 == 0xfffffff0.toInt()) {
            return TaxPaymentDescription(
                status = status,
                title = title,
                text = text,
                link = link,
            )
        } else {
            // The extra Int and marker parameters select the constructor that applies defaults.
            // Each set bit in the passed mask, for example bits 1 and 2 in 0xfffffff6, makes title
            // and text take their defaults.
            val localConstructor: Constructor<TaxPaymentDescription> = this.constructorRef ?: TaxPaymentDescription::class.java.getDeclaredConstructor(WidgetText::class.java, WidgetText::class.java, WidgetText::class.java, String::class.java, kotlin.Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the marker parameter.
            return localConstructor.newInstance(status, title, text, link, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: TaxPaymentDescription?) {
        // A null value is rejected here rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("status")
        nullableWidgetTextAdapter.toJson(writer, value_.status)
        writer.name("title")
        nullableWidgetTextAdapter.toJson(writer, value_.title)
        writer.name("text")
        nullableWidgetTextAdapter.toJson(writer, value_.text)
        writer.name("link")
        nullableStringAdapter.toJson(writer, value_.link)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TaxPaymentDescription)"
}
