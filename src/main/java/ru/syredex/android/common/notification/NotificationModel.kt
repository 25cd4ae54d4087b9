/*
 * Reports notification lifecycle events to the API and payment notification displays to analytics,
 * and defines a parcelable push token tagged with its provider. trackEvent sends the event's
 * lowercase string value, not the enum name, from a coroutine so the caller does not wait.
 * TokenData and Provider share one parcel: TokenData writes the token string and then Provider
 * appends its enum name, so reading must follow the same order.
 */
package ru.syredex.android.common.notification

import android.os.Parcel
import android.os.Parcelable
import analytics.AnalyticsTracker
import api2.ApiService
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class NotificationModel(
    private val apiService: ApiService,
    private val analyticsManager: AnalyticsTracker,
) {

    companion object

    fun trackEvent(category: Int, trackingId: String, event: EventType) {
        // Returns at once, and the request runs later in a background coroutine, so no result or
        // exception reaches the caller.
        GlobalScope.launch {
            apiService.trackPushNotification(category, trackingId, event.value)
        }
    }

    fun showPaymentNotification(notificationId: Int) {
        // 2131952345 is the string resource holding the analytics event name
        analyticsManager.emit(2131952345, mapOf("Notification_pay" to notificationId))
    }

    class TokenData(
        val token: String,
        val provider: Provider,
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<TokenData> {
                // Reads in the order writeToParcel wrote: the token first, then the provider name,
                // which Provider.CREATOR consumes.
                override fun createFromParcel(parcel: Parcel) =
                    TokenData(
                        parcel.readString()!!,
                        Provider.CREATOR.createFromParcel(parcel),
                    )

                override fun newArray(size: Int) = arrayOfNulls<TokenData?>(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(token)
            provider.writeToParcel(parcel, flags)
        }

        /**
         * Two tokens are equal when both token and provider match, which agrees with hashCode
         * combining the same two fields.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TokenData) return false
            if (token != other.token) return false
            if (provider != other.provider) return false

            return true
        }

        override fun hashCode(): Int {
            var result = token.hashCode()
            result = 31 * result + provider.hashCode()
            return result
        }

        override fun toString(): String {
            return "TokenData(token=$token, provider=$provider)"
        }
    }

    enum class EventType(val value: String) {
        RECEIVE("receive"),
        SHOW("show"),
        OPEN("open"),
        DISMISS("dismiss"),
        FAIL("fail"),
    }

    enum class Provider(val value: Int) : Parcelable {
        FIREBASE(2),
        HUAWEI(3);

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Provider> {
                // Rebuilds the constant from its name, so "HUAWEI" gives HUAWEI; the numeric value
                // is never parcelled.
                override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)

                override fun newArray(size: Int) = arrayOfNulls<Provider>(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
        }
    }
}
