package documents

import api2.ApiService
import either.Either
import either.map

/**
 * Tells whether the user has INNs hidden from the list that still have unpaid taxes.
 */
class HasUnpaidTaxesUseCase(private val apiService: ApiService) {

    suspend fun execute(): Either<Exception, Boolean> = apiService.hasUnpaidTaxesInHiddenInns().map { it.result }
}
