/*
 * Holds a checkbox question with its options and an error flag, and reports the checked answers
 * through ResultCallback. It writes itself to a Parcel as id, question, option count, each option
 * and then the error flag, and reads them back in that order.
 */
package ru.syredex.android.main.popup.adapter

import android.os.Parcel
import android.os.Parcelable
import app.popup.holder.ResultCallback

data class CheckBoxBlockVO(
    val id: Int,
    val question: String,
    val options: List<CheckBoxViewObject>,
    var isError: Boolean = false
) : Parcelable, ResultCallback {

    /**
     * Builds the result under the caller's keys: the block id, and the ids of checked options in
     * list order. For example, options 3 and 7 checked gives [3, 7], and nothing checked gives an
     * empty list.
     */
    override fun load(idKey: String, valuesKey: String): Map<String, Any> = mapOf(
        idKey to id,
        valuesKey to options.filter { it.isChecked }.map { it.id }
    )

    // True when no option is checked.
    override fun isReady(): Boolean = options.none { it.isChecked }

    override fun setEnabled(error: Boolean) {
        isError = error
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeInt(id)
        writeString(question)
        writeInt(options.size)
        options.forEach { it.writeToParcel(this, flags) }
        writeInt(if (isError) 1 else 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<CheckBoxBlockVO> {

        override fun createFromParcel(parcel: Parcel) = parcel.run {
            val id = readInt()
            val question = readString()!!
            // The option count tells the loop how many nested options to read before the error
            // flag.
            val optionsSize = readInt()
            val options = ArrayList<CheckBoxViewObject>(optionsSize)
            repeat(optionsSize) {
                options.add(CheckBoxViewObject.CREATOR.createFromParcel(this))
            }
            // The flag is stored as an int, so any non-zero value reads as true.
            val isError = readInt() != 0
            CheckBoxBlockVO(
                id = id,
                question = question,
                options = options,
                isError = isError
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<CheckBoxBlockVO>(size)

    }

}
