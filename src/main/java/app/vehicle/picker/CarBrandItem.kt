package app.vehicle.picker

import ru.syredex.android.profile.transport.sts.model.entities.CarBrand

/** A row of the car make list. */
data class CarBrandItem(val brand: CarBrand)
