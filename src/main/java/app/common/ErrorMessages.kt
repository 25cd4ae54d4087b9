/*
 * Maps a throwable to an icon resource and a message for error screens, and shows server Error
 * objects as toasts. The three resolve functions apply the same checks in the same order. They
 * differ only in where strings come from: a Context, Resources, or the given string provider.
 */
package app.common


import ru.syredex.android.R
import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.widget.Toast
import api2.InternalServerException
import app.format.AmountFormatter
import java.net.ConnectException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import network.ConnectionException
import ru.syredex.android.common.entities.Error

object ErrorMessages {

    /**
     * Any throwable not matched earlier gets the generic icon. The message is the server's own
     * when it is an InternalServerException that carries one, and the generic error text
     * otherwise.
     */
    fun resolveWithContext(context: Context, throwable: Throwable): Pair<Int, String> {
        return when {
            // Unknown host, refused connection and SSL failures all map to the no-network icon and
            // message.
            throwable is UnknownHostException || throwable is ConnectException || throwable is SSLException ->
                R.drawable.no_network to context.getString(R.string.error_unknown_host)

            throwable is ConnectionException -> R.drawable.ic_error to context.getString(R.string.error_connection)
            else -> R.drawable.empty_fines to (
                (throwable as? InternalServerException)?.error?.message
                    ?: context.getString(R.string.error_other)
            )
        }
    }

    fun resolveWithResources(resources: Resources, throwable: Throwable): Pair<Int, String> {
        return when {
            throwable is UnknownHostException || throwable is ConnectException || throwable is SSLException ->
                R.drawable.no_network to resources.getString(R.string.error_unknown_host)

            throwable is ConnectionException -> R.drawable.ic_error to resources.getString(R.string.error_connection)
            else -> R.drawable.empty_fines to (
                (throwable as? InternalServerException)?.error?.message
                    ?: resources.getString(R.string.error_other)
            )
        }
    }

    fun resolveWithProvider(
        stringProvider: AmountFormatter,
        throwable: Throwable
    ): Pair<Int, String> {
        return when {
            throwable is UnknownHostException || throwable is ConnectException || throwable is SSLException ->
                R.drawable.no_network to stringProvider.getString(R.string.error_unknown_host)
            throwable is ConnectionException ->
                R.drawable.ic_error to stringProvider.getString(R.string.error_connection)
            else -> R.drawable.empty_fines to (
                (throwable as? InternalServerException)?.error?.message
                    ?: stringProvider.getString(R.string.error_other)
            )
        }
    }

    private fun errorText(context: Context, error: Error): String {
        val resources = context.resources
        // Error code 1 always shows the internal-server-error string; any other code shows the
        // message, or an empty string when it is null.
        return if (error.errorCode == 1) {
            resources.getString(R.string.internal_server_error)
        } else {
            error.message ?: ""
        }
    }

    fun showError(context: Context, error: Error) {
        // Code 0 with a non-empty message shows that message directly; every other case goes
        // through errorText, so code 0 with an empty message shows that empty message.
        Toast.makeText(
            context,
            if (error.errorCode == 0 && !TextUtils.isEmpty(error.message)) {
                error.message
            } else {
                errorText(context, error)
            },
            Toast.LENGTH_SHORT
        ).show()
    }

}
