/*
 * Hosts a receipt screen. createIntent packs the document URL, invoice id, debt type and file kind
 * into extras, and onCreate passes those same extras as arguments to a ReceiptFragment placed in
 * the layout container. FileType names the two document kinds, holds the string stored in the
 * extras, and can be written to a Parcel.
 */
package ru.syredex.android.receipt

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commit
import app.documents.view.ReceiptFragment
import ru.syredex.android.R
import ru.syredex.android.common.entities.DebtType

class ReceiptActivity : AppCompatActivity(R.layout.activity_invoice_fragment) {

    companion object {
        const val EXTRA_PDF_URL = "extra_pdf_url"
        const val EXTRA_ID = "extra_id"
        const val EXTRA_TYPE = "extra_type"
        const val EXTRA_FILE_TYPE = "extra_file_type"

        /**
         * The keys match what ReceiptPresenter.restoreState reads. type and fileType are stored as
         * their string values, not as enums, so they have to be parsed back with fromValue.
         */
        fun createIntent(
            context: Context,
            url: String,
            invoiceId: Long,
            type: DebtType,
            fileType: FileType = FileType.PAYMENT
        ): Intent {
            return Intent(context, ReceiptActivity::class.java).apply {
                putExtra(EXTRA_PDF_URL, url)
                putExtra(EXTRA_ID, invoiceId)
                putExtra(EXTRA_TYPE, type.value)
                putExtra(EXTRA_FILE_TYPE, fileType.value)
            }
        }
    }

    enum class FileType(val value: String) : Parcelable {
        PAYMENT("payment"),
        /**
         * FINE is stored as "pdf", so that is the string the extras carry for it.
         */
        FINE("pdf");

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<FileType> {
                override fun newArray(size: Int) = arrayOfNulls<FileType>(size)
                // Parcels hold the constant name, such as "FINE", not value, and valueOf reads
                // that name back.
                override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
            }

            /**
             * An unknown or absent value falls back to PAYMENT instead of failing.
             */
            fun fromValue(value: String) = entries.find { it.value == value } ?: PAYMENT
        }

        override fun writeToParcel(out: Parcel, flags: Int) = out.writeString(this.name)

        override fun describeContents() = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The fragment is added only on first creation. After recreation the fragment manager
        // restores it, so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                setReorderingAllowed(true)
                add(
                    R.id.fragment_container_view_tag,
                    ReceiptFragment::class.java,
                    intent.extras,
                    null
                )
            }
        }
    }
}
