/*
 * Holds a free-text question with the user's input and an error flag, and reports the input
 * through ResultCallback. It round-trips through a Parcel in a fixed field order.
 */
package ru.syredex.android.main.popup.adapter

import android.os.Parcel
import android.os.Parcelable
import app.popup.holder.ResultCallback

data class EditTextVO(
    val id: Int,
    val question: String,
    val hint: String,
    var userInput: String = "",
    var isError: Boolean = false
) : Parcelable, ResultCallback {

    /**
     * The value is always a single-element list, matching the list shape CheckBoxBlockVO returns.
     * Empty input gives a list holding one empty string.
     */
    override fun load(idKey: String, valuesKey: String): Map<String, Any> = mapOf(
        idKey to id,
        valuesKey to listOf(userInput)
    )

    // True when nothing has been entered.
    override fun isReady(): Boolean = userInput.isBlank()

    override fun setEnabled(error: Boolean) {
        isError = error
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeInt(id)
        writeString(question)
        writeString(hint)
        writeString(userInput)
        writeInt(if (isError) 1 else 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<EditTextVO> {

        /**
         * Reads id, question, hint, input and error flag in the order writeToParcel wrote them.
         */
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            val vo = EditTextVO(
                id = readInt(),
                question = readString()!!,
                hint = readString()!!,
                userInput = readString()!!,
                isError = readInt() != 0
            )
            vo
        }

        override fun newArray(size: Int) = arrayOfNulls<EditTextVO>(size)

    }

}
