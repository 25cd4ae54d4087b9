/*
 * Sends a survey result to the API as an RxJava Completable: produce hands the params to the
 * service call, subscribes on the io scheduler, and delivers completion or error on the Android
 * main thread.
 */
package ru.syredex.android.main.usecases

import api2.ApiService
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.usecase.ParamProducer

class SendCustomPopupSurveyResultUseCase(
    private val api: ApiService
) : ParamProducer<SendCustomPopupSurveyResultUseCase.SurveyResult>() {

    override fun produce(params: SurveyResult): io.reactivex.Completable {
        return api.sendCustomPopupResult(params)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    @JsonClass(generateAdapter = true)
    data class SurveyResult(
        @Json(name = "id")
        val id: Long,

        @Json(name = "results")
        val results: List<Any>
    )
}
