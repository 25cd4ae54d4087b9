package common

fun String?.startsWithHttp(): Boolean =
    this != null && (startsWith("http://", ignoreCase = true) || startsWith("https://", ignoreCase = true))

@JvmName("startsWithHttpFor")
fun startsWithHttp(value: String?): Boolean = value.startsWithHttp()
