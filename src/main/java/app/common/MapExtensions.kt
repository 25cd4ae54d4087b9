package app.common

/** The entries whose value is not null. */
fun <K, V : Any> Map<K, V?>.removeNullValues(): Map<K, V> =
    entries.mapNotNull { (key, value) -> value?.let { key to it } }.toMap()
