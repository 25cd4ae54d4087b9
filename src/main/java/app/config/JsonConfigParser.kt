/*
 * Reads a nested "config" object from JSON, builds keys under the "app." prefix, and turns text
 * with inline `${text<link>}` markers into plain text plus link ranges. parseLinks is a single
 * left-to-right pass that keeps all its state in local variables, so separate calls do not affect
 * each other.
 */
package app.config

import java.util.ArrayList

import org.json.JSONObject

object JsonConfigParser {

    /**
     * JSONObject's constructor throws JSONException on malformed input, while a missing or null
     * "config" field yields null.
     */
    fun parseConfig(rawFeatureData: String): JSONObject? =
        optJsonObject(JSONObject(rawFeatureData), "config")

    fun getAppPrefix(): String =
        "app."

    fun getScreenKey(screenID: String): String =
        "app.screen.$screenID"


    /**
     * Returns null when the field is absent or holds JSON null, and getJSONObject still throws if
     * the value exists but is not an object.
     */
    fun optJsonObject(jsonObj: JSONObject, fieldName: String): JSONObject? =
        if (jsonObj.has(fieldName) && !jsonObj.isNull(fieldName))
            jsonObj.getJSONObject(fieldName)
        else
            null

    /**
     * Strips `${text<link>}` markers from the text, keeping the visible text
     * and recording each link together with the range of its text.
     */
    fun parseLinks(textWithLinks: String): TextInfo {
        val rawString = StringBuilder()
        val links = ArrayList<LinkInfo>()
        // prevChar holds the pending marker prefix: empty, "$" or "${". start and end are indices
        // into rawString, and url collects the characters read after '<'.
        var prevChar = ""
        var start: Int? = null
        var end: Int? = null
        var url: StringBuilder? = null

        for (char in textWithLinks.toCharArray()) {
            when {
                prevChar.isBlank() && char == '$' -> {
                    prevChar = char.toString()
                }
                prevChar == "$" && char == '{' -> {
                    prevChar += char
                }
                // A run of dollar signs is copied through: prevChar stays "$" and each extra one
                // is appended.
                prevChar == "$" && char == '$' -> {
                    rawString.append(prevChar)
                }
                prevChar == "$" -> {
                    rawString.append(prevChar).append(char)
                    prevChar = ""
                }
                prevChar == "\${" -> {
                    when {
                        // start is set at the first character after "${", so that character is
                        // always treated as visible text, even when it is '<'.
                        start == null -> {
                            start = rawString.length
                            rawString.append(char)
                        }
                        char == '<' -> {
                            end = rawString.length
                            url = StringBuilder()
                        }
                        end != null -> {
                            when {
                                char == '>' -> {
                                    // The LinkInfo link holds what sits between < and >, not the
                                    // visible text.
                                    val urlValue = url.toString()
                                    links.add(LinkInfo(link = urlValue, startPosition = start!!, endPosition = end!!))
                                }
                                char == '}' -> {
                                    prevChar = ""
                                    start = null
                                    end = null
                                    url = null
                                }
                                else ->
                                    url?.append(char)
                            }
                        }
                        else -> rawString.append(char)
                    }
                }
                else -> rawString.append(char)
            }
        }
        // Without this, a lone trailing "$" would be dropped, because no later character triggers
        // the append.
        if (prevChar == "$") rawString.append(prevChar)

        return TextInfo(
            text = rawString.toString(),
            links = links
        )
    }
}
