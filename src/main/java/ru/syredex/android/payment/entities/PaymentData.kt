/*
 * Carries everything needed to start a payment for one or more debts, and turns it into an Android
 * parcel by hand. writeToParcel writes each field in declaration order, with a count before each
 * list and an int flag before each nullable value. PaymentDataCreator reads that same sequence
 * back, so a change on one side must be mirrored on the other, or every later field is read from
 * the wrong position. debtIds picks which id lists count for the debt type, and debtIdsString and
 * isValid build on it.
 */
package ru.syredex.android.payment.entities

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import ru.syredex.android.common.entities.DebtType
import ru.syredex.android.prepay.entity.ActiveMerchantsResponse
import ru.syredex.android.prepay.entity.Person

data class PaymentData(
        val fineIds: List<Long>,
        val orderIds: List<Long>,
        val taxIds: List<Long>,
        val type: DebtType,
        val person: Person,
        val fullAmount: Long,
        val feeAmount: Long,
        var paymentSystem: String,
        val merchant: ActiveMerchantsResponse.Merchant?,
        val cardAuthMethods: List<ActiveMerchantsResponse.CardAuthMethod>,
        var paymentType: String? = null,
        var paymentToken: String? = null,

        val isTaxIpFssp: Boolean = false,
        val taxPartialPayAmount: Long = 0,

        val startPaymentFromScreen: String,
        val recurringPaymentTransactionId: Long? = null,
        val isSaveCard: Boolean?,
        val usePseudonative: Boolean? = null,
        val useBonuses: Boolean = false
) : Parcelable {

    enum class PaymentIdKind {
        FINE, ORDER, TAX
    }

    /**
     * For FINE the fine ids come first, then the order ids: fineIds [1, 2] and orderIds [7] give
     * [1, 2, 7]. For TAX only taxIds count. The when has no else branch, so these two branches
     * must cover every DebtType, and a new value needs a branch here.
     */
    val debtIds: List<Long>
        get() = when (type) {
            DebtType.FINE -> listOf<Long>() + fineIds + orderIds
            DebtType.TAX -> taxIds
        }

    /**
     * Comma-joined with no spaces, so [1, 2, 7] becomes "1,2,7".
     */
    val debtIdsString: String
        get() = debtIds.joinToString(",")

    /** A payment can start only for at least one debt and a positive amount. */
    fun isValid(): Boolean = debtIds.isNotEmpty() && fullAmount > 0

    /**
     * Rebuilds the object in exactly the order writeToParcel writes it.
     */
    class PaymentDataCreator : Parcelable.Creator<PaymentData> {
        override fun createFromParcel(parcel: Parcel): PaymentData {
            // Arguments are positional: the three id lists, type, person, the two amounts, and
            // paymentSystem. Then come the merchant behind a 0/1 presence flag, the auth methods
            // behind a count, and each optional field behind its own flag. The !! on paymentSystem
            // and startPaymentFromScreen throws if the parcel held null in those slots.
            return PaymentData(
                    arrayListOf<Long>().also {
                        // Each id list begins with its element count, followed by that many longs.
                        val size = parcel.readInt()
                        repeat(size) { _ ->
                            it.add(parcel.readLong())
                        }
                    }, arrayListOf<Long>().also {
                val size = parcel.readInt()
                repeat(size) { _ ->
                    it.add(parcel.readLong())
                }
            }, arrayListOf<Long>().also {
                val size = parcel.readInt()
                repeat(size) { _ ->
                    it.add(parcel.readLong())
                }
            },
                    DebtType.CREATOR.createFromParcel(parcel),
                    Person.CREATOR.createFromParcel(parcel),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else parcelableCreator<ActiveMerchantsResponse.Merchant>().createFromParcel(parcel),
                    arrayListOf<ActiveMerchantsResponse.CardAuthMethod>().also { list ->
                        repeat(parcel.readInt()) {
                            // Each auth method is read with its own CREATOR, matching the
                            // per-element writeToParcel call in writeToParcel.
                            list.add(ActiveMerchantsResponse.CardAuthMethod.CREATOR.createFromParcel(parcel))
                        }
                    },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readLong(),
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<PaymentData?> = arrayOfNulls(size)
    }


    /**
     * 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents() = 0

    /**
     * The order of writes here is the layout PaymentDataCreator reads. The flags are passed on to
     * the nested type, person, merchant and auth-method writes.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(fineIds.size)
        fineIds.forEach {
            dest.writeLong(it)
        }
        dest.writeInt(orderIds.size)
        orderIds.forEach {
            dest.writeLong(it)
        }
        dest.writeInt(taxIds.size)
        taxIds.forEach {
            dest.writeLong(it)
        }
        type.writeToParcel(dest, flags)
        person.writeToParcel(dest, flags)
        dest.writeLong(fullAmount)
        dest.writeLong(feeAmount)
        dest.writeString(paymentSystem)
        // A 0 marks an absent merchant; a 1 is followed by the merchant's own fields.
        if (merchant == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            merchant.writeToParcel(dest, flags)
        }
        dest.writeInt(cardAuthMethods.size)
        cardAuthMethods.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeString(paymentType)
        dest.writeString(paymentToken)
        // A Boolean that cannot be null is written as a single int, 1 or 0.
        dest.writeInt(if (isTaxIpFssp) 1 else 0)
        dest.writeLong(taxPartialPayAmount)
        dest.writeString(startPaymentFromScreen)
        // A nullable field takes two slots when present, a 1 and then the value, and a single 0
        // when null. For example, isSaveCard false writes 1, 0, and null writes only 0.
        recurringPaymentTransactionId?.let {
            dest.writeInt(1)
            dest.writeLong(it)
        } ?: run {
            dest.writeInt(0)
        }
        // A nullable Boolean's value is written as an int: 1 for true, 0 for false.
        isSaveCard?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: run {
            dest.writeInt(0)
        }
        usePseudonative?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: run {
            dest.writeInt(0)
        }
        dest.writeInt(if (useBonuses) 1 else 0)
    }


    /**
     * Compares every constructor property, including the var fields. The results of equals and
     * hashCode therefore follow later changes to paymentSystem, paymentType or paymentToken.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentData) return false

        if (fineIds != other.fineIds) return false
        if (orderIds != other.orderIds) return false
        if (taxIds != other.taxIds) return false
        if (type != other.type) return false
        if (person != other.person) return false
        if (fullAmount != other.fullAmount) return false
        if (feeAmount != other.feeAmount) return false
        if (paymentSystem != other.paymentSystem) return false
        if (merchant != other.merchant) return false
        if (cardAuthMethods != other.cardAuthMethods) return false
        if (paymentType != other.paymentType) return false
        if (paymentToken != other.paymentToken) return false
        if (isTaxIpFssp != other.isTaxIpFssp) return false
        if (taxPartialPayAmount != other.taxPartialPayAmount) return false
        if (startPaymentFromScreen != other.startPaymentFromScreen) return false
        if (recurringPaymentTransactionId != other.recurringPaymentTransactionId) return false
        if (isSaveCard != other.isSaveCard) return false
        if (usePseudonative != other.usePseudonative) return false
        if (useBonuses != other.useBonuses) return false

        return true
    }

    /**
     * Combines the field hashes with a multiplier of 31, in the same field order as equals. A null
     * field adds 0 before the next multiplication.
     */
    override fun hashCode(): Int {
        var result = fineIds.hashCode()
        result = 31 * result + orderIds.hashCode()
        result = 31 * result + taxIds.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + person.hashCode()
        result = 31 * result + fullAmount.hashCode()
        result = 31 * result + feeAmount.hashCode()
        result = 31 * result + paymentSystem.hashCode()
        result = 31 * result + (merchant?.hashCode() ?: 0)
        result = 31 * result + cardAuthMethods.hashCode()
        result = 31 * result + (paymentType?.hashCode() ?: 0)
        result = 31 * result + (paymentToken?.hashCode() ?: 0)
        result = 31 * result + isTaxIpFssp.hashCode()
        result = 31 * result + taxPartialPayAmount.hashCode()
        result = 31 * result + startPaymentFromScreen.hashCode()
        result = 31 * result + (recurringPaymentTransactionId?.hashCode() ?: 0)
        result = 31 * result + (isSaveCard?.hashCode() ?: 0)
        result = 31 * result + (usePseudonative?.hashCode() ?: 0)
        result = 31 * result + useBonuses.hashCode()
        return result
    }

    override fun toString(): String {
        return "PaymentData(" +
                "fineIds=$fineIds," +
                " orderIds=$orderIds," +
                " taxIds=$taxIds," +
                " type=$type," +
                " person=$person," +
                " fullAmount=$fullAmount," +
                " feeAmount=$feeAmount," +
                " paymentSystem=$paymentSystem," +
                " merchant=$merchant," +
                " cardAuthMethods=${cardAuthMethods}," +
                " paymentType=$paymentType," +
                " paymentToken=${paymentToken}," +
                " isTaxIpFssp=$isTaxIpFssp," +
                " taxPartialPayAmount=$taxPartialPayAmount," +
                " startPaymentFromScreen=$startPaymentFromScreen," +
                " recurringPaymentTransactionId=$recurringPaymentTransactionId," +
                " isSaveCard=$isSaveCard," +
                " usePseudonative=$usePseudonative," +
                " useBonuses=$useBonuses" +
                ')'
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentData> = PaymentDataCreator()
    }
}
