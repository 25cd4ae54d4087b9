/*
 * Holds the display data for one details header, all fixed at construction except scrollState,
 * which DetailsHeaderHolder writes and reads.
 */
package app.details.items

import android.text.SpannableStringBuilder

/**
 * scrollState sits in the class body, so equals, hashCode and copy ignore it; a copy starts with
 * null.
 */
data class HeaderVO(
    val name: SpannableStringBuilder?,
    val description: String,
    val amount: String,
    val fullAmount: String?,
    val hasDiscount: Boolean,
    val isShow127ErrorView: Boolean,
    val transportId: Long,
    val statusList: List<Any>,
    val accrualTitle: String,
    val accrualAmount: String?,
    val isMovedToOrder: Boolean,
    val isShowIncorrectButton: Boolean,
    val incorrectButtonClickEvent: Int

) {
    // ====================================================================================
    // - ЗДЕСЬ ХРАНИТСЯ ПОЗИЦИЯ ПРОКРУТКИ И ОТСТУП
    // ====================================================================================
    var scrollState: Pair<Int, Int>? = null
}
