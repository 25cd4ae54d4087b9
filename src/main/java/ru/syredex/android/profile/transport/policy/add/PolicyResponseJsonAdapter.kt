/*
 * Converts PolicyResponse to and from a JSON object with one policy key, handing the nested object
 * to the Policy adapter that the given Moshi instance provides. Unknown keys are skipped, and a
 * null or absent policy raises an error through Util. Writing a null response throws.
 */
package ru.syredex.android.profile.transport.policy.add

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import ru.syredex.android.common.entities.Policy

class PolicyResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PolicyResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "policy",
    )

    private val policyAdapter: JsonAdapter<Policy> = moshi.adapter(
        Policy::class.java,
        setOf(),
        "policy"
    )

    override fun fromJson(reader: JsonReader): PolicyResponse {
        var policy: Policy? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the policy key appears twice, the later object replaces the earlier one.
                0 -> policy = policyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("policy", "policy", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject runs before the missing-key check, so a missing policy is reported only after
        // the whole object has been consumed.
        reader.endObject()
        return PolicyResponse(
            policy = policy ?: throw Util.missingProperty("policy", "policy", reader),
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, response: PolicyResponse?) {
        when {
            response == null -> throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            else -> {
                writer.beginObject()
                writer.name("policy")
                policyAdapter.toJson(writer, response.policy)
                writer.endObject()
            }
        }
    }

    override fun toString(): String {
        // A capacity of 36 is 21 characters for "GeneratedJsonAdapter(", 14 for PolicyResponse and
        // 1 for the closing parenthesis.
        return buildString(capacity = 36) {
            append("GeneratedJsonAdapter(")
            append("PolicyResponse")
            append(')')
        }
    }
}
