/*
 * Turns a bank name or a card number into a drawable resource id for an icon. Bank names are
 * matched exactly against the BankName string values. Card numbers go through detectBrand's
 * ordered prefix patterns, and the resulting CardBrand picks the icon. Both paths fall back to the
 * generic undefined card drawable.
 */
package app.common

import androidx.annotation.DrawableRes
import kotlin.text.Regex
import ru.syredex.android.R

object CardBankIcons {
    /**
     * The comparison is exact and case-sensitive, so "Sberbank" or " sberbank" falls to
     * ic_card_undefined. Only the eleven lowercase strings in BankName get a bank icon.
     */
    @DrawableRes
    fun getBankIcon(bankName: String): Int = when (bankName) {
        BankName.TINKOFF.value -> R.drawable.ic_bank_tinkoff
        BankName.SBER.value -> R.drawable.ic_bank_sber
        BankName.VTB.value -> R.drawable.ic_bank_vtb
        BankName.ALFA.value -> R.drawable.ic_bank_alfa
        BankName.GAZPROM.value -> R.drawable.ic_bank_gazprom
        BankName.RSHB.value -> R.drawable.ic_bank_rshb
        BankName.OTKRITIE.value -> R.drawable.ic_bank_otkritie
        BankName.ROSBANK.value -> R.drawable.ic_bank_rosbank
        BankName.RAIFFEISEN.value -> R.drawable.ic_bank_raiffeisen
        BankName.TOCHKA.value -> R.drawable.ic_bank_tochka
        BankName.SOVCOMBANK.value -> R.drawable.ic_bank_sovcombank
        else -> R.drawable.ic_card_undefined
    }

    /**
     * Only the leading digits decide the brand, because each pattern ends in .* to satisfy
     * Regex.matches, which must match the whole string. For example, "5100…" is MASTER_CARD,
     * "5000…" is MAESTRO, and an empty string is UNDEFINED.
     */
    @DrawableRes
    fun getCardIcon(card: String): Int = when (detectBrand(card)) {
        CardBrand.VISA -> R.drawable.ic_card_visa
        CardBrand.MASTER_CARD -> R.drawable.ic_card_mastercard
        CardBrand.MAESTRO -> R.drawable.ic_card_maestro
        CardBrand.MIR -> R.drawable.ic_card_mir
        CardBrand.UNDEFINED -> R.drawable.ic_card_undefined
    }

    /**
     * The when in getCardIcon covers every entry without an else, so adding a brand requires a new
     * branch there too or the code will not compile.
     */
    @Suppress("unused")
    enum class CardBrand {
        UNDEFINED,
        VISA,
        MASTER_CARD,
        MIR,
        MAESTRO,
    }

    @Suppress("unused")
    enum class BankName(
        val value: String,
    ) {
        TINKOFF("tinkoff"),
        SBER("sberbank"),
        VTB("vtb"),
        ALFA("alfabank"),
        GAZPROM("gazprombank"),
        RSHB("rshb"),
        OTKRITIE("openbank"),
        SOVCOMBANK("sovcombank"),
        TOCHKA("tochka"),
        RAIFFEISEN("raiffeisen"),
        ROSBANK("rosbank"),
    }

    // Card number prefixes per payment system, checked in this order
    private val cardPatterns: List<Pair<CardBrand, Regex>> =
        listOf(
            CardBrand.VISA to Regex("^4.*"),
            CardBrand.MASTER_CARD to Regex("^(222[1-9]|22[3-9]|2[3-6]|271|270|2720|5[1-5]).*"),
            CardBrand.MAESTRO to Regex("^(50|56|57|58|639|67).*"),
            CardBrand.MIR to Regex("^(220[0-4]).*"),
        )

    /**
     * Patterns are tried in list order and the first match wins. With no match the brand is
     * UNDEFINED. For example, "2201…" skips MASTER_CARD (outside 2221–2720) and lands on
     * MIR.
     */
    private fun detectBrand(cardNumber: String): CardBrand =
        cardPatterns.firstOrNull { (_, pattern) -> pattern.matches(cardNumber) }?.first ?: CardBrand.UNDEFINED
}
