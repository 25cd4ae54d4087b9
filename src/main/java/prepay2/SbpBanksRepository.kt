/*
 * Loads SBP banks from the API and reduces them to the package names of banks whose apps are
 * installed on this device. The Either result passes through two map steps, dropping banks without
 * a package name and then those not installed, and recoverToSuccess replaces a failure with an
 * empty list.
 */
package prepay2

import android.content.Context
import api2.ApiService
import either.Either
import either.map
import either.recoverToSuccess
import ru.syredex.android.common.network.response.Bank
import ru.syredex.android.common.network.response.SbpBanksResponse

class SbpBanksRepository(
    private val context: Context,
    private val api: ApiService
) {

    suspend fun loadBanks(): Either<Exception, List<String>> = api.fetchSbpBanks()
            .map(NonEmptyBankFilter::filterNonEmpty)
            .map(::filterInstalledBanks)
            .recoverToSuccess(EmptyListOnError::emptyList)

    private object NonEmptyBankFilter {
        fun filterNonEmpty(response: SbpBanksResponse) = response.banks.filter { !it.packageName.isNullOrEmpty() }
    }

    // Package names of the banks whose apps are installed on the device
    private fun filterInstalledBanks(data: List<Bank>): List<String> {
        // Flag 0 requests the installed apps with no extra metadata; only their package names are
        // compared.
        val packages = context.packageManager.getInstalledApplications(0)
            .map { it.packageName }
        // associateBy keeps one bank per package name, the last one seen, so duplicate entries
        // collapse into one.
        return data.associateBy { it.packageName }
            .filterKeys { packages.contains(it) }
            .values
            .toList()
            .mapNotNull { it.packageName }
    }

    private object EmptyListOnError {
        fun emptyList(it: Exception): List<String> = emptyList()
    }
}
