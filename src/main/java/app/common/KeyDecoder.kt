package app.common

import android.util.Base64
import java.nio.charset.Charset

// Decodes a key that has been Base64-encoded four times over
class KeyDecoder(encodedKey: String) {

    companion object {
        private val decodeFlags = Base64.NO_WRAP or Base64.NO_CLOSE
        private val charset: Charset = Charsets.UTF_8

        private fun base64Decode(data: ByteArray): ByteArray = Base64.decode(data, decodeFlags)
    }

    /**
     * Two '=' are appended (the padding the stored key leaves off); trim strips only surrounding whitespace.
     */
    private val tempKey = encodedKey.padEnd(encodedKey.length + 2, '=').trim()

    private val decodedKey: String

    init {
        var data = tempKey.toByteArray(charset)

        // Each round decodes the previous output; invalid input makes Base64.decode throw
        // IllegalArgumentException.
        repeat(4) {
            data = base64Decode(data)
        }

        decodedKey = String(data)
    }

    fun getDecodedKey(): String {
        return decodedKey
    }
}
