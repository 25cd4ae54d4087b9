package app.policy4

import D4.x_2
import ru.syredex.android.common.app.App
import ru.syredex.android.common.entities.Policy

data class PolicyEntity(
    val id: Long,
    val transportId: Long,
    val status: Int,
    val series: String,
    val number: String,
    val beginDate: String,
    val endDate: String,
    val companyName: String,
    val companyLogoUrl: String,
    val images: List<Policy.Image>
) {

    /**
     * Both methods build the parser with the same arguments, so a change to one must be made to
     * the other.
     */
    class PolicyImagesJsonConverter {

        /**
         * A null parse result becomes an empty list, so this never returns null.
         */
        fun fromJsonImages(images: String): List<Policy.Image> {
            return App.instance().jsonParser()
                .d<List<Policy.Image>>(x_2.j(List::class.java, Policy.Image::class.java))
                .c(images) ?: emptyList()
        }

        fun toJsonImages(images: List<Policy.Image>): String {
            return App.instance().jsonParser()
                .d<List<Policy.Image>>(x_2.j(List::class.java, Policy.Image::class.java))
                .h(images)
        }
    }

    companion object PolicyEntityHelper
}
