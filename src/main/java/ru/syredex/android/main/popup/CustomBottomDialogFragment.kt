/*
 * Shows a bottom-sheet dialog with a title, a close button and a list of popup items, all driven
 * by a Moxy presenter. A caller builds it with newInstance and passes a Parcelable Data under the
 * "data" argument key. The presenter receives those arguments and calls back through MainView to
 * fill the list, set the title and colours, open links or close. The close button, hiding the
 * sheet and item actions all go back to the presenter. View fields are bound in onViewCreated, and
 * the sheet behavior is captured when the dialog is shown.
 */
package ru.syredex.android.main.popup

import android.app.Dialog
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import moxy.MvpBottomSheetDialogFragment
import moxy.ktx.moxyPresenter
import app.common.UiUtils
import app.popup.holder.PopupDelegateAdapter
import app.ui.main.MainView
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.deeplink.DeepLinkActivity

class CustomBottomDialogFragment : MvpBottomSheetDialogFragment(), MainView {

    /**
     * The parcel layout is fixed: id, the three colour strings, title, the item count, then each
     * item. createFromParcel must read the fields back in exactly this order.
     */
    data class Data(
        val id: Long,
        val closeIconColor: String?,
        val backgroundColor: String?,
        val title: String,
        val titleColor: String?,
        val items: List<Parcelable>,
    ) : Parcelable {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(id)
            dest.writeString(closeIconColor)
            dest.writeString(backgroundColor)
            dest.writeString(title)
            dest.writeString(titleColor)
            // The count is written before the items so the reader knows how many readParcelable
            // calls to make; for example, two items are written as the int 2 followed by two
            // parcelables.
            dest.writeInt(items.size)
            for (item in items) {
                dest.writeParcelable(item, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Data> {

                override fun createFromParcel(parcel: Parcel): Data {
                    val id = parcel.readLong()
                    val closeIconColor = parcel.readString()
                    val backgroundColor = parcel.readString()
                    // title is non-null in Data, so a null string read here throws instead of
                    // building an invalid object.
                    val title = parcel.readString()!!
                    val titleColor = parcel.readString()
                    val itemsCount = parcel.readInt()
                    val items = ArrayList<Parcelable>(itemsCount)
                    repeat(itemsCount) {
                        // Each item is read with the class loader that loaded Data.
                        items.add(parcel.readParcelable(Data::class.java.classLoader))
                    }
                    return Data(
                        id,
                        closeIconColor,
                        backgroundColor,
                        title,
                        titleColor,
                        items,
                    )
                }

                override fun newArray(size: Int): Array<Data?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    companion object {

        /**
         * The Data is stored under the key "data". The presenter reads it from the same arguments
         * bundle.
         */
        fun newInstance(
            data: Data,
        ): CustomBottomDialogFragment {
            return CustomBottomDialogFragment().apply {
                arguments = bundleOf("data" to data)
            }
        }
    }

    /**
     * Moxy creates the presenter from the app component. It receives the fragment's arguments, or
     * an empty bundle when there are none.
     */
    private val presenter by moxyPresenter {
        App.appComponent().customBottomDialogPresenter().apply {
            arguments = this@CustomBottomDialogFragment.arguments ?: Bundle.EMPTY
        }
    }

    // --- Views ---
    private lateinit var ivClose: AppCompatImageView
    private lateinit var rvList: RecyclerView
    private lateinit var tvTitle: TextView

    // --- Data ---
    private lateinit var adapter: PopupDelegateAdapter

    // --- Logic ---
    private var behavior: BottomSheetBehavior<*>? = null

    /**
     * Touching outside the sheet does not cancel it. The dialog therefore closes only through the
     * close button, hiding the sheet, or a presenter call to closeDialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(
            requireContext(),
            R.style.Theme_SyreDex_BottomSheetDialog,
        ).apply {
            setCanceledOnTouchOutside(false)

            setOnShowListener {
                // The bottom sheet container is the parent of the fragment's view
                val parent = view?.parent as View? ?: return@setOnShowListener
                val sheetBehavior = BottomSheetBehavior.from(parent)
                this@CustomBottomDialogFragment.behavior = sheetBehavior
                sheetBehavior.addBottomSheetCallback(
                    object : BottomSheetBehavior.BottomSheetCallback() {

                        override fun onSlide(
                            bottomSheet: View,
                            slideOffset: Float,
                        ) = Unit

                        override fun onStateChanged(
                            bottomSheet: View,
                            newState: Int,
                        ) {
                            // Hiding the sheet is reported to the presenter as the same event as
                            // tapping the close button.
                            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                                presenter.onCloseClicked()
                            }
                        }
                    },
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(
            R.layout.fragment_custom_bottom_dialog,
            container,
            false,
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // These ids must exist in fragment_custom_bottom_dialog. Any MainView call that touches
        // these lateinit views before this point throws.
        ivClose = view.findViewById(R.id.close_button)
        rvList = view.findViewById(R.id.list)
        tvTitle = view.findViewById(R.id.title)

        // --- Listeners ---
        ivClose.setOnClickListener {
            presenter.onCloseClicked()
        }

        // --- Setup ---
        adapter = PopupDelegateAdapter(presenter::handleAction)

        rvList.layoutManager = LinearLayoutManager(context)
        rvList.adapter = adapter
    }

    override fun updateList(items: List<Any?>) {
        // Null entries are dropped before the adapter sees them. The whole list is then rebound,
        // because notifyDataSetChanged is used instead of per-item updates.
        adapter.setItems(items.filterNotNull())
        adapter.notifyDataSetChanged()
    }

    override fun scrollTo(position: Int) {
        rvList.scrollToPosition(position)
    }

    override fun setTitle(text: String) {
        tvTitle.text = text
    }

    override fun setTitleColor(color: Int) {
        tvTitle.setTextColor(color)
    }

    override fun setBackgroundColor(color: Int) {
        // The tint goes on the sheet container, which is the parent of the fragment view, so the
        // colour covers the whole sheet. If the view is not attached yet, the call does nothing.
        val sheet = view?.parent ?: return
        UiUtils.setTintColor(sheet as View, color)
    }

    override fun setCloseIconColor(color: Int) {
        UiUtils.setImageTint(ivClose, color)
    }

    override fun closeDialog() {
        dismiss()
    }

    /**
     * The deep link activity starts only when a context is available, but the dialog is dismissed
     * in either case.
     */
    override fun openDeeplink(deeplink: String) {
        context?.let {
            DeepLinkActivity.createIntent(it, deeplink).let(::startActivity)
        }
        dismiss()
    }

    override fun openWebUrl(url: String) {
        // As with deep links, the custom tab opens only when a context exists, and the dialog is
        // dismissed regardless.
        context?.let {
            UiUtils.openUrlInCustomTab(it, url)
        }
        dismiss()
    }

    override fun showToast(message: String) {
        context?.let { UiUtils.showToast(it, message) }
    }
}
