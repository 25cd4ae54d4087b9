package ru.syredex.android.common.network.adapter

import ru.syredex.android.main.popup.item.BasePopupItem
import ru.syredex.android.main.popup.item.ButtonBlockPopupItem
import ru.syredex.android.main.popup.item.ButtonPopupItem
import ru.syredex.android.main.popup.item.CheckBoxBlockPopupItem
import ru.syredex.android.main.popup.item.CheckBoxPopupItem
import ru.syredex.android.main.popup.item.EditTextPopupItem
import ru.syredex.android.main.popup.item.IconPopupItem
import ru.syredex.android.main.popup.item.ImagePopupItem
import ru.syredex.android.main.popup.item.RadioBlockPopupItem
import ru.syredex.android.main.popup.item.RadioPopupItem
import ru.syredex.android.main.popup.item.SpacePopupItem
import ru.syredex.android.main.popup.item.TextPopupItem

abstract class PopupItemAdapterFactory {

    companion object {

        /**
         * Every item class is passed with "type" as the shared first argument and its own literal.
         * Literals are exact camelCase strings, not class names: CheckBoxPopupItem goes with
         * "checkBox" and ButtonBlockPopupItem with "buttonBlock". Each literal appears once here,
         * so keep new ones distinct.
         */
        fun createFactory(): E4.a_2<BasePopupItem> =
            E4.a_2.b(BasePopupItem::class.java, "type")
                .c(TextPopupItem::class.java, "text")
                .c(IconPopupItem::class.java, "icon")
                .c(ImagePopupItem::class.java, "image")
                .c(SpacePopupItem::class.java, "space")
                .c(ButtonPopupItem::class.java, "button")
                .c(ButtonBlockPopupItem::class.java, "buttonBlock")
                .c(RadioPopupItem::class.java, "radio")
                .c(RadioBlockPopupItem::class.java, "radioBlock")
                .c(CheckBoxPopupItem::class.java, "checkBox")
                .c(CheckBoxBlockPopupItem::class.java, "checkBoxBlock")
                .c(EditTextPopupItem::class.java, "editText")
    }
}
