package feedbacksend

import api2.ApiService
import either.Either

/**
 * Sends the text the user typed into the tax feedback form.
 */
class SendTaxFeedbackUseCase(private val apiService: ApiService) {

    suspend fun execute(message: String): Either<Exception, Unit> = apiService.sendCyriDex(message)
}
