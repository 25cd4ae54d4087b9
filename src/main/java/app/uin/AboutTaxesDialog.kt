/*
 * Shows an information dialog about taxes through view binding, backed by two Moxy presenters. The
 * about-taxes presenter handles the learn-more link, and the support presenter handles the share
 * link. As a UinView, the dialog provides openAddUinScreen, which starts the screen for adding a
 * UIN document.
 */
package app.uin

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import app.common.setClickableText
import app.dialog2.ViewBindingDialogFragment
import app.ui.binding.AboutTaxesBinding
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.support.SupportPresenter
import ru.syredex.android.taxes.about.AboutTaxesPresenter
import ru.syredex.android.taxes.add.TaxDocType
import ru.syredex.android.taxes.add.combo.AddTaxDocsActivity

class AboutTaxesDialog : ViewBindingDialogFragment<AboutTaxesBinding>(), UinView {

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): AboutTaxesBinding =
        AboutTaxesBinding.inflate(inflater, container, false)

    /**
     * Both presenters come from factories on App.instance(), passed to moxyPresenter.
     */
    private val presenter: AboutTaxesPresenter by moxyPresenter { App.instance().aboutTaxesPresenter() }

    private val supportPresenter: SupportPresenter by moxyPresenter { App.instance().supportPresenter() }

    override fun openAddUinScreen() {
        val intent = AddTaxDocsActivity.createIntent(requireContext(), addType = TaxDocType.UIN)
        // NEW_TASK together with CLEAR_TASK clears the current task, so the add screen becomes its
        // root and back does not return here.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.toolbarLayout.toolbar) {
            setNavigationOnClickListener { dismiss() }
            setNavigationIcon(R.drawable.ic_left_arrow)
        }
        // LEGACY mode renders the HTML markup in the string resource as styled text.
        binding.tvAbout.text = HtmlCompat.fromHtml(getString(R.string.about_question_allows), HtmlCompat.FROM_HTML_MODE_LEGACY)
        val learnMoreClickableText = getString(R.string.learn_more)
        // learnMoreClickableText is a format argument here, so it is part of question when both
        // are passed to setClickableText.
        val question = getString(R.string.about_question, learnMoreClickableText)
        binding.tvHelpAbout.setClickableText(question, learnMoreClickableText, true) {
            presenter.onCloseClick()
        }
        val shareIt = getString(R.string.share_it)
        val educateTaxPayers = getString(R.string.educate_tax_payers)
        // Unlike above, shareIt is not formatted into educateTaxPayers; the two are separate
        // string resources.
        binding.tvHelpContactUs.setClickableText(educateTaxPayers, shareIt, true) {
            supportPresenter.onVkClicked()
        }
    }
}
