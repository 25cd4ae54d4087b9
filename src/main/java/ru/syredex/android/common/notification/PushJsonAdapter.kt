/*
 * Converts between JSON objects and Push instances for Moshi, using one adapter per property that
 * it gets from the Moshi instance at construction. Reading walks the object's keys once and keeps
 * each property in a local. A bit mask records which optional properties appeared, and the mask
 * then decides between calling the Push constructor directly and a reflective call to the Kotlin
 * default-arguments constructor, which is looked up once and cached. pushType, type and trackingId
 * are required and reject JSON null; every other property is nullable.
 */
package ru.syredex.android.common.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class PushJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Push>() {
    /**
     * The order of these keys fixes the indexes that selectName returns in fromJson, so adding or
     * reordering a name means renumbering the when branches there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pushType",
            "title",
            "subtitle",
            "type",
            "trackingId",
            "action",
            "actions",
            "ids",
            "items",
            "photoUrl",
            "badge")

    private val pushTypeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "pushType")

    /**
     * Shared by title, subtitle and photoUrl, which are all read and written through this one
     * adapter.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "title")

    private val typeAdapter: JsonAdapter<Push.PushType> = moshi.adapter(Push.PushType::class.java,
            emptySet(), "type")

    private val trackingIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "trackingId")

    private val actionAdapter: JsonAdapter<Push.Action?> = moshi.adapter(Push.Action::class.java,
            emptySet(), "action")

    private val actionsAdapter: JsonAdapter<List<Push.Action>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Push.Action::class.java),
            emptySet(), "actions")

    private val idsAdapter: JsonAdapter<Push.Ids?> = moshi.adapter(Push.Ids::class.java, emptySet(),
            "ids")

    private val itemsAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "items")

    /**
     * javaObjectType gets Moshi's boxed Integer adapter, which accepts JSON null, unlike the
     * primitive int adapter used for pushType.
     */
    private val badgeAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "badge")

    @Volatile
    private var constructorRef: Constructor<Push>? = null

    /**
     * Capacity 26 is exactly the length of the text built below.
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Push").append(')')
    }

    override fun fromJson(reader: JsonReader): Push {
        var pushType: Int? = null
        var title: String? = null
        var subtitle: String? = null
        var type: Push.PushType? = null
        var trackingId: String? = null
        var action: Push.Action? = null
        var actions: List<Push.Action>? = null
        var ids: Push.Ids? = null
        var items: List<String>? = null
        var photoUrl: String? = null
        var badge: Int? = null
        // All 32 bits start set. Each optional property that is read clears the bit at its
        // parameter position in the Push constructor, and required properties never touch the
        // mask.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are consumed together with their whole value, so unknown
                    // fields are ignored and do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val result = pushTypeAdapter.fromJson(reader)
                    if (result == null) {
                        // A pushType that is present but null fails here with unexpectedNull,
                        // while an absent one fails later with missingProperty.
                        throw Util.unexpectedNull("pushType", "pushType", reader)
                    } else {
                        pushType = result
                    }
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                    // A key given as JSON null still clears the bit, so title is passed as an
                    // explicit null and does not take its default.
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    subtitle = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    val result = typeAdapter.fromJson(reader)
                    if (result == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    } else {
                        type = result
                    }
                }
                4 -> {
                    val result = trackingIdAdapter.fromJson(reader)
                    if (result == null) {
                        throw Util.unexpectedNull("trackingId", "trackingId", reader)
                    } else {
                        trackingId = result
                    }
                }
                5 -> {
                    action = actionAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    actions = actionsAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    ids = idsAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    items = itemsAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    photoUrl = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> {
                    badge = badgeAdapter.fromJson(reader)
                    mask = mask and 0xfffffbff.toInt()
                }
                else -> {}
            }
        }
        reader.endObject()
        // Every optional property was read: use the primary constructor, otherwise the defaults constructor
        return if (mask == 0xfffff819.toInt()) {
            // 0xfffff819 is -1 with bits 1, 2 and 5 to 10 cleared, which are all eight optional
            // bits; bits 0, 3 and 4 belong to the required properties and stay set. Example: a
            // payload with only pushType, type, trackingId and title leaves mask 0xfffffffd, so
            // the else branch runs.
            Push(
                pushType = pushType ?: throw Util.missingProperty("pushType", "pushType", reader),
                title = title,
                subtitle = subtitle,
                type = type ?: throw Util.missingProperty("type", "type", reader),
                trackingId = trackingId ?: throw Util.missingProperty("trackingId", "trackingId", reader),
                action = action,
                actions = actions,
                ids = ids,
                items = items,
                photoUrl = photoUrl,
                badge = badge
            )
        } else {
            // The lookup matches the synthetic constructor Kotlin emits for default arguments: the
            // eleven parameter types, then an int mask and the DefaultConstructorMarker; List
            // parameters appear as MutableList because both map to java.util.List.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Push> = constructorRef ?:
            Push::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java,
                    String::class.java, Push.PushType::class.java, String::class.java,
                    Push.Action::class.java, MutableList::class.java, Push.Ids::class.java,
                    MutableList::class.java, String::class.java, Int::class.javaObjectType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { constructorRef = it }
            // Each bit still set in mask makes this constructor use the declared default for that
            // parameter, and the trailing null fills the marker slot.
            localConstructor.newInstance(
                pushType ?: throw Util.missingProperty("pushType", "pushType", reader),
                title,
                subtitle,
                type ?: throw Util.missingProperty("type", "type", reader),
                trackingId ?: throw Util.missingProperty("trackingId", "trackingId", reader),
                action,
                actions,
                ids,
                items,
                photoUrl,
                badge,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Push?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All eleven keys are written in a fixed order even when a value is null; whether
        // null-valued keys actually appear is decided by the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("pushType")
        pushTypeAdapter.toJson(writer, value.pushType)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value.subtitle)
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("trackingId")
        trackingIdAdapter.toJson(writer, value.trackingId)
        writer.name("action")
        actionAdapter.toJson(writer, value.action)
        writer.name("actions")
        actionsAdapter.toJson(writer, value.actions)
        writer.name("ids")
        idsAdapter.toJson(writer, value.ids)
        writer.name("items")
        itemsAdapter.toJson(writer, value.items)
        writer.name("photoUrl")
        stringAdapter.toJson(writer, value.photoUrl)
        writer.name("badge")
        badgeAdapter.toJson(writer, value.badge)
        writer.endObject()
    }
}
