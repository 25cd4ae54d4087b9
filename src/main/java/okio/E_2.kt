package okio

import kotlin.text.Charsets

/**
 * Encodes as UTF-8; unpaired surrogates are replaced with '?'.
 */
fun String.a(): ByteArray = toByteArray(Charsets.UTF_8)

/** Decodes this byte array to a string using UTF-8. */
fun ByteArray.b(): String = String(this, Charsets.UTF_8)
