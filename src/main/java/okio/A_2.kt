/*
 * Lets a socket be closed by a timeout: when the timeout fires, timedOut closes the socket so that
 * blocked reads or writes on it fail. newTimeoutException reports the expiry as a
 * SocketTimeoutException that carries the cause that triggered it.
 */
package okio

import java.io.IOException
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.logging.Level

/** Timeout that closes its socket when it fires. */
internal class A_2(
    private val socket: Socket
) : AsyncTimeout() {

    override fun newTimeoutException(cause: IOException?): IOException {
        return SocketTimeoutException("timeout").apply {
            if (cause != null) initCause(cause)
        }
    }

    override fun timedOut() {
        try {
            socket.close()
        } catch (e: AssertionError) {
            // An AssertionError is logged only when o.e accepts it; otherwise it is rethrown.
            if (o.e(e)) {
                p_2.a().log(Level.WARNING, "Failed to close timed out socket $socket", e)
            } else {
                throw e
            }
        } catch (e: Exception) {
            p_2.a().log(Level.WARNING, "Failed to close timed out socket $socket", e)
        }
    }
}
