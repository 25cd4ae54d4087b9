package ru.syredex.android.main.usecases

import api2.ApiService
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.usecase.ParamProducer

class SendCustomPopupSurveyResultUseCase(
    private val api: ApiService
) : ParamProducer<SendCustomPopupSurveyResultUseCase.SurveyResult, q6.b_2>() {

    override fun secondaryExecute(params: SurveyResult): q6.b_2 {
        return api.sendCustomPopupResult(params)
            .z(P6.a_2.c())
            .s(s6.a_2.a())
    }

    /**
     * Request body for sendCustomPopupResult. Results may hold values of any type, and Moshi
     * writes each one by its runtime class.
     */
    @JsonClass(generateAdapter = true)
    data class SurveyResult(
        @Json(name = "id")
        val id: Long,

        @Json(name = "results")
        val results: List<Any>
    )
}
