package app.vehicle.picker

import ru.syredex.android.profile.transport.sts.model.entities.CarModel

/** A row of the list of models of the chosen make. */
data class CarModelItem(val model: CarModel)
