/*
 * Pairs a payload id with its JSON data. create always returns Ready, the only variant declared
 * here.
 */
package app.payload

import org.json.JSONObject

sealed interface PayloadResult {

    val id: String
    val data: JSONObject

    data class Ready(
            override val id: String,
            override val data: JSONObject
    ) : PayloadResult

    companion object FACTORY {

        fun create(id: String, data: JSONObject): PayloadResult {
            return Ready(id, data)
        }

    }

}
