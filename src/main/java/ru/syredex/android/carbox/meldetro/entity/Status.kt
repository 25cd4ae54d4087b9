/*
 * Status models an order's state with two encodings: JSON uses the lowercase value through
 * Adapter, while a Parcel stores the constant name through writeToParcel and Creator. Adapter
 * turns any text it cannot match, and any non-string token, into ERROR rather than throwing, so
 * callers never see a missing status.
 */
package ru.syredex.android.carbox.meldetro.entity

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson
import android.os.Parcel
import android.os.Parcelable

enum class Status(
    val value: String
) : Parcelable {
    INITIAL(value = "initial"),
    SENT(value = "sent"),
    ACCEPTED(value = "accepted"),
    FUELING(value = "fueling"),
    VOLUME(value = "volume"),
    FUELING_IN_PROGRESS(value = "fueling_in_progress"),
    COMPLETED(value = "completed"),
    CANCELED(value = "canceled"),
    WAIT_FOR_PAYMENT(value = "wait_for_payment"),
    PAYMENT_FAIL(value = "payment_fail"),
    ERROR(value = "error"),
    ;

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.name)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Status> = Creator()

        /**
         * Any text that matches no value, such as "done", falls back to ERROR instead of throwing.
         */
        fun fromValue(value: String): Status =
            entries.find { it.value == value } ?: ERROR

        /**
         * Whether this [Status] is terminal.
         */
        val Status.isTerminal: Boolean
            get() = when (this) {
                // The other seven states, WAIT_FOR_PAYMENT among them, are not terminal; because
                // the extension is declared in the companion, it is only in scope inside it or
                // where it is imported from Status.Companion.
                COMPLETED,
                CANCELED,
                ERROR,
                PAYMENT_FAIL -> true

                else -> false
            }
    }

    class Creator : Parcelable.Creator<Status> {

        /**
         * Reads back the constant name written by writeToParcel, not value; valueOf throws if that
         * name matches no constant.
         */
        override fun createFromParcel(source: Parcel): Status =
            Status.valueOf(value = source.readString()!!)

        override fun newArray(size: Int): Array<Status?> = arrayOfNulls(size = size)
    }

    class Adapter {
        @FromJson
        fun fromJson(reader: JsonReader): Status {
            return when (reader.peek()) {
                JsonReader.Token.STRING -> fromValue(value = reader.nextString())
                else -> {
                    // The non-string value, such as a number or null, is consumed so the reader
                    // stays in step before ERROR is returned.
                    reader.skipValue()
                    ERROR
                }
            }
        }

        @ToJson
        fun toJson(orderStatus: Status): String = orderStatus.value
    }
}
