/*
 * Drives a screen where the text of the tilInn field goes to ZenroTixPresenter through the
 * keyboard's done action or the accept button, and the presenter answers through the ZenroTixView
 * methods below. showContent fills the title, subtitle and button and loads an image with Picasso
 * into a strip the user cannot scroll, which is then animated sideways. showContent, showMessage
 * and openTaxesPager each dismiss the LoadingDialog opened by showLoader. openTaxesPager replaces
 * the container with TaxListScreen, passing on this screen's arguments plus a flag.
 */
package zenrotix

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import app.base2.LoadingDialog
import app.base4.BaseViewBindingFragment
import app.common.BitmapUtils
import app.common.TextChangeWatcher
import app.common.UiUtils
import app.inn.PassportSearchHelpDialog
import app.ui.binding.ZenroTixBinding
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import moxy.ktx.MoxyKtxDelegate
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.network.response.HiddenInnsContent
import ru.syredex.android.taxes.add.showhidden.ZenroTixPresenter
import taxes2.TaxListScreen

class ZenroTixFragment : BaseViewBindingFragment<ZenroTixBinding>(), ZenroTixView {

    private val presenterDelegate = MoxyKtxDelegate(
        mvpDelegate,
        ZenroTixPresenter::class.java.name + ".presenter"
    ) { App.component().zenroTixPresenter() }
    val presenter by presenterDelegate

    /**
     * Picasso holds targets only weakly, so this field keeps the anonymous Target alive until its
     * callbacks run. The same reference lets loadImage and onDetach cancel it.
     */
    private var picassoTarget: Target? = null

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): ZenroTixBinding {
        return ZenroTixBinding.inflate(inflater, parent, false)
    }

    override fun View.initViews() {
        // navigation icon
        findViewById<Toolbar>(R.id.toolbar).run {
            setTitle(R.string.screen_show_hidden_inns)
            navigationIcon = null
        }

        // scroll view
        binding.hsvImageContainer.isHorizontalScrollBarEnabled = false
        binding.hsvImageContainer.setOnTouchListener(this@ZenroTixFragment::onTouch)

        // search field
        setupSearchField()

        // buttons
        binding.btnAccept.setOnClickListener(this@ZenroTixFragment::onAcceptClick)
        binding.btnCancel.setOnClickListener(this@ZenroTixFragment::onCancelClick)
    }

    private fun setupSearchField() {
        binding.tilInn.editText?.let {
            // Any text change, whatever its arguments, calls presenter.onCloseClicked().
            it.addTextChangedListener(TextChangeWatcher(it) { _, _, _, _, _ -> presenter.onCloseClicked() })
            it.setOnEditorActionListener(this::onEditorAction)
        }
    }

    /**
     * Only IME_ACTION_DONE submits and is consumed. Any other action returns false, so the
     * editor's default handling still runs.
     */
    private fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        var result = false
        when (actionId) {
            EditorInfo.IME_ACTION_DONE -> {
                presenter.submitInn(UiUtils.getEditTextString(binding.tilInn))
                result = true
            }
        }
        return result
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun onTouch(v: View, event: MotionEvent): Boolean {
        // запрещаем пользователю скролить
        return true
    }

    private fun onAcceptClick(v: View) {
        presenter.submitInn(UiUtils.getEditTextString(binding.tilInn))
    }

    private fun onCancelClick(v: View) {
        // Cancel does not leave the screen; it only asks the presenter for the hint dialog.
        presenter.showHintDialog()
    }

    private fun loadImage(url: String?) {
        // An earlier load still under way is dropped first, so it cannot show over this one.
        picassoTarget?.let { Picasso.get().cancelRequest(it) }
        // A null URL, or one of only spaces, skips loading and hides both image views. Any earlier
        // request has already been cancelled above.
        if (!url.isNullOrBlank()) {
            val target = object : Target {
                override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom?) {
                    // The callback can arrive after the fragment has left its activity, when
                    // resources and the binding are no longer usable.
                    if (isAdded) {
                        binding.hsvImageContainer.visibility = View.VISIBLE
                        binding.ivImage.visibility = View.VISIBLE
                        // The animation is given the width of the resized bitmap, not the original
                        // width.
                        val resizedBitmap =
                            with(BitmapUtils) { bitmap.scaleToHeight(
                                resources.getDimensionPixelSize(R.dimen.show_inns_image_height)
                            ) }
                        binding.ivImage.setImageDrawable(BitmapDrawable(resources, resizedBitmap))
                        UiUtils.animateScrollX(binding.hsvImageContainer, resizedBitmap.width, 150000)
                    }
                }

                override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?) {
                    if (isAdded) {
                        binding.ivImage.visibility = View.GONE
                        binding.hsvImageContainer.visibility = View.GONE
                        // On failure the image area disappears, and the exception only goes to
                        // UiUtils.ignore, with no message to the user.
                        UiUtils.ignore(e)
                    }
                }

                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                    // do nothing
                }
            }
            // The target is stored before into(), so a later loadImage or onDetach can find and
            // cancel it.
            picassoTarget = target

            Picasso.get().load(url).into(target)
        } else {
            binding.hsvImageContainer.visibility = View.GONE
            binding.ivImage.visibility = View.GONE
        }
    }

    override fun onDetach() {
        // Cancelling here stops pending loads. The isAdded checks in the callbacks also cover any
        // callback that arrives late.
        picassoTarget?.let { Picasso.get().cancelRequest(it) }
        super.onDetach()
    }

    // view

    override fun showError(resId: Int) {
        binding.tilInn.error = getString(resId)
    }

    override fun clearError() {
        binding.tilInn.error = null
    }

    override fun hideKeyboard() {
        context?.let { ctx -> view?.let { v -> UiUtils.hideKeyboard(ctx, v) } }
    }

    /**
     * The loader lives in childFragmentManager, so every dismiss call must use that same manager.
     */
    override fun showLoader() {
        LoadingDialog.show(childFragmentManager)
    }

    override fun showContent(content: HiddenInnsContent) {
        LoadingDialog.dismiss(childFragmentManager)

        loadImage(content.image)

        // Each nullable field follows one rule: null hides its view, and any other value shows it.
        // For example, a null buttonCaption hides btnAccept, which leaves the done key as the only
        // way to submit.
        content.title?.let {
            binding.tvTitle.visibility = View.VISIBLE
            binding.tvTitle.text = it
        } ?: run { binding.tvTitle.visibility = View.GONE }

        content.subtitle?.let {
            binding.tvSubtitle.visibility = View.VISIBLE
            binding.tvSubtitle.text = it
        } ?: run { binding.tvSubtitle.visibility = View.GONE }

        content.buttonCaption?.let {
            binding.btnAccept.visibility = View.VISIBLE
            binding.btnAccept.text = it
        } ?: run { binding.btnAccept.visibility = View.GONE }
    }

    override fun showMessage(message: String) {
        LoadingDialog.dismiss(childFragmentManager)
        context?.let {
            UiUtils.showToast(it, message)
        }
    }

    override fun openTaxesPager() {
        // The replacement targets R.id.rb_nav_web in the parent's manager under "tag_taxes_pager".
        LoadingDialog.dismiss(childFragmentManager)
        val fragmentManager = parentFragmentManager

        fragmentManager.beginTransaction()
            .replace(
                R.id.rb_nav_web,
                TaxListScreen().apply {
                    // When this screen has arguments, putAll writes the flag into that same
                    // Bundle, which then becomes TaxListScreen's arguments, so both fragments
                    // share one instance. Without arguments, the new screen receives only the
                    // flag.
                    var bundle =
                        bundleOf("extra_is_from_show_hidden_inns" to true)
                    // аргументы текущего экрана передаются дальше вместе с флагом
                    this@ZenroTixFragment.arguments?.let {
                        it.putAll(bundle)
                        bundle = it
                    }
                    arguments = bundle
                },
                "tag_taxes_pager"
            )
            .commit()
    }

    override fun showInfoDialog() {
        // Unlike the loader, this dialog is shown through parentFragmentManager and without a tag.
        PassportSearchHelpDialog.newInstance(false).show(parentFragmentManager, null)
    }

    companion object
}
