/*
 * Reads the advertising ID through Play services and turns any thrown failure or a missing ID into
 * the same fallback value.
 */
package app.core

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient

class AdvertisingIdProvider(private val context: Context) {

        /**
         * @return advertising ID or an empty string
         */
        fun getAdvertisingId(): String {
            val advIdResult = kotlin.runCatching { AdvertisingIdClient.getAdvertisingIdInfo(context) }
            return advIdResult.getOrNull()?.id ?: ""
        }
    }
