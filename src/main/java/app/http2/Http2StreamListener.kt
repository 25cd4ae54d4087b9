/*
 * Declares callbacks for events on one HTTP/2 stream: a reset with its error code, request and
 * response headers, and data frames read from a source. Each callback receives the stream id. The
 * header and data callbacks return a Boolean, and the response and data callbacks also receive
 * whether the inbound side has finished. The companion supplies noOp, a shared listener that
 * accepts everything.
 */
package app.http2

import okio.g_2

interface Http2StreamListener {
    fun onRstStream(
        streamId: Int,
        errorCode: ErrorCode,
    )

    fun onRequestHeaders(
        streamId: Int,
        requestHeaders: List<Any?>,
    ): Boolean

    fun onResponseHeaders(
        streamId: Int,
        responseHeaders: List<Any?>,
        inFinished: Boolean,
    ): Boolean

    fun onDataFrame(
        streamId: Int,
        source: g_2,
        length: Int,
        inFinished: Boolean,
    ): Boolean

    companion object Defaults {
        private class NoOpListener : Http2StreamListener {
            override fun onRstStream(
                streamId: Int,
                errorCode: ErrorCode,
            ) = Unit

            override fun onRequestHeaders(
                streamId: Int,
                requestHeaders: List<Any?>,
            ): Boolean = true

            override fun onResponseHeaders(
                streamId: Int,
                responseHeaders: List<Any?>,
                inFinished: Boolean,
            ): Boolean = true

            /**
             * Calls R0 on the source with the frame length widened to Long, then accepts the
             * frame.
             */
            override fun onDataFrame(
                streamId: Int,
                source: g_2,
                length: Int,
                inFinished: Boolean,
            ): Boolean {
                source.R0(length.toLong())
                return true
            }
        }

        /**
         * Exposed as a plain field for Java callers, so every user shares this one instance.
         */
        @JvmField
        val noOp: Http2StreamListener = NoOpListener()
    }
}
