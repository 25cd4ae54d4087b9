package ru.syredex.android.carbox.meldetro.after_payment.success.email

import android.os.Parcel
import android.os.Parcelable

/**
 * Arguments of the email form. Opened from the payment types (isRegularCheck = false) the form goes
 * back to them; otherwise it closes.
 */
data class MeldetroEmailFormArgs(val isRegularCheck: Boolean) : Parcelable {

    fun shouldClose(): Boolean = isRegularCheck

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (isRegularCheck) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MeldetroEmailFormArgs> = object : Parcelable.Creator<MeldetroEmailFormArgs> {
            override fun createFromParcel(parcel: Parcel) = MeldetroEmailFormArgs(parcel.readInt() != 0)
            override fun newArray(size: Int) = arrayOfNulls<MeldetroEmailFormArgs>(size)
        }
    }
}
