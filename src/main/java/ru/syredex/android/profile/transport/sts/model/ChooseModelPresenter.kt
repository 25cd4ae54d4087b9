/*
 * Runs a two-step car picker over one search field: brands load on first attach, choosing a brand
 * loads its models and writes the brand name plus a space into the search text, and choosing a
 * model while a brand is selected reports both. Brands and models are cached so filterItems can
 * filter locally, and selectedBrand decides which list is being filtered.
 */
package ru.syredex.android.profile.transport.sts.model

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import car.model.choose.CarModelRepository
import car.model.choose.SearchView
import app.vehicle.picker.CarBrandItem
import app.vehicle.picker.CarModelItem
import app.base2.ViewBoundCallback
import ru.syredex.android.common.mvp.BasePresenter
import ru.syredex.android.profile.transport.sts.model.entities.CarBrand
import ru.syredex.android.profile.transport.sts.model.entities.CarModel

class ChooseModelPresenter(
    private val model: CarModelRepository,
) : BasePresenter<SearchView>() {

    private val brands = ArrayList<CarBrand>()
    private val models = ArrayList<CarModel>()

    /**
     * Set only after a brand's models arrive, and cleared when the search text no longer contains
     * its name.
     */
    private var selectedBrand: CarBrand? = null

    fun onCloseClicked() {
        viewState.hideKeyboard()
        viewState.exit()
    }

    fun onItemSelected(position: Int, payload: Bundle) {
        val brand = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            payload.getParcelable("id_brand", CarBrand::class.java)
        } else {
            @Suppress("DEPRECATION") payload.getParcelable<Parcelable>("id_brand") as? CarBrand
        }

        // This local model shadows the repository property of the same name for the rest of the
        // method.
        val model = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            payload.getParcelable("id_model", CarModel::class.java)
        } else {
            @Suppress("DEPRECATION") payload.getParcelable<Parcelable>("id_model") as? CarModel
        }

        if (brand != null) {
            loadModels(brand)
        } else {
            // A model pick with no selected brand, or a payload with neither key, only hides the
            // keyboard.
            selectedBrand?.let { selectedBrand ->
                model?.let { model ->
                    viewState.searchDone(selectedBrand, model)
                }
            }
            viewState.hideKeyboard()
        }

    }

    // Text containing the chosen brand filters that brand's models, otherwise the brands
    fun filterItems(text: String) {
        // The containment check is case-sensitive while both filters ignore case; e.g. with brand
        // Lada, text "Lada Ve" filters models by "Ve", while "La" shows brands starting with La
        // and clears the selection.
        if (selectedBrand?.let { text.contains(it.name) } != true) {
            viewState.setItems(brands.filter { it.name.startsWith(text, ignoreCase = true) }
                .map { CarBrandItem(it) })
            selectedBrand = null
        } else {
            val brandSearch = "${selectedBrand?.name ?: ""} "
            viewState.setItems(models.filter {
                it.name.startsWith(
                    text.removePrefix(brandSearch),
                    ignoreCase = true
                )
            }.map { CarModelItem(it) })
        }
    }

    override fun onFirstViewAttach() {
        subscribeSingle(model.getBrands(), object : ViewBoundCallback<List<CarBrand>>({ viewState }) {
            override fun onResult(t: List<CarBrand>) {
                brands.clear()
                brands.addAll(t)
                viewState.setItems(t.map { CarBrandItem(it) })
            }
        })
    }

    private fun loadModels(brand: CarBrand) {
        subscribeSingle(model.getModels(brand.id), object : ViewBoundCallback<List<CarModel>>({ viewState }) {
            override fun onResult(t: List<CarModel>) {
                selectedBrand = brand
                viewState.setSearchText("${brand.name} ")
                models.clear()
                models.addAll(t)
                viewState.setItems(t.map { CarModelItem(it) })
            }
        })
    }
}
