/*
 * Keeps two lists of context offers, one for the fines list screen and one for the tax list
 * screen, each held in a state flow seeded from JSON saved in preferences. A start call launches
 * an API fetch for its screen and first cancels that screen's previous job. On success the offers
 * are saved as JSON and then emitted; a failure is reported and the current list stays. Reading
 * and writing use the same Moshi adapter for a list of offers.
 */
package app.core

import api2.ApiService
import app.common.ignoreError
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import either.Either
import either.map
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2
import ru.syredex.android.common.entities.ContextOffer
import ru.syredex.android.common.utils.Screen

class ContextOffersRepository(
    private val preferencesManager: PreferencesManager,
    private val api: ApiService,
    private val moshi: Moshi,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider2
) {

    /**
     * Holds the last fetch job for each screen, replaced on every start call.
     */
    private var finesJob: Job? = null
    private var taxesJob: Job? = null

    /**
     * Seeded synchronously at construction, so collectors get the last stored list before any
     * fetch.
     */
    private val finesOffers: MutableStateFlow<List<ContextOffer>> = MutableStateFlow(readOffers(PREF_FINES_CONTEXT_OFFERS))
    private val taxesOffers: MutableStateFlow<List<ContextOffer>> = MutableStateFlow(readOffers(PREF_TAXES_CONTEXT_OFFERS))

    private fun readOffers(preference: String) =
        preferencesManager.getString(preference).takeIf { it.isNotBlank() }?.let {
            try {
                moshi.adapter<List<ContextOffer>>(
                    Types.newParameterizedType(
                        List::class.java,
                        ContextOffer::class.java
                    )
                ).fromJson(it)
            } catch (e: Exception) {
                ignoreError(e)
                null
            }
        }.orEmpty()

    private fun storeOffers(offers: List<ContextOffer>, preference: String) {
        preferencesManager.putString(
            preference,
            moshi.adapter<List<ContextOffer>>(
                Types.newParameterizedType(
                    List::class.java,
                    ContextOffer::class.java
                )
            ).toJson(offers)
        )
    }

    fun getFinesOffers(): StateFlow<List<ContextOffer>> {
        return finesOffers
    }

    fun getTaxesOffers(): StateFlow<List<ContextOffer>> {
        return taxesOffers
    }

    private suspend fun fetchContextOffers(screen: Screen) {
        val result = api
            .getContextOffers(screen.value)
            .map { it.contextOffers }
        // A failed request is reported and the saved offers are kept.
        val offers = when (result) {
            is Either.Success -> result.success
            is Either.Failure -> {
                ignoreError(result.failure)
                return
            }
        }

        // Saving runs on the IO dispatcher, and storing comes before emitting, so the saved copy
        // is written before collectors see the new list.
        withContext(coroutineDispatcherProvider.io()) {
            when (screen) {
                Screen.FINE_LIST -> {
                    storeOffers(offers, PREF_FINES_CONTEXT_OFFERS)
                    finesOffers.emit(offers)
                }
                Screen.TAX_LIST -> {
                    storeOffers(offers, PREF_TAXES_CONTEXT_OFFERS)
                    taxesOffers.emit(offers)
                }
                else -> throw IllegalArgumentException("screen $screen not supported for loadContextOffers")
            }
        }
    }

    suspend fun startLoadingFines() {
        coroutineScope {
            finesJob?.cancel()
            // coroutineScope waits for this child, so the call suspends until the fetch ends. The
            // cancel only affects a job started by a concurrent call.
            finesJob = launch { fetchContextOffers(Screen.FINE_LIST) }
        }
    }

    suspend fun startLoadingTaxes() {
        coroutineScope {
            taxesJob?.cancel()
            taxesJob = launch { fetchContextOffers(Screen.TAX_LIST) }
        }
    }

    companion object {
        private const val PREF_FINES_CONTEXT_OFFERS = "pref_fines_context_offers"
        private const val PREF_TAXES_CONTEXT_OFFERS = "pref_taxes_context_offers"
    }
}
