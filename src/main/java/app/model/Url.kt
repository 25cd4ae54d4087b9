/*
 * Wraps a string that java.net.URL accepts. The private constructor forces creation through of,
 * which throws IllegalArgumentException when URL parsing raises MalformedURLException.
 */
package app.model

import java.net.MalformedURLException
import java.net.URL

/**
 * Class which represents url with included scheme.
 */
@JvmInline
value class Url private constructor(val value: String) {
    companion object {
        fun of(urlString: String): Url {
            if (!isValidUrl(urlString)) throw IllegalArgumentException("Invalid url $urlString")
            return Url(urlString)
        }

        /**
         * The parsed URL is discarded; only whether construction succeeds matters.
         */
        private fun isValidUrl(url: String) = try {
            URL(url)
            true
        } catch (MalformedURLException: MalformedURLException) {
            false
        }
    }
}
