/*
 * Handles the top-level NotificationsSettingsResponse object. The categories array goes through a
 * List adapter and the notifications object goes through the Notifications adapter. One fromJson
 * call therefore walks the nested cars and common lists as well.
 */
package ru.syredex.android.galmelor.notifications.settings.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class NotificationsSettingsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<NotificationsSettingsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("categories",
      "notifications")

  private val categoriesAdapter: JsonAdapter<List<Category>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Category::class.java), emptySet(),
      "categories")

  /**
   * Delegates to the adapter Moshi resolves for Notifications, which reads the cars and common
   * keys.
   */
  private val notificationsAdapter: JsonAdapter<Notifications> =
      moshi.adapter(Notifications::class.java, emptySet(), "notifications")

  public override fun fromJson(reader: JsonReader): NotificationsSettingsResponse {
    var categories: List<Category>? = null
    var notifications: Notifications? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> categories = categoriesAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("categories", "categories", reader)

        // A nested failure, such as a missing cars key inside notifications, propagates out of
        // this call.
        1 -> notifications = notificationsAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("notifications", "notifications", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes nested objects or arrays whole, so unknown top-level keys of any
          // shape are ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both keys are required; when neither is present, the error names categories, which is
    // checked first.
    return NotificationsSettingsResponse(
        categories = categories ?: throw Util.missingProperty("categories", "categories", reader),
        notifications = notifications ?: throw Util.missingProperty("notifications", "notifications", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: NotificationsSettingsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    // categories is always written before notifications.
    writer.name("categories")
    categoriesAdapter.toJson(writer, value_.categories)

    writer.name("notifications")
    notificationsAdapter.toJson(writer, value_.notifications)

    writer.endObject()
  }

  /**
   * The capacity of 51 equals the length of the built text.
   */
  public override fun toString(): String = buildString(51) { append("GeneratedJsonAdapter(").append("NotificationsSettingsResponse").append(')') }
}
