/*
 * Sends the given string as the new email, wrapped in a MeldetroUserEmailRequest, and signals
 * completion or error on the main thread.
 */
package app.meldetro.email

import api2.ApiService
import app.common.observeOnMainThread
import app.usecase.ParamProducer
import io.reactivex.Completable
import ru.syredex.android.carbox.meldetro.entity.MeldetroUserEmailRequest

class UpdateUserEmailUseCase(
    private val api: ApiService
) : ParamProducer<String>() {

    override fun produce(param: String): Completable {
        return api.updateFuelUserEmail(MeldetroUserEmailRequest(param)).observeOnMainThread()
    }

}
