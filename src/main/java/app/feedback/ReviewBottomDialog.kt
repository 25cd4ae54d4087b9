/*
 * Shows a bottom-sheet dialog that asks the user for feedback on the app, with screens switched by
 * a Moxy presenter through the FeedbackView callbacks. newInstance puts the review data into the
 * fragment arguments. The presenter reads those arguments when it is first created. Each show
 * method toggles view-binding groups between form, progress and result screens. On the result
 * screen, the confirm button's click handler is replaced each time, so it closes after success and
 * retries after an error. The sheet is forced fully expanded as soon as the dialog is shown.
 */
package app.feedback

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.common.addTextChangedListener
import app.common.getColorCompat
import app.common.hideKeyboard
import app.common.setTintRes
import app.dialog2.ViewBindingBottomSheet
import app.ui.binding.ReviewBottomBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.managers.review.Result
import ru.syredex.android.main.dialog.ReviewBottomDialogPresenter

class ReviewBottomDialog : ViewBindingBottomSheet<ReviewBottomBinding>(), FeedbackView {

    companion object {
        /**
         * The bundle key must match what the presenter's readArguments looks up, because that is
         * the only way the review data reaches it.
         */
        fun newInstance(reviewInfo: Result.ReviewSuccess) = ReviewBottomDialog().apply {
            arguments = bundleOf("argument_review_info" to reviewInfo)
        }
    }

    /**
     * Created lazily on first access. If the dialog was built without newInstance, the presenter
     * receives Bundle.EMPTY instead of null.
     */
    private val presenter by moxyPresenter {
        App.appComponent
            .reviewBottomDialogPresenter()
            .also { it.readArguments(arguments ?: Bundle.EMPTY) }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ReviewBottomBinding {
        return ReviewBottomBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog_Base_OnlyRound_Bottom)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Expansion waits for the show event, because the sheet's parent view exists only once
            // the dialog is displayed.
            setOnShowListener { expandSheet() }
        }
    }

    /**
     * Does nothing if the fragment has no view yet. The behavior is looked up on the parent
     * container, not on the binding root.
     */
    private fun expandSheet() {
        (view?.parent as View?)?.run {
            BottomSheetBehavior
                .from(this)
                .state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Shared by showSuccess and showError so both reveal the same status group and close icon
     * before filling in their own texts.
     */
    private fun showResultState() {
        with(binding) {
            ivClose.visibility = View.VISIBLE
            groupForm.visibility = View.GONE
            groupProgress.visibility = View.GONE
            groupRequestStatus.visibility = View.VISIBLE
        }
    }

    override fun showProgress() {
        with(binding) {
            // The close icon is hidden while a request runs. The status group is INVISIBLE rather
            // than GONE, so it keeps its layout space.
            ivClose.visibility = View.GONE
            groupForm.visibility = View.GONE
            groupProgress.visibility = View.VISIBLE
            groupDislike.visibility = View.GONE
            groupRequestStatus.visibility = View.INVISIBLE
        }
    }

    override fun showSuccess() = with(binding) {
        showResultState()
        ivResult.setImageResource(R.drawable.ic_rating_ok)
        tvResultTitle.setText(R.string.review_success_title)
        tvResultMessage.setText(R.string.review_success_message)
        btnConfirm.run {
            setText(R.string.close)
            setOnClickListener { presenter.onCloseClicked() }
        }
    }

    override fun showError(title: String, message: String) = with(binding) {
        showResultState()
        ivResult.setImageResource(R.drawable.ic_error)
        tvResultTitle.text = title
        tvResultMessage.text = message
        btnConfirm.run {
            setText(R.string.try_again)
            setOnClickListener { presenter.onRetryClicked() }
        }
    }

    /**
     * Reveals only groupLike and hides the rating choice; groupDislike's visibility is not changed
     * here.
     */
    override fun showLikeForm() = with(binding) {
        ivFeedback.setImageResource(R.drawable.ic_feedback_like)
        tvTitle.setText(R.string.review_like_title)
        tvSubtitle.setText(R.string.review_like_description)

        groupLike.visibility = View.VISIBLE
        groupRate.visibility = View.GONE
    }

    override fun showDislikeForm() = with(binding) {
        ivFeedback.setImageResource(R.drawable.ic_feedback_dislike)
        tvTitle.setText(R.string.review_dislike_title)
        tvSubtitle.setText(R.string.review_dislike_description)

        groupDislike.visibility = View.VISIBLE
        groupRate.visibility = View.GONE
    }

    /**
     * Tint and text colour are switched together with isEnabled, so the disabled look always
     * matches the button's state.
     */
    override fun enableSendButton(enable: Boolean) = with(binding.btnSend) {
        isEnabled = enable
        setTintRes(if (enable) R.color.colorPrimary else R.color.colorGreyLight)
        setTextColor(
            requireContext().getColorCompat(
                if (enable) R.color.colorWhite else R.color.colorGray
            )
        )
    }

    override fun setListeners() = with(binding) {
        ivClose.setOnClickListener { presenter.onDismissClicked() }
        btnLike.setOnClickListener { presenter.onRateClicked() }
        btnDislike.setOnClickListener { presenter.onSubmitClicked() }
        btnShare.setOnClickListener { presenter.requestReviewFlow(requireActivity()) }
        btnCancel.setOnClickListener { presenter.onLaterClicked() }
        // Sends the message text as it is at the moment of the click.
        btnSend.setOnClickListener { presenter.onTextChanged(etMessage.text.toString()) }
        // Joins the first, third and fourth values given by the listener and reports their
        // combined length; for example "ab", "c" and "" give 3.
        tilMessage.addTextChangedListener { before, _, new, after -> presenter.onTextLengthChanged((before + new + after).length) }
    }

    override fun hideKeyboard() {
        hideKeyboard(requireContext(), binding.tilMessage)
    }

    override fun close() {
        dismiss()
    }
}
