/*
 * Supplies the Moshi polymorphic adapter factory that turns each popup element object into a
 * BasePopupItem subtype, chosen by its JSON "type" string. It is only reached through create on
 * the companion, and the returned factory has to be added to a Moshi builder before it takes
 * effect.
 */
package ru.syredex.android.common.network.adapter

import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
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
         * Labels match exactly and are case-sensitive, so "checkBox" works but "checkbox" fails.
         * Each "...Block" label, such as "radioBlock", names a class separate from its single-item
         * label "radio". Eleven labels are registered, and an unlisted one fails to parse since no
         * default is given.
         */
        fun create(): PolymorphicJsonAdapterFactory<BasePopupItem> =
            PolymorphicJsonAdapterFactory.of(BasePopupItem::class.java, "type")
                .withSubtype(TextPopupItem::class.java, "text")
                .withSubtype(IconPopupItem::class.java, "icon")
                .withSubtype(ImagePopupItem::class.java, "image")
                .withSubtype(SpacePopupItem::class.java, "space")
                .withSubtype(ButtonPopupItem::class.java, "button")
                .withSubtype(ButtonBlockPopupItem::class.java, "buttonBlock")
                .withSubtype(RadioPopupItem::class.java, "radio")
                .withSubtype(RadioBlockPopupItem::class.java, "radioBlock")
                .withSubtype(CheckBoxPopupItem::class.java, "checkBox")
                .withSubtype(CheckBoxBlockPopupItem::class.java, "checkBoxBlock")
                .withSubtype(EditTextPopupItem::class.java, "editText")
    }
}
