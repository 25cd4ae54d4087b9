/*
 * Reads and writes WidgetsByScreenResponse as a JSON object with a single "widgets" array of
 * BackgroundWidget. The list adapter comes from Moshi for the parameterized List<BackgroundWidget>
 * type. A mask records whether the key appeared, and that choice sends construction either to the
 * plain constructor or to a cached synthetic one that supplies the default.
 */
package ru.syredex.android.common.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import ru.syredex.android.feed.widget.base.BackgroundWidget

@Suppress("NAME_SHADOWING", "DEPRECATION")
public class WidgetsByScreenResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<WidgetsByScreenResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("widgets")

    /**
     * The element type must be passed as a parameterized List type, since the raw List class alone
     * would lose BackgroundWidget.
     */
    private val widgetsAdapter: JsonAdapter<List<BackgroundWidget>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BackgroundWidget::class.java), emptySet(), "widgets")

    @Volatile
    private var constructorRef: Constructor<WidgetsByScreenResponse>? = null

    override fun toString(): String {
        val sb = StringBuilder(45)
        sb.append("GeneratedJsonAdapter(WidgetsByScreenResponse)")
        return sb.toString()
    }

    override fun toJson(writer: JsonWriter, value_: WidgetsByScreenResponse?) {
        // Null input is rejected; writing a null needs nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("widgets")
        widgetsAdapter.toJson(writer, value_.widgets)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): WidgetsByScreenResponse {
        reader.beginObject()
        var widgetsTemp: List<BackgroundWidget>? = null
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Keys other than "widgets" are skipped together with their values.
                    reader.skipValue()
                    continue
                }
                0 -> {
                    widgetsTemp = widgetsAdapter.fromJson(reader)
                    // Clearing bit 0 marks "widgets" as present: -1 and -2 gives -2, even if the
                    // array was JSON null.
                    mask = mask and -2
                    continue
                }
            }
        }
        reader.endObject()
        // With the key present, the read value, possibly null, goes straight to the constructor.
        if (mask == -2) {
            return WidgetsByScreenResponse(widgetsTemp)
        } else {
            // Defaults for absent properties are applied by the synthetic constructor
            val localConstructor: Constructor<WidgetsByScreenResponse> =
                this.constructorRef ?: WidgetsByScreenResponse::class.java.getDeclaredConstructor(
                    List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Bit 0 is still set here, so the synthetic constructor applies the default null for
            // widgets.
            return localConstructor.newInstance(widgetsTemp, mask, null)
        }
    }
}
