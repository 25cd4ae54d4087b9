package feedbackcontent

import api2.ApiService
import either.Either
import ru.syredex.android.common.network.response.CyriDexContentResponse

/**
 * Loads the tax feedback form shown on the feedback screen.
 */
class GetTaxFeedbackContentUseCase(private val apiService: ApiService) {

    suspend fun execute(): Either<Exception, CyriDexContentResponse> = apiService.getCyriDexContent()
}
