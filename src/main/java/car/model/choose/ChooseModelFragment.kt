/*
 * Car brand and model picker screen driven by a Moxy presenter: the presenter calls the view
 * methods to fill the list, change the search text or switch loading and content, and the fragment
 * passes toolbar clicks, item taps and search input back to it. onBindViews has to run before any
 * of those calls, because it sets up the lateinit list, adapter, search field and loading view.
 * Once a pair is chosen, searchDone closes the screen and hands the brand and model to the target
 * fragment as a RESULT_OK result.
 */
package car.model.choose

import app.common.showToast
import app.common.getErrorMessage
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base4.BaseFragment
import app.common.TextChangeWatcher
import app.common.getDrawableCompat
import app.common.getErrorMessage
import app.common.hideKeyboard
import app.common.showKeyboard
import app.common.showToast
import app.vehicle.picker.VehicleAdapter
import moxy.ktx.MoxyKtxDelegate
import ru.syredex.android.R
import ru.syredex.android.common.app.App
import ru.syredex.android.profile.transport.sts.model.ChooseModelPresenter
import ru.syredex.android.profile.transport.sts.model.entities.CarBrand
import ru.syredex.android.profile.transport.sts.model.entities.CarModel

class ChooseModelFragment : BaseFragment(R.layout.fragment_choose_car_model), SearchView {
  /**
   * The presenter is bound to mvpDelegate under a tag built from its class name and is created
   * through App.component.
   */
  private val presenter: ChooseModelPresenter by MoxyKtxDelegate(
    mvpDelegate,
    "${ChooseModelPresenter::class.java.name}.presenter"
  ) { App.component.chooseModelPresenter() }
  private lateinit var recyclerView: RecyclerView
  private lateinit var adapter: VehicleAdapter
  private lateinit var etSearch: EditText
  private lateinit var loadingView: View

  override fun setItems(items: List<Any>) {
    adapter.setItems(items)
    // The whole list is redrawn after its items are swapped, since no finer change is reported.
    adapter.notifyDataSetChanged()
  }

  override fun setSearchText(text: String) {
    etSearch.apply {
      setText(text)
      // Moves the cursor to the end of the newly set text.
      setSelection(etSearch.text.length)
    }
  }

  override fun searchDone(brand: CarBrand, model: CarModel) {
    // The screen is popped first and the result goes out afterwards; with no target fragment set,
    // the choice is not delivered anywhere.
    activity?.onBackPressed()
    targetFragment?.onActivityResult(
      targetRequestCode,
      Activity.RESULT_OK,
      Intent()
        .putExtra(KEY_BRAND, brand)
        .putExtra(KEY_MODEL, model)
    )
  }

  override fun exit() {
    activity?.onBackPressed()
  }

  override fun hideKeyboard() {
    activity?.let { hideKeyboard(it) }
  }

  override fun showContent() {
    loadingView.visibility = View.GONE
    recyclerView.visibility = View.VISIBLE
  }

  override fun showLoading() {
    loadingView.visibility = View.VISIBLE
    recyclerView.visibility = View.GONE
  }

  override fun showError(payload: Bundle) {
    // Nothing is shown if the fragment has no context at that moment.
    context?.apply { showToast(payload.getErrorMessage(this)) }
  }

  override fun onBindViews(view: View): Unit = with(view) {
    findViewById<Toolbar>(R.id.toolbar).apply {
      navigationIcon = context.getDrawableCompat(R.drawable.ic_arrow_back_white_24dp)
      setNavigationOnClickListener { presenter.onCloseClicked() }
    }
    // A null payload from the adapter becomes Bundle.EMPTY, so the presenter always receives a
    // bundle.
    adapter = VehicleAdapter { position, payload -> presenter.onItemSelected(position, payload ?: Bundle.EMPTY) }
    // The list starts out empty until the presenter calls setItems.
    adapter.setItems(emptyList())
    recyclerView = findViewById(R.id.recycler_view)
    recyclerView.apply {
      layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.VERTICAL, false)
      adapter = this@ChooseModelFragment.adapter
    }
    etSearch = findViewById(R.id.search_text)
    etSearch.apply {
      // The search field takes focus and the keyboard opens as soon as the views are bound.
      requestFocus()
      activity?.showKeyboard(this)
      // Filters by the full text after the change: text before, inserted part, text after
      with(TextChangeWatcher) {
        attach { _, before, _, new, after ->
          presenter.filterItems(before + new + after)
        }
      }
    }
    loadingView = findViewById(R.id.loading_view)
  }

  companion object {
    /**
     * Extra keys the target fragment reads from the result Intent.
     */
    const val KEY_BRAND = "extra_brand"
    const val KEY_MODEL = "extra_model"
  }
}
