package app.commission2

import android.widget.EditText
import app.common.addTextChangedListener

fun EditText.applyMask(mask: Pair<String, Regex>) {
    addTextChangedListener { start, oldChar, newChar, end ->
        val value = start + newChar + end

        // Добавляем недостающие символы
        val valueWithMask = value + mask.first.drop(value.length)

        // Padding with the rest of the template lets a partial entry be checked against a
        // full-length regex. For example, template "00 00" with "12" typed is checked as "12 00".
        val matches = mask.second.matches(valueWithMask)

        // Если не прошёл по маске, то удаляем введённый символ
        val clearValue = if ((newChar.isEmpty() && oldChar == " ")
            || !matches
        ) {
            // Backspace over a space also drops the character before it.
            value.dropLast(1)
        } else {
            // Если дальше по маске идёт пробел, добавляем его
            if (mask.first.drop(value.length).contains(" ")) "$value " else value
        }

        // Проверяем на цикличность
        if (value != clearValue) setText(clearValue)
    }
}
