/*
 * Measures the upload of an OkHttp request body by routing the delegate's bytes through a counting
 * sink. Progress is reported to a PublishSubject that callers read through getProgress. The body
 * is otherwise passed through unchanged.
 */
package api2

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import okhttp3.MediaType
import okhttp3.RequestBody

import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink
import okio.buffer

// Wraps a request body and publishes the upload progress in percent
internal class ProgressRequestBody constructor(
        private val delegate: RequestBody
) : RequestBody() {

    private val progress: PublishSubject<Int> = PublishSubject.create()

    override fun contentLength(): Long = delegate.contentLength()
    override fun contentType(): MediaType? = delegate.contentType()

    override fun writeTo(sink: BufferedSink) {
        val countingSink = wrapSink(sink, progress)
        // The delegate writes into this buffer, so ProgressSink sees the data in chunks and
        // reports progress once per chunk.
        val bufferedSink = countingSink.buffer()
        delegate.writeTo(bufferedSink)
        // Without this flush the last buffered bytes would never reach ProgressSink, and 100 would
        // not be reported.
        bufferedSink.flush()
    }

    private fun wrapSink(sink: Sink, progressSubject: PublishSubject<Int>): ProgressSink {
        return ProgressSink(sink, progressSubject)
    }

    /**
     * PublishSubject does not replay, so subscribe before writeTo runs. After 100 the subject has
     * completed, and a repeated writeTo emits nothing further.
     */
    val getProgress: Observable<Int>
        get() = progress

    private inner class ProgressSink internal constructor(
            sink: Sink,
            private val progressSubject: PublishSubject<Int>
    ) : ForwardingSink(sink) {

        private var bytesWritten = 0L

        override fun write(source: Buffer, byteCount: Long) {
            // Bytes are counted only after the downstream write returns, so progress never runs
            // ahead of the real sink.
            super.write(source, byteCount)

            bytesWritten += byteCount

            reportProgress()
        }

        private fun reportProgress() {
            // Truncated percent: 2500 of 10000 bytes gives 25; onComplete() runs only when it is exactly
            // 100.
            val progress = (bytesWritten.toFloat() / contentLength() * 100f).toInt()

            progressSubject.onNext(progress)

            if (progress == 100) {
                progressSubject.onComplete()
            }
        }
    }
}
