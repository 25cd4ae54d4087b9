/*
 * Opens URLs either in an external app through an ACTION_VIEW intent or in one of the app's own
 * screens chosen by host. The instance method launches through an ActivityResultLauncher, so the
 * caller's callback receives the result. The companion functions start activities directly from a
 * Context. getViewIntentOrFallback lets opensExternally choose between the two paths, and an
 * ActivityNotFoundException from the first intent falls back to the host-based screen.
 */
package app.common

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import core.opensExternally
import ru.syredex.android.R
import ru.syredex.android.common.ui.activity.TrustedWebViewActivity
import ru.syredex.android.feed.notifications.user.UserNotificationsActivity

/**
 * Must be constructed before the owning activity or fragment reaches STARTED, because
 * registerForActivityResult throws after that.
 */
class UrlOpener(activityResultCaller: ActivityResultCaller, callback: ActivityResultCallback<ActivityResult>) {

    private val launcher: ActivityResultLauncher<Intent>
        = activityResultCaller.registerForActivityResult(StartActivityForResult(), callback)

    fun open(context: Context, url: String) {
        // Blank URLs are ignored without any message.
        if (url.isNotBlank()) {
            val intent = getViewIntentOrFallback(context, url)
            try {
                launcher.launch(intent)
            } catch(e: ActivityNotFoundException) {
                ignoreError(e)
                // Exceptions thrown by this second launch are not caught by the next clause and
                // reach the caller.
                launcher.launch(getUnsafeFallbackIntent(context, url))
            } catch (e: Exception) {
                ignoreError(e)
                // Any other failure is only logged, and the call returns normally.
                logMessage(3, "Couldn't open browser!")
            }
        }
    }

    companion object {

        fun openUrl(context: Context, url: String) {
            if (url.isNotBlank()) {
                try {
                    context.startActivity(getViewIntentOrFallback(context, url))
                } catch (e: ActivityNotFoundException) {
                    context.startActivity(getUnsafeFallbackIntent(context, url))
                } catch (e: Exception) {
                    logMessage(3, "Couldn't open browser!")
                }
            }
        }

        /**
         * Unlike openUrl, it skips the opensExternally check and always tries an external viewer
         * first.
         */
        fun openUrlInBrowser(context: Context, url: String) {
            if (url.isNotBlank()) {
                try {
                    context.startActivity(getViewIntent(Uri.parse(url)))
                } catch (e: ActivityNotFoundException) {
                    context.startActivity(getUnsafeFallbackIntent(context, url))
                } catch (e: Exception) {
                    logMessage(3, "Couldn't open browser!")
                }
            }
        }

        /**
         * Goes straight to the host-based in-app screen, with no external attempt and no exception
         * handling.
         */
        fun openUrlFallback(context: Context, url: String) {
            if (url.isNotBlank()) {
                context.startActivity(getUnsafeFallbackIntent(context, url))
            }
        }

        fun getViewIntentOrFallback(context: Context, url: String): Intent {
            val uri = Uri.parse(url)
            return if (opensExternally(uri)) {
                getViewIntent(uri)
            } else {
                getUnsafeFallbackIntent(context, url)
            }
        }

        fun getViewIntent(uri: Uri): Intent {
            return Intent().apply {
                action = Intent.ACTION_VIEW
                // With an explicit text/html type, only handlers that declare that MIME type
                // match. BROWSABLE further limits the match to activities that accept browser
                // links.
                setDataAndType(uri, "text/html")
                addCategory(Intent.CATEGORY_BROWSABLE)
            }
        }

        fun getUnsafeFallbackIntent(context: Context, url: String): Intent {
            // Hosts are matched exactly, so a subdomain, or a URL whose host parses as null, falls
            // to the else branch.
            return when (Uri.parse(url).host) {
                "galmelor.service.example" -> {
                    val title = context.getString(R.string.url_opener_title_galmelor_link)
                    getTrustedIntent(context, url, title)
                }

                "communications.service.example" -> {
                    // This host opens the in-app notifications screen instead of a web view.
                    getInAppNotificationsIntent(context, url)
                }

                "insurance.service.example" -> {
                    val title = context.getString(R.string.url_opener_title_insurance_link)
                    getTrustedIntent(context, url, title)
                }

                "finance.service.example" -> {
                    val title = context.getString(R.string.url_opener_title_finance_link)
                    getTrustedIntent(context, url, title)
                }

                else -> {
                    // Every unlisted host gets the TrustedWebViewActivity screen with an empty
                    // title.
                    getTrustedIntent(context, url, "")
                }
            }
        }

        private fun getTrustedIntent(context: Context, url: String, title: String): Intent {
            return TrustedWebViewActivity.createIntent(context, url, title)
        }

        private fun getInAppNotificationsIntent(context: Context, url: String): Intent {
            return UserNotificationsActivity.createIntent(context, url)
        }
    }
}
