/*
 * Bottom-sheet dialog that shows a list of items and a message field, and works as a passive Moxy
 * view for IncorrectDataPresenter. The presenter is created lazily and given the IncorrectDataArgs
 * stored in the fragment arguments. Clicks, text changes and focus changes are passed on to the
 * presenter. The presenter calls back through ComplaintView to switch between progress and
 * content, fill the list, toggle the send button and show errors. On success the dialog posts an
 * empty fragment result under "incorrect_data_request_key", and it closes only when the presenter
 * calls closeDialog.
 */
package ru.syredex.android.common.ui.dialog.incorrect

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import app.arguments.setArgs
import com.google.android.material.bottomsheet.BottomSheetBehavior
import common.addTextChangedListener
import app.common.getColorCompat
import common.hideSoftKeyboard
import common.requireValue
import app.common.setTintRes
import app.common.showToast
import app.complaint.ComplaintView
import app.complaint.IncorrectDataAdapter
import app.complaint.IncorrectDataVO
import app.ui.binding.ListSearchBinding
import app.dialog2.ViewBindingBottomSheet
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App

class IncorrectDataBottomDialog : ViewBindingBottomSheet<ListSearchBinding>(), ComplaintView {

    private val presenter: IncorrectDataPresenter by moxyPresenter {
        App.appComponent.incorrectDataPresenter()
            .apply {
                // This is null when there are no arguments, or when the value under "args_key" is
                // not an IncorrectDataArgs, because the safe cast then gives null.
                val args = this@IncorrectDataBottomDialog.arguments?.let {
                    // Typed getParcelable is only available from API 33
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        it.getParcelable("args_key", IncorrectDataArgs::class.java)
                    } else {
                        it.getParcelable<Parcelable>("args_key") as? IncorrectDataArgs
                    }
                }
                setArgs(args.requireValue())
            }
    }

    private var adapter: IncorrectDataAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.ThemeOverlay_Syredex_Dialog)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ListSearchBinding.inflate(inflater, container, false)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Expanding on show opens the sheet at full height instead of its collapsed peek
            // height.
            setOnShowListener { expandSheet() }
            // Outside taps no longer cancel the dialog. A back press still reaches onCancel while
            // isCancelable is true.
            setCanceledOnTouchOutside(false)
        }
    }

    override fun setupAdapter() {
        // Reading the delegate here resolves the presenter at setup time, and the item-click
        // lambda captures that instance.
        val presenter = presenter

        adapter = IncorrectDataAdapter { item, bundle -> presenter.onItemClick(item, bundle) }
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter
    }

    override fun setListeners() {
        with(binding) {
            imageView.setOnClickListener { presenter.onCancel() }
            button.setOnClickListener { presenter.onSubmitClick() }

            // The callback's arguments are ignored, and the current editText content is read again
            // on each change.
            inputLayout.addTextChangedListener { _, _, _, _ -> presenter.onMessageChanged(editText.text.toString()) }

            // Gaining focus, losing focus and a click all call onDialogShown, so it can run more
            // than once.
            editText.setOnFocusChangeListener { _, _ -> presenter.onDialogShown() }
            editText.setOnClickListener { presenter.onDialogShown() }
        }
    }

    override fun scrollBottom(position: Int) {
        // The scroll is queued on the RecyclerView and runs 300 ms later instead of at once.
        binding.recyclerView.postDelayed({ binding.recyclerView.smoothScrollToPosition(position) }, 300L)
    }

    override fun showProgress() {
        // While loading, the dialog cannot be cancelled. INVISIBLE keeps the content's layout
        // space, so the sheet keeps its height.
        isCancelable = false
        binding.progressBar.visibility = View.VISIBLE
        binding.group.visibility = View.INVISIBLE
    }

    override fun showError(error: String) {
        // This undoes showProgress, so the user can edit and resend after an error.
        isCancelable = true
        binding.progressBar.visibility = View.GONE
        binding.group.visibility = View.VISIBLE
        context?.showToast(error)
    }

    override fun showSuccess() {
        isCancelable = true
        // Success only posts the result and re-enables cancelling; it does not dismiss the dialog.
        setFragmentResult("incorrect_data_request_key", Bundle.EMPTY)
    }

    override fun closeDialog() {
        dismiss()
    }

    override fun setMessageVisibility(isVisible: Boolean) {
        binding.inputLayout.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun onCancel(dialog: DialogInterface) {
        // The presenter is told about the close before the framework handles the cancel.
        presenter.onCloseClick()
        super.onCancel(dialog)
    }

    override fun setTitle(titleRes: Int) {
        binding.textView.setText(titleRes)
    }

    override fun setData(list: List<Any?>) {
        // Entries that are not IncorrectDataVO, including nulls, are dropped. Before setupAdapter
        // runs, adapter is null and the call does nothing.
        adapter?.submitItems(list.filterIsInstance<IncorrectDataVO>())
    }

    override fun setEnableSendButton(enable: Boolean) {
        binding.button.apply {
            isEnabled = enable
            setTintRes(if (enable) R.color.colorAccent else R.color.colorCardLightBackground)
            setTextColor(
                requireContext().getColorCompat(
                    if (enable) R.color.colorCardNoticeRed else R.color.colorDarkGray
                )
            )
        }
    }

    override fun hideKeyboard() {
        context?.hideSoftKeyboard(binding.inputLayout)
    }

    private fun expandSheet() {
        (view?.parent as View?)?.let {
            BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Constants are parcelled by name. createFromParcel uses valueOf, which throws
     * IllegalArgumentException for a name that matches no constant, so renaming a constant breaks
     * reading.
     */
    enum class Type : Parcelable {

        HEADER,
        HEADER_UNITED,
        PHOTOS_AND_MAP,
        LAW_PART,
        NOT_ENOUGH_DATA_ITEM,
        UIN;

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Type> = TypeCreator()
        }

        private class TypeCreator : Parcelable.Creator<Type> {

            override fun createFromParcel(parcel: Parcel): Type = valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<Type?> = arrayOfNulls(size)
        }
    }

    companion object {

        fun newInstance(args: IncorrectDataArgs): IncorrectDataBottomDialog {
            // This stores the args that the presenter delegate reads back when it is first used.
            return IncorrectDataBottomDialog().apply { setArgs(args) }
        }
    }
}
