/*
 * Wraps the API calls for car brands and models, mapping each response to just its brands or
 * models list.
 */
package car.model.choose

import api2.ApiService

class CarModelRepository(private val api: ApiService) {

    fun getBrands() = api.getCarBrands()
        .map { it.brands }

    fun getModels(brandId: Int) = api.getCarModels(brandId)
        .map { it.models }
}
