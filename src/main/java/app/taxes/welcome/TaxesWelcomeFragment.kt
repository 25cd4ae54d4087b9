/*
 * Shows the taxes welcome tab: a toolbar, a highlighted title, a start button that forwards to the
 * presenter, a feature list the presenter fills through showFeatures, and an image that scrolls
 * sideways by itself. onBindViews creates the adapter, and onViewReady sets up the toolbar, title,
 * button and image. showFeatures must not run before onBindViews, because featuresAdapter is
 * lateinit and would throw.
 */
package app.taxes.welcome

import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.drawable.toBitmap
import androidx.recyclerview.widget.LinearLayoutManager
import app.base4.BaseViewBindingFragment
import app.common.BitmapUtils
import app.common.animateScrollX
import app.common.setHighlightedText
import app.taxes.features.FeaturesAdapter
import app.ui.binding.ListScreenBinding2
import moxy.ktx.moxyPresenter
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.common.ui.adapter.SnappyLinearLayoutManager
import ru.syredex.android.taxes.add.welcometab.TaxesWelcomeTabPresenter

class TaxesWelcomeFragment : BaseViewBindingFragment<ListScreenBinding2>(), TaxesWelcomeTabView {

    val presenter: TaxesWelcomeTabPresenter by moxyPresenter { App.appComponent().taxesWelcomeTabPresenter() }

    private lateinit var featuresAdapter: FeaturesAdapter

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ListScreenBinding2 {
        return ListScreenBinding2.inflate(inflater, container, false)
    }

    override fun showFeatures(features: List<Any>) {
        featuresAdapter.items = features
    }

    override fun onViewReady() {
        with(binding.headerBinding.toolbar) {
            setTitle(R.string.taxes_feature_title)
            // A null icon removes the toolbar's navigation button.
            setNavigationIcon(null)
        }

        binding.titleText.apply {
            // Re-renders the title's current text with the car-icon string marked, passing the
            // color and size resource ids through to setHighlightedText.
            setHighlightedText(
                text = text,
                highlightedText = getString(R.string.taxes_car_icon),
                highlightedTextColor = R.color.text_green,
                normalTextColor = R.color.text_red,
                imageSizeRes = R.dimen.inspection_icon_size
            )
        }
        binding.actionButton.setOnClickListener { presenter.onStartClicked() }

        binding.horizontalScroll.apply {
            isHorizontalScrollBarEnabled = false
            // Scrolling is driven only by the animation, touches are swallowed
            setOnTouchListener { _, _ -> true }

            // The image is rescaled to the animation height and set again, so the intrinsicWidth
            // read below is the rescaled bitmap's width, and that width sets the scroll distance.
            val bitmap = with(BitmapUtils) { binding.imageView.drawable.toBitmap().scaleToHeight(
                resources.getDimensionPixelSize(R.dimen.inspection_animation_height)
            ) }
            binding.imageView.setImageDrawable(BitmapDrawable(resources, bitmap))

            // Scrolls across the full image width over 150000 ms, that is 150 seconds.
            animateScrollX(binding.imageView.drawable.intrinsicWidth, 150000L)
        }
    }

    override fun onBindViews(view: View): Unit = with(view) {
        featuresAdapter = FeaturesAdapter()
        with(binding.recyclerView) {
            // Vertical list with snapping, not reversed.
            layoutManager = SnappyLinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = featuresAdapter
        }
    }

    companion object
}
