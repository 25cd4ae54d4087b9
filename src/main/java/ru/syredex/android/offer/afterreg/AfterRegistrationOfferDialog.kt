/*
 * Shows the offer dialog after registration with the image and texts from the presenter's
 * DialogData, and collects one text input. Accept, the keyboard's send action, skip, close and
 * cancel are all passed to AfterRegistrationPresenter. The dialog carries out the commands the
 * presenter sends back: opening the main screen, starting a payload intent, hiding the keyboard
 * and showing or hiding progress. The presenter receives the fragment's arguments inside its
 * factory.
 */
package ru.syredex.android.offer.afterreg

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf

import com.google.android.material.textfield.TextInputLayout
import com.squareup.picasso.Picasso

import moxy.ktx.moxyPresenter

import utils.buildPayloadIntent
import utils.getInputText
import utils.hideSoftInput
import utils.startActivitySafely
import progress.BlockingDialog
import dialogs.BaseDialogFragment

import ru.syredex.android.common.app.App
import ru.syredex.android.main.MainActivity
import ru.syredex.android.R

class AfterRegistrationOfferDialog : BaseDialogFragment(), AfterRegistrationView {

    /**
     * The factory runs when Moxy creates the presenter. The arguments are set before the presenter
     * is returned, so onFirstViewAttach can find the dialog data. Null arguments become an empty
     * bundle, and then nothing is shown.
     */
    private val presenter: AfterRegistrationPresenter by moxyPresenter {
        App.appComponent().afterRegistrationPresenter().apply {
            setArguments(this@AfterRegistrationOfferDialog.arguments ?: bundleOf())
        }
    }

    /**
     * These lateinit views are assigned in onViewCreated. View commands that touch them must
     * arrive after that point.
     */
    private lateinit var imageView: ImageView
    private lateinit var titleView: TextView
    private lateinit var messageView: TextView
    private lateinit var inputLayout: TextInputLayout
    private lateinit var acceptButton: Button
    private lateinit var skipButton: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_after_registration, container, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<Toolbar>(R.id.app_toolbar).apply {
            setNavigationIcon(R.drawable.ic_app_close)
            elevation = 0F
            setNavigationOnClickListener { onCloseClick(it) }
        }

        imageView = view.findViewById(R.id.ivImage)
        titleView = view.findViewById(R.id.tvTitle)
        messageView = view.findViewById(R.id.tvMessage)
        inputLayout = view.findViewById(R.id.tilInput)
        acceptButton = view.findViewById<Button>(R.id.btnAccept).apply {
            setOnClickListener { onAcceptClick(it) }
        }

        // If the layout gives no EditText, only the accept button can submit.
        inputLayout.editText?.setOnEditorActionListener { v, actionId, event ->
            onEditorAction(v, actionId, event)
        }

        skipButton = view.findViewById<Button>(R.id.btnSkip).apply {
            setOnClickListener { onSkipClick(it) }
        }
    }

    private fun onCloseClick(view: View) {
        presenter.onCloseClick()
    }

    private fun onAcceptClick(view: View) {
        // The title sent is the one currently shown, which came from DialogData, together with the
        // typed input.
        presenter.submitData(titleView.text.toString(), inputLayout.getInputText())
    }

    /**
     * Only the send action submits and is consumed. Other actions return false, so the keyboard's
     * default handling goes on.
     */
    private fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean =
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            presenter.submitData(titleView.text.toString(), inputLayout.getInputText())
            true
        } else false

    private fun onSkipClick(view: View) {
        presenter.onSkipClick()
    }

    override fun showData(data: AfterRegistrationPresenter.DialogData) {
        // An empty image string skips loading, so the ImageView keeps what the layout gives it.
        if (data.image.isNotEmpty()) {
            Picasso.get()
                .load(data.image).into(imageView)
        }
        titleView.text = data.title
        messageView.text = data.message
        inputLayout.hint = data.inputHint
        acceptButton.text = data.buttonText
    }

    /**
     * Does nothing once detached from an activity. Otherwise it starts the main screen and then
     * finishes the host activity, so back does not return here.
     */
    override fun openMainScreen() {
        activity?.let {
            startActivity(MainActivity.createIntent(it, "tag_fines"))
            it.finish()
        }
    }

    override fun showPayload(payload: Bundle) {
        // Does nothing without a context. Otherwise the payload bundle is turned into an intent
        // and started through startActivitySafely.
        context?.let { context ->
            startActivitySafely(context, buildPayloadIntent(payload, context))
        }
    }

    override fun hideKeyboard() {
        activity?.let { hideSoftInput(it) }
    }

    override fun showProgress() {
        // Uses parentFragmentManager, the manager that holds this dialog.
        BlockingDialog.show(parentFragmentManager)
    }

    override fun hideProgress() {
        BlockingDialog.hide(parentFragmentManager)
    }

    override fun onCancel(dialog: DialogInterface) {
        // Cancel goes the same way as close and skip, since the presenter opens the main screen.
        presenter.onCancel()
    }

    companion object
}
