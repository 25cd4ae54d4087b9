/*
 * Turns a failure into a more specific exception after checking the device's network state.
 * handleError first stores the failure's stack trace in the database log and returns non-network
 * errors unchanged. For network errors it runs a system-reported connectivity check and a
 * one-packet ping concurrently on the IO dispatcher. Both outcomes are logged before being mapped:
 * connected with a ping reply gives FullConnectivityException, connected without one gives
 * PartialConnectivityException, and no reported connection falls back to the original exception.
 */
package app.startup

import network.ConnectionException

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.annotation.StringRes
import app.common.BuildVersionChecks
import app.common.isNetworkError
import app.log.LogEntity
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2
import ru.syredex.android.R
import ru.syredex.android.common.database.Database

class ConnectivityChecker(
    private val context: Context,
    private val androidVersionProvider: BuildVersionChecks,
    private val database: Database,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider2
) {
    companion object {
        private const val PING_URL = "www.google.com"
    }

    class FullConnectivityException : ConnectionException()

    class PartialConnectivityException : ConnectionException()

    /**
     * Outcome of one check; error is set only by checkPing's catch, so its stack trace can end up
     * in the log line.
     */
    private class ConnectionResult(
        val success: Boolean,
        val error: Throwable? = null
    )

    // Runs the connectivity and ping checks in parallel, logs both results and
    // returns an exception describing the connection state, or null when offline.
    private suspend fun runChecks(): Exception? = coroutineScope {
        val (connectivityResult, pingResult) = withContext(coroutineDispatcherProvider.io) {
            val connectivityResult = async { checkConnectivity() }
            val pingResult = async { checkPing() }
            connectivityResult.await() to pingResult.await()
        }

        writeResults(connectivityResult, pingResult)

        /**
         * A ping success alone does not count: if the system reports no connection, the result is
         * null even when the ping answered.
         */
        when {
            connectivityResult.success && pingResult.success -> FullConnectivityException()
            connectivityResult.success -> PartialConnectivityException()
            else -> null
        }
    }

    /**
     * Runs the system ping binary once and treats exit code 0 as success; any exception from
     * starting or waiting on the process becomes a failed result instead of propagating.
     */
    private suspend fun checkPing(): ConnectionResult = try {
        withContext(coroutineDispatcherProvider.io) {
            val process = Runtime.getRuntime().exec("ping -c 1 $PING_URL")
            val returnVal = try {
                process.waitFor()
            } finally {
                process.inputStream.close()
                process.errorStream.close()
                process.outputStream.close()
                process.destroy()
            }
            returnVal == 0
        }.let { ConnectionResult(it) }
    } catch (e: Exception) {
        ConnectionResult(false, error = e)
    }

    private suspend fun checkConnectivity(): ConnectionResult =
        withContext(coroutineDispatcherProvider.io) {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            val connected = when {
                // On Android 10 or later the active network counts as connected only if it uses
                // cellular, Wi-Fi, Ethernet or Bluetooth transport; a missing manager or missing
                // capabilities yields false.
                androidVersionProvider.isAndroid10OrLater -> {
                    if (connectivityManager != null) {
                        val network = connectivityManager.activeNetwork
                        val capabilities = connectivityManager.getNetworkCapabilities(network)
                        capabilities?.run {
                            this.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                    this.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                    this.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                                    this.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)
                        } ?: false
                    } else {
                        false
                    }
                }

                else -> {
                    // Older versions rely on the deprecated NetworkInfo; a null anywhere along the
                    // chain means not connected.
                    @Suppress("DEPRECATION")
                    connectivityManager?.activeNetworkInfo?.isConnected ?: false
                }
            }

            ConnectionResult(connected)
        }

    suspend fun handleError(exception: Exception): Exception {
        // Every handled error is logged here, whether or not the checks follow.
        logError(exception)

        // Only network errors pay for the ping and connectivity checks.
        if (!exception.isNetworkError()) {
            return exception
        }

        // When runChecks finds no connectivity, the caller gets back the exception it passed in.
        return runChecks() ?: exception
    }

    private suspend fun logError(throwable: Throwable) {
        database.logDao().insertLogs(
            arrayOf(LogEntity(System.currentTimeMillis(), throwable.stackTraceToString()))
        )
    }

    private suspend fun writeResults(
        connectivityResult: ConnectionResult,
        pingResult: ConnectionResult
    ) {
        writeResult(connectivityResult, R.string.log_pattern_connection_check)
        writeResult(pingResult, R.string.log_pattern_connection_check)
    }

    private suspend fun writeResult(
        result: ConnectionResult,
        @StringRes patternRes: Int
    ) {
        val log = LogEntity(
            timestamp = System.currentTimeMillis(),
            log = context.getString(
                patternRes,
                result.success.toString(),
                result.error?.stackTraceToString().orEmpty()
            )
        )

        database.logDao().insertLogs(arrayOf(log))
    }
}
