/*
 * Records each HTTP exchange that passes through an OkHttp chain as a JSON row in the local
 * database. intercept fills a LogItem with the request path and query, the request body if it is
 * printable, some response headers and the response body text. log then serializes the item with
 * Moshi and inserts it with a timestamp. Photo requests skip the request body, and tracking calls
 * are never stored. On IOException the exception class and message become the response text, the
 * row is written, and the exception is rethrown so callers still see the failure.
 */
package ru.syredex.android.common.network.interceptors

import app.log.LogEntity
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import ru.syredex.android.common.database.Database
import java.io.EOFException
import java.io.IOException
import java.nio.charset.Charset

class LoggingInterceptor(
        private val database: Database,
        private val moshi: Moshi) : Interceptor {

    /**
     * Checks whether the first code points of the buffer look like readable text
     */
    private fun Buffer.isPrintable(): Boolean {
        // Copies at most the first 64 bytes into a scratch buffer so the real buffer is not
        // consumed, then checks up to 16 code points. Any control code point, tab and newline
        // included, makes the result false.
        try {
            val maxLength = size.coerceAtMost(64)
            val buffer = Buffer()
            copyTo(buffer, 0, maxLength)
            for (c in 0..15) {
                if (buffer.exhausted()) {
                    break
                }

                if (Character.isISOControl(buffer.readUtf8CodePoint())) {
                    return false
                }
            }
        } catch (e: EOFException) {
            return false // Truncated UTF-8 sequence.
        }
        // An empty buffer reaches here with no code points checked, so it counts as printable.
        return true
    }

    /**
     * Each field defaults to an empty string, so a part that was never captured is serialized as
     * "" rather than null.
     */
    @JsonClass(generateAdapter = true)
    class LogItem {
        @Json(name = "request")
        var request: String = ""

        @Json(name = "headers")
        var headers: String = ""

        @Json(name = "parameters")
        var parameters: String = ""

        @Json(name = "response")
        var response: String = ""
    }

    companion object {
        private val utf8Charset: Charset = Charset.forName("UTF-8")

        /**
         * Keeps the encoded form and drops scheme and host, e.g. path /api/x with query a=1 gives
         * "/api/x?a=1".
         */
        private fun buildPathWithQuery(url: HttpUrl): String {
            val path = url.encodedPath
            val query = url.encodedQuery
            return if (query != null) {
                "$path?$query"
            } else {
                path
            }
        }
    }

    /**
     * The timestamp is in epoch seconds. subscribe starts the async insert without waiting for it
     * or observing its result.
     */
    private fun log(item: LogItem) {
        database.logDao()
                .insertLogsAsync(
                        LogEntity(
                                System.currentTimeMillis() / 1000,
                                moshi.adapter(LogItem::class.java).toJson(item)
                        )
                )
                .subscribe()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestBody = request.body
        val logItem = LogItem().apply {
            this.request = buildPathWithQuery(request.url)
        }

        // Both checks are plain substring matches on path plus query, so a matching query value
        // also triggers them.
        val isPhotoRequest = logItem.request.contains("insurance/policy/photo")
        val shouldLog = !logItem.request.contains("userAction/tracking")

        if (requestBody != null && !isPhotoRequest) {
            // The body is written into a separate buffer. Reading it here drains only that copy,
            // and the original request is still the one passed to proceed.
            val body = Buffer().apply { requestBody.writeTo(this) }
            if (body.isPrintable()) {
                val contentType = requestBody.contentType()
                val charset: Charset = contentType?.charset(utf8Charset) ?: utf8Charset
                logItem.parameters = body.readString(charset)
            }
        }

        return try {
            chain.proceed(request)
                    .apply {
                        val body = body
                        // A response without a body writes no row at all, even when shouldLog is
                        // true.
                        if (body != null) {
                            // toMultimap lowercases header names, so these two headers match
                            // whatever case the server used. The result looks like "content-type :
                            // application/json, date : …".
                            logItem.headers = headers
                                    .toMultimap()
                                    .filter { it.key == "content-type" || it.key == "date" }
                                    .map { "${it.key} : ${it.value.joinToString()}" }
                                    .joinToString()

                            val source = body.source()
                            // The whole body is loaded into the source's buffer. Reading a clone
                            // at 121 leaves that buffer intact, so the caller can still read the
                            // complete body.
                            source.request(java.lang.Long.MAX_VALUE) // Buffer the entire body.
                            val buffer = source.buffer

                            // Only an explicit length of 0 skips capture. An unknown length (-1)
                            // is still read and logged.
                            if (body.contentLength() != 0L) {
                                val contentType = body.contentType()
                                val charset: Charset = contentType?.charset(utf8Charset) ?: utf8Charset
                                logItem.response = buffer.clone().readString(charset)
                            }

                            if (shouldLog) log(logItem)
                        }
                    }
        } catch (ex: IOException) {
            if (shouldLog) {
                logItem.response = "${ex::class.java.canonicalName} : ${ex.message}"
                log(logItem)
            }
            throw ex
        }
    }
}
