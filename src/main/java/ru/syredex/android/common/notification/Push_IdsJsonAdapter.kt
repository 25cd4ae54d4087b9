/*
 * Maps Push.Ids to and from a JSON object holding three optional lists of Long ids, all read and
 * written with one shared list adapter. While reading, each key that appears clears its own bit in
 * a mask. When all three appeared, the ordinary constructor is called; otherwise a cached
 * reflective handle to the defaults constructor lets the absent lists take their declared
 * defaults. No property is required, so an empty object parses.
 */
package ru.syredex.android.common.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class Push_IdsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Push.Ids>() {
    private val options: JsonReader.Options = JsonReader.Options.of("fineIds", "orderIds",
            "taxIds")

    /**
     * Long::class.javaObjectType makes the element type the boxed Long, as a generic List
     * requires.
     */
    private val listAdapter: JsonAdapter<List<Long>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
            emptySet(), "fineIds")

    @Volatile
    private var constructorRef: Constructor<Push.Ids>? = null

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Push.Ids").append(')')
    }

    override fun fromJson(reader: JsonReader): Push.Ids {
        var fineIds: List<Long>? = null
        var orderIds: List<Long>? = null
        var taxIds: List<Long>? = null
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    fineIds = listAdapter.fromJson(reader)
                    // Bits 0, 1 and 2 follow the constructor's parameter order; a key present with
                    // JSON null still clears its bit and passes null explicitly.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    orderIds = listAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    taxIds = listAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                else -> Unit
            }
        }
        reader.endObject()
        // All three lists were read: use the primary constructor, otherwise the defaults constructor
        return if (mask == 0xfffffff8.toInt()) {
            Push.Ids(
                fineIds = fineIds,
                orderIds = orderIds,
                taxIds = taxIds
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Push.Ids> = constructorRef ?:
            Push.Ids::class.java.getDeclaredConstructor(MutableList::class.java,
                    MutableList::class.java, MutableList::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { constructorRef = it }
            // Example: {"fineIds":[1]} leaves mask 0xfffffffe, so bits 1 and 2 tell the
            // constructor to use the declared defaults for orderIds and taxIds; {} keeps -1 and
            // gives defaults for all three.
            localConstructor.newInstance(
                fineIds,
                orderIds,
                taxIds,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Push.Ids?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fineIds")
        listAdapter.toJson(writer, value.fineIds)
        writer.name("orderIds")
        listAdapter.toJson(writer, value.orderIds)
        writer.name("taxIds")
        listAdapter.toJson(writer, value.taxIds)
        writer.endObject()
    }
}
