/*
 * Parses a plate string once, at construction, by testing it against five anchored patterns. Each
 * pattern needs a letter-and-digit body, one space and a 2–3 digit region, and the letters may be
 * Latin or Cyrillic. The matching pattern is kept, and plateType later maps it to AUTO, MOTO or
 * TRAILER. On a match the string is split at the space into plateNumber and region. A null or
 * unmatched input leaves both empty and plateType null.
 */
package app.fines3

class PlateParser(plate: String?) {

    companion object PlateParserCompanion {
        private val autoPlateLongRegex =
            Regex("^[[A-Za-zА-Яа-я]]\\d{3}[[A-Za-zА-Яа-я]]{2} \\d{2,3}\$")
        private val autoPlateShortRegex =
            Regex("^[[A-Za-zА-Яа-я]]{2}\\d{3} \\d{2,3}\$")
        private val motoPlateRegex =
            Regex("^\\d{4}[[A-Za-zА-Яа-я]]{2} \\d{2,3}\$")
        private val trailerPlateLongRegex =
            Regex("^[[A-Za-zА-Яа-я]]{2}\\d{4} \\d{2,3}\$")
        private val trailerPlateShortRegex =
            Regex("^\\d{3}[[A-Za-zА-Яа-я]] \\d{2,3}\$")

        /**
         * The five shapes differ in length or in letter and digit order, so at most one of them
         * can match a given string.
         */
        private val plateRegexes = listOf(
            autoPlateLongRegex,
            autoPlateShortRegex,
            motoPlateRegex,
            trailerPlateLongRegex,
            trailerPlateShortRegex
        )
    }

    private var matchedRegex: Regex? = null

    var plateNumber: String = ""
        private set

    var region: String = ""
        private set

    val plateType: PlateType?
        get() {
            return when (matchedRegex) {
                autoPlateLongRegex, autoPlateShortRegex -> PlateType.AUTO
                motoPlateRegex -> PlateType.MOTO
                trailerPlateLongRegex, trailerPlateShortRegex -> PlateType.TRAILER
                else -> null
            }
        }

    init {
        matchedRegex = plate?.let {
            plateRegexes.find { regex -> regex.matches(it) }
        }

        if (matchedRegex != null && plate != null) {
            // For example, "A123BC 777" matches the long auto pattern and splits into plateNumber
            // "A123BC" and region "777".
            val split = plate.split(" ".toRegex())
            plateNumber = split.getOrNull(0) ?: ""
            region = split.getOrNull(1) ?: ""
        }
    }

    enum class PlateType {
        AUTO,
        MOTO,
        TRAILER
    }
}
