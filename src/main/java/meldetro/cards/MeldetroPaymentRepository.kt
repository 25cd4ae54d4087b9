/*
 * Forwards deleting a recurrent payment of the given type straight to ApiService.
 */
package meldetro.cards

import api2.ApiService
import ru.syredex.android.carbox.meldetro.entity.MeldetroPaymentType

class MeldetroPaymentRepository(private val apiService: ApiService) {

    suspend fun deleteRecurrentPayment(type: MeldetroPaymentType) = apiService.deleteRecurrentPayment(type)
}
