/*
 * Holds a stored transport policy with its image list. The converter turns that list to and from
 * JSON text using the app component's Moshi. It builds a parameterized List<Policy.Image> type so
 * that the elements are read as images rather than as generic maps.
 */
package app.policy4

import com.squareup.moshi.Types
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

    class PolicyImagesJsonConverter {

        fun fromJsonImages(images: String): List<Policy.Image> {
            return App.appComponent().moshi()
                .adapter<List<Policy.Image>>(Types.newParameterizedType(List::class.java, Policy.Image::class.java))
                .fromJson(images) ?: emptyList()
        }

        fun toJsonImages(images: List<Policy.Image>): String {
            return App.appComponent().moshi()
                .adapter<List<Policy.Image>>(Types.newParameterizedType(List::class.java, Policy.Image::class.java))
                .toJson(images)
        }
    }

    companion object PolicyEntityHelper
}
