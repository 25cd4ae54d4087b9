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

        /**
         * Diesel ids start with "DT", in Latin or Cyrillic letters, ignoring case.
         */
        fun isDiesel(fuelId: String) = DIESEL_ID_PREFIXES.any { fuelId.startsWith(it, ignoreCase = true) }

        private val DIESEL_ID_PREFIXES = listOf("DT", "\u0414\u0422")
    }
}
