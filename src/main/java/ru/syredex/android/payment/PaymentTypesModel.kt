/*
 * Keeps the payment types available to the user and the ones active for them. It caches them as
 * JSON in preferences and publishes them through a BehaviorSubject. At construction the subject is
 * seeded from preferences. fetchPaymentTypes takes types from the API, writes them to preferences,
 * and only then pushes them to subscribers. Both read paths fall back to CARD-only lists when
 * nothing usable is stored.
 */
package ru.syredex.android.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import android.os.Parcelable
import api2.ApiService
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import app.core.PreferencesManager
import either.map
import either.sequenceFlatMapSuspend
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import kotlinx.parcelize.Parcelize
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider
import ru.syredex.android.payment.entities.PaymentType

class PaymentTypesModel(
  private val api: ApiService,
  private val preferencesManager: PreferencesManager,
  private val moshi: Moshi,
  private val coroutineDispatcherProvider: CoroutineDispatcherProvider
) {
  /**
   * Seeded synchronously while the model is constructed, so creating the model reads preferences
   * on the calling thread.
   */
  private val typesSubject: BehaviorSubject<PaymentTypes> =
      BehaviorSubject.createDefault(loadTypes())

  private fun loadTypes(): PaymentTypes {
    val types = preferencesManager.getString(PAYMENT_TYPES_KEY)
    // An empty stored string means nothing has been saved yet. Both lists then default to CARD
    // alone.
    return if (types.isEmpty()) {
      PaymentTypes(listOf(PaymentType.CARD), listOf(PaymentType.CARD))
    } else {
      // A stored value that parses to null also falls back to CARD-only lists.
      moshi.adapter(PaymentTypes::class.java).fromJson(types) ?: PaymentTypes(
          listOf(PaymentType.CARD), listOf(
          PaymentType.CARD))
    }
  }

  private suspend fun saveTypesSuspend(paymentTypes: PaymentTypes) {
    coroutineScope {
      // The preference write runs on the provided dispatcher. onNext happens only after the write,
      // so subscribers never see types that have not yet been persisted.
      withContext(coroutineDispatcherProvider.dispatcher()) {
        preferencesManager.putString(PAYMENT_TYPES_KEY,
            moshi.adapter(PaymentTypes::class.java).toJson(paymentTypes))
      }
      typesSubject.onNext(paymentTypes)
    }
  }

  /**
   * The API result's value is turned into PaymentTypes, then handed to saveTypesSuspend, which
   * persists and publishes it.
   */
  suspend fun fetchPaymentTypes() = api.getPaymentTypes().map {
    PaymentTypes(it.availablePaymentTypes, it.activePaymentTypes)
  }.sequenceFlatMapSuspend {
    saveTypesSuspend(it)
  }

  /**
   * Re-reads preferences on each subscription instead of using the subject's cached value.
   */
  fun getPaymentTypesSingle(): Single<PaymentTypes> = Single.fromCallable { loadTypes() }

  /**
   * New subscribers get the current value at once. With LATEST, a slow consumer gets only the
   * newest emission.
   */
  fun getPaymentTypesFlowable(): Flowable<PaymentTypes> = typesSubject.toFlowable(BackpressureStrategy.LATEST)

  /**
   * Both lists default to empty, which is why the JSON adapter needs a defaults-aware constructor
   * path.
   */
  @Parcelize
  @JsonClass(generateAdapter = true)
  data class PaymentTypes(
      @Json(name = "availablePaymentTypes")
      val availablePaymentTypes: List<PaymentType> = emptyList(),
      @Json(name = "activePaymentTypes")
      val activePaymentTypes: List<PaymentType> = emptyList()
  ) : Parcelable

  companion object {
    private const val PAYMENT_TYPES_KEY = "payment_types"
  }
}
