package extensions

/**
 * True when the text, blanks around it aside, is wrapped in braces, as a JSON object is.
 */
fun String.isBraced(): Boolean = trim().let { it.startsWith("{") && it.endsWith("}") }

/**
 * True when the text, blanks around it aside, is wrapped in brackets, as a JSON array is.
 */
fun String.isBracketed(): Boolean = trim().let { it.startsWith("[") && it.endsWith("]") }
