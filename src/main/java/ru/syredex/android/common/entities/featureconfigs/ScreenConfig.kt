/*
 * Settings for one screen, with lookups over its text entries by id.
 */
package ru.syredex.android.common.entities.featureconfigs

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.config.JsonConfigParser

@JsonClass(generateAdapter = true)
data class ScreenConfig(
    @Json(name = "url") val urlForWebview: String?,
    @Json(name = "group_name") val groupName: String?,
    @Json(name = "update_before_show") val updateBeforeShow: Boolean?,
    @Json(name = "texts") val textFields: List<TextConfig>?
) {

    // Texts keyed by their id
    @Json(ignore = true)
    val textFieldsMap: Map<String, TextConfig>? by lazy {
        // associateBy keeps the last entry when two texts share an id; the map is built on first
        // access and then reused.
        textFields?.associateBy { it.textId }
    }

    // Texts that have a value, parsed anew on every access
    val filteredTextFieldsMap
        get() = if (textFieldsMap == null) {
            emptyMap()
        } else {
            // Entries with null text are dropped before parsing, so the non-null assertion below
            // cannot fail.
            textFieldsMap?.filter { it.value.text != null }?.map {
                it.key to JsonConfigParser.parseLinks(it.value.text!!)
            }?.toMap() ?: mapOf()
        }

}
