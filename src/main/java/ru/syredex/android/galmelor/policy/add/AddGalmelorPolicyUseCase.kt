/*
 * Sends a new policy to the API. AddGalmelorPolicyParams are turned into an
 * AddGalmelorPolicyRequest and passed to ApiService.addGalmelorPolicy. The resulting Completable
 * goes through observeOnMainThread and is returned; produce and execute give the same result.
 */
package ru.syredex.android.galmelor.policy.add

import app.common.DateUtils
import app.common.observeOnMainThread
import api2.ApiService
import app.usecase.ParamProducer

class AddGalmelorPolicyUseCase(
  private val api: ApiService
) : ParamProducer<AddGalmelorPolicyUseCase.AddGalmelorPolicyParams>() {

  override fun produce(params: AddGalmelorPolicyParams): io.reactivex.Completable {
    return execute(params)
  }

  fun execute(params: AddGalmelorPolicyParams): io.reactivex.Completable {
    return api.addGalmelorPolicy(params.toRequest())
        .observeOnMainThread()
  }

  private fun AddGalmelorPolicyParams.toRequest(): AddGalmelorPolicyRequest {
    return AddGalmelorPolicyRequest(
        vehiclePlate = vehiclePlate,
        series = series,
        number = number,
        expirationDate = DateUtils.formatMillis(expirationDate, "yyyy-MM-dd")
    )
  }

  data class AddGalmelorPolicyParams(
    val vehiclePlate: String,
    val series: String,
    val number: String,
    val expirationDate: Long
  ) {
    override fun toString(): String =
        "Params(vehiclePlate=$vehiclePlate, series=$series, number=$number, expirationDate=$expirationDate)"
  }
}
