package app.fuel

enum class FuelType(val value: String) {
    PROPANE("propane"),
    METAN("metan");

    companion object {
        /**
         * Matching ignores case, so "Propane" and "METAN" both count as known values.
         */
        fun containsValue(value: String) = values().any { fuelType ->
            fuelType.value.equals(value, true)
        }
    }
}
