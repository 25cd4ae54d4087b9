/*
 * Hosts one profile document screen in a container activity. createIntent packs the document
 * type's string value and a Bundle of screen arguments into the Intent. getFragmentClass and
 * getFragmentArguments later read these back to pick the fragment and hand it the Bundle.
 * shouldUseIntentExtras returns false, and the packed Bundle is what reaches the fragment instead
 * of the raw extras. FromScreen rides inside that Bundle as a Parcelable.
 */
package ru.syredex.android.profile.top.common

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.bankcard.BankCardFragment
import app.base3.BaseContainerActivity
import app.menu.DocumentType
import app.photos.PolicyEditFragment
import app.profile.organization.ProfileOrganizationFragment
import passport.PassportFragment
import profile.snils.ProfileSnilsFragment
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.prepay.entity.PaymentRecurringInfoResponse
import ru.syredex.android.profile.dl.ProfileDlFragment
import ru.syredex.android.profile.inn.ProfileInnFragment
import ru.syredex.android.profile.top.ProfileFragment
import ru.syredex.android.profile.transport.ProfileTransportFragment
import ru.syredex.android.profile.transport.dc.ProfileDcFragment
import ru.syredex.android.profile.transport.pts.PtsFragment
import ru.syredex.android.profile.transport.sts.StsFragment

/**
 * Shows one profile document, chosen by its DocumentType, with the arguments the document screens
 * read ("argument_id", "argument_transport_id", "bank_card", "argument_from_screen", ...).
 */
class ProfileCommonDocumentActivity : BaseContainerActivity() {

    /** The screen the document was opened from; the transport screen routes back by it. */
    enum class FromScreen : Parcelable {
        /**
         * Constant order does not matter for parceling, because writeToParcel stores the name and
         * not the ordinal.
         */
        OTHER,
        UIN,
        FINE_DETAILS;

        override fun describeContents(): Int = 0

        /**
         * createFromParcel reads this back with valueOf, so the written name must match a constant
         * exactly.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<FromScreen> = object : Parcelable.Creator<FromScreen> {
                // valueOf throws IllegalArgumentException on an unknown name, and the !! throws
                // when the Parcel holds a null string.
                override fun createFromParcel(source: Parcel): FromScreen = valueOf(source.readString()!!)

                override fun newArray(size: Int): Array<FromScreen?> = arrayOfNulls(size)
            }
        }
    }

    override fun shouldUseIntentExtras(): Boolean = false

    /**
     * Returns null for an Intent that was not built by createIntent, since only createIntent puts
     * EXTRA_ARGUMENTS.
     */
    override fun getFragmentArguments(): Bundle? = intent.getBundleExtra(EXTRA_ARGUMENTS)

    /** A policy (the edit link's) opens its edit screen; a car's policy has no document screen of its own here: it opens the profile. */
    override fun getFragmentClass(): Class<out Fragment> =
        when (DocumentType.findByValue(intent.getStringExtra(EXTRA_TYPE).orEmpty())) {
            // This when is used as an expression with no else branch, so it must name every value
            // findByValue can return; adding a DocumentType without a branch here stops
            // compilation.
            DocumentType.STS -> StsFragment::class.java
            DocumentType.DL -> ProfileDlFragment::class.java
            DocumentType.INN -> ProfileInnFragment::class.java
            DocumentType.PTS -> PtsFragment::class.java
            DocumentType.DC -> ProfileDcFragment::class.java
            DocumentType.ORGANIZATION -> ProfileOrganizationFragment::class.java
            DocumentType.PASSPORT -> PassportFragment::class.java
            DocumentType.SNILS -> ProfileSnilsFragment::class.java
            DocumentType.BANK_CARD -> BankCardFragment::class.java
            DocumentType.TRANSPORT -> ProfileTransportFragment::class.java
            DocumentType.POLICY -> PolicyEditFragment::class.java
            DocumentType.TRANSPORT_POLICY -> ProfileFragment::class.java
        }

    companion object {
        /**
         * Private keys: only createIntent writes them, and only the overrides above read them.
         */
        private const val EXTRA_TYPE = "extra_document_type"
        private const val EXTRA_ARGUMENTS = "extra_document_arguments"

        /**
         * idDocument names the document itself; without it the car id is the id the screen loads.
         * additionalData travels under "extra_additional_data", as the notification extras do.
         */
        fun createIntent(
            context: Context,
            type: DocumentType,
            idCar: Long? = null,
            card: PaymentRecurringInfoResponse.BankCard? = null,
            idDocument: Long? = null,
            additionalData: Bundle = Bundle(),
            hasInsuranceHistory: Boolean? = null,
            debtType: DebtType? = null,
            fromScreen: FromScreen? = null,
        ): Intent {
            // Example: type STS with idCar 5 and idDocument 9 gives argument_id 9 and
            // argument_transport_id 5; with only idCar 5, both are 5; with neither, argument_id is
            // absent.
            val arguments = Bundle().apply {
                (idDocument ?: idCar)?.let { putLong("argument_id", it) }
                // Only POLICY also puts idDocument under argument_policy_id; for other types it
                // travels only as argument_id.
                if (type == DocumentType.POLICY) idDocument?.let { putLong("argument_policy_id", it) }
                idCar?.let { putLong("argument_transport_id", it) }
                card?.let { putParcelable("bank_card", it) }
                // Each optional value is put only when it is non-null, so a screen can tell an
                // absent flag from false.
                hasInsuranceHistory?.let { putBoolean("argument_show_add_galmelor_dialog", it) }
                debtType?.let { putParcelable("argument_debt_type", it) }
                fromScreen?.let { putParcelable("argument_from_screen", it) }
                // This key is always present, holding an empty Bundle when the caller passes none.
                putBundle("extra_additional_data", additionalData)
            }
            // The type travels as its string value, the form that getFragmentClass hands to
            // findByValue.
            return Intent(context, ProfileCommonDocumentActivity::class.java)
                .putExtra(EXTRA_TYPE, type.value)
                .putExtra(EXTRA_ARGUMENTS, arguments)
        }
    }
}
