/*
 * Holds one radio-button question with its options, returns the chosen answers through load, and
 * flattens itself into a Parcel that CREATOR rebuilds. The write and read sides must keep the same
 * field order: id, question, option count, each option, then the error flag.
 */
package ru.syredex.android.main.popup.adapter

import android.os.Parcel
import android.os.Parcelable
import app.popup.holder.ResultCallback

/**
 * V.O оверлей блока с радио кнопками.
 *
 * @property question вопрос.
 * @property options варианты ответов.
 * @property isError признак ошибки валидации.
 */
data class RadioBlockVO(
    private val id: Int,
    val question: String,
    val options: List<RadioVO>,
    var isError: Boolean = false
) : Parcelable,
    ResultCallback {
    /**
     * Собирает выбранные ответы.
     *
     * @return map с идентификатором блока и идентификаторами выбранных ответов.
     */
    override fun load(idKey: String, valuesKey: String): Map<String, Any> {
        // Keeps the ids of checked options in list order. With options 3 and 5 where only 5 is
        // checked, the result is [5]. With none checked, it is an empty list.
        val checkedValues = options.filter { it.isChecked }.map { it.id }
        return mapOf(
            idKey to id,
            valuesKey to checkedValues
        )
    }

    override fun isReady(): Boolean = options.none { it.isChecked }

    override fun setEnabled(isEnabled: Boolean) {
        this.isError = isEnabled
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        parcel.writeInt(id)
        parcel.writeString(question)
        // The count goes first so createFromParcel knows how many RadioVO records to read back
        // with repeat.
        parcel.writeInt(options.size)
        options.forEach { it.writeToParcel(parcel, flags) }
        // compareTo(false) gives 1 for true and 0 for false, and the reader turns any non-zero
        // value back into true.
        parcel.writeInt(isError.compareTo(false))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RadioBlockVO> =
            object : Parcelable.Creator<RadioBlockVO> {
                override fun createFromParcel(parcel: Parcel): RadioBlockVO =
                    RadioBlockVO(
                        id = parcel.readInt(),
                        question = parcel.readString()!!,
                        options =
                            mutableListOf<RadioVO>().apply {
                                repeat(parcel.readInt()) {
                                    add(RadioVO.CREATOR.createFromParcel(parcel))
                                }
                            },
                        isError = parcel.readInt() != 0
                    )

                override fun newArray(size: Int): Array<RadioBlockVO?> = arrayOfNulls(size)
            }
    }
}
