/*
 * Hosts the onboarding pager and carries out the commands of a presenter that comes from the app
 * component and is handed the fragment arguments holding the welcome type. The presenter first
 * calls initAdapter with the page items and then selectFirstPage. After that, ViewPager2 scroll
 * and selection callbacks are forwarded to it, and it answers with updateBackgroundColor,
 * updateText or smoothScrollToPosition. Clicks on the next button and on the skip label also go to
 * the presenter, which decides when the flow ends and where it navigates.
 */
package ru.syredex.android.registration.welcome

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import app.base4.BaseViewBindingFragment
import app.common.setTintColor as setBackgroundTintColor
import databinding.FragmentWelcomeBinding
import kotlinx.parcelize.Parcelize
import moxy.ktx.moxyPresenter
import ru.syredex.android.common.app.App

class WelcomeFragment : BaseViewBindingFragment<FragmentWelcomeBinding>(), WelcomeView {

    /**
     * One pager page. When isAnimation is true the page plays assetPath; otherwise it shows
     * imageResId. The field that goes unused keeps its default of 0 or an empty string.
     */
    data class Item(
        @StringRes val title: Int,
        @StringRes val subtitle: Int,
        @ColorInt val color: Int,
        @DrawableRes val imageResId: Int = 0,
        val assetPath: String = "",
        val isAnimation: Boolean = false,
    )

    /**
     * The welcome type has to be in place before onFirstViewAttach reads it, so the factory lambda
     * hands over the arguments before it returns the presenter. Bundle.EMPTY is used when the
     * fragment has no arguments, and the presenter then falls back to TAXES.
     */
    private val presenter: WelcomePresenter by moxyPresenter {
        val presenter = App.appComponent.welcomePresenter()
        presenter.setArguments(arguments ?: Bundle.EMPTY)
        presenter
    }

    private var pagerAdapter: WelcomePagerAdapter? = null

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentWelcomeBinding {
        return FragmentWelcomeBinding.inflate(inflater, container, false)
    }

    /**
     * The presenter passes the page title as label4TextRes, the subtitle as label3TextRes and the
     * button text as label1TextRes. visible shows or hides the arrow icon.
     */
    override fun updateText(
        @StringRes label4TextRes: Int,
        @StringRes label3TextRes: Int,
        @StringRes label1TextRes: Int,
        visible: Boolean,
    ) {
        with(binding) {
            label4.setText(label4TextRes)
            label3.setText(label3TextRes)
            label1.setText(label1TextRes)
            ivArrow.isVisible = visible
        }
    }

    /**
     * The items arrive as List<*>, so filterIsInstance keeps only the Item entries before they go
     * to the adapter. The indicator is attached to the pager after the adapter has been set.
     */
    override fun initAdapter(items: List<*>) {
        with(binding) {
            val adapter = WelcomePagerAdapter(this@WelcomeFragment, items.filterIsInstance<Item>())
            pagerAdapter = adapter
            vpContent.adapter = adapter
            indicator.setupViewPager2(vpContent)
        }
    }

    /**
     * The blended color from onPageScrolled is applied as a tint to both the pager and the next
     * button, so the two change color together while a swipe is in progress.
     */
    override fun updateBackgroundColor(@ColorInt color: Int) {
        with(binding) {
            vpContent.setBackgroundTintColor(color)
            btnNext.setBackgroundTintColor(color)
        }
    }

    override fun smoothScrollToPosition(position: Int) {
        binding.vpContent.setCurrentItem(position, true)
    }

    override fun selectFirstPage() {
        binding.vpContent.setCurrentItem(0)
    }

    /**
     * This always returns true for this screen.
     */
    override fun interceptBackPress(): Boolean {
        return true
    }

    override fun onViewReady() {
        with(binding) {
            // Scroll offsets drive the presenter's color blend between neighbouring pages.
            // Selection updates the presenter's current page and the texts shown.
            vpContent.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    presenter.onPageScrolled(position, positionOffset)
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    presenter.onPageSelected(position)
                }
            })
            btnNext.setOnClickListener { presenter.onNextClicked() }
            label2.setOnClickListener { presenter.onSkipClicked() }
        }
    }

    /**
     * The enum is Parcelable so that it can be put into the argument bundle and read back in the
     * presenter with getParcelable.
     */
    @Parcelize
    enum class WelcomeType : Parcelable {
        GALMELOR, TAXES, ANIMATION
    }

    companion object {

        /**
         * The presenter reads the bundle with its own private EXTRA_TYPE, so the two keys must
         * stay equal.
         */
        private const val EXTRA_TYPE = "extra_type"

        fun newInstance(welcomeType: WelcomeType) = WelcomeFragment().apply {
            arguments = createArguments(welcomeType)
        }

        private fun createArguments(welcomeType: WelcomeType) = bundleOf(
            EXTRA_TYPE to welcomeType
        )
    }
}
