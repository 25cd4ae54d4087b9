/*
 * Background work that registers a push token with PushTokenRegistrar through WorkManager. enqueue
 * packs an optional token and provider into the request's input data. When the worker runs,
 * createWork reads them back, and sendToken either registers that token or asks the registrar to
 * register its current one, turning completion into success and any error into failure.
 */
package ru.syredex.android.common.notification

import android.content.Context
import android.util.Log

import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.RxWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import app.common.UiUtils

import ru.syredex.android.common.app.App

class SendTokenWorker(
    context: Context,
    workerParams: WorkerParameters
) : RxWorker(context, workerParams) {

    /**
     * Resolved from the app's component when WorkManager constructs the worker, so App.component()
     * has to be ready by then.
     */
    private val repository: PushTokenRegistrar = App.component().pushTokenRegistrar()

    override fun createWork(): Single<Result> {
        // With no input data, as when enqueue gets no data, the token is empty, and a missing
        // provider falls back to the FIREBASE value.
        val token = inputData.getString(INPUT_TOKEN).orEmpty()
        val provider = inputData.getInt(INPUT_PROVIDER, NotificationModel.Provider.FIREBASE.value)
        return sendToken(token, provider)
    }

    override fun getBackgroundScheduler(): Scheduler = Schedulers.io()

    private fun sendToken(token: String, provider: Int): Single<Result> {
        // fromCallable defers the blank check until subscription on the io scheduler; a blank or
        // whitespace-only token goes to registerCurrentToken.
        return Single.fromCallable { token.isBlank() }
            .flatMapCompletable { isTokenEmpty ->
                UiUtils.logMessage(Log.DEBUG, "push token isTokenEmpty: $isTokenEmpty")
                if (isTokenEmpty) {
                    repository.registerCurrentToken()
                } else {
                    repository.registerToken(token, provider)
                }
            }
            .andThen(Single.just(Result.success()))
            .onErrorReturn { failure ->
                UiUtils.logMessage(Log.DEBUG, "push token failure: $failure")
                failure.printStackTrace()
                // Result.failure() tells WorkManager the work finished unsuccessfully, so it is
                // not retried.
                Result.failure()
            }
    }

    companion object {
        private const val INPUT_TOKEN = "token"
        private const val INPUT_PROVIDER = "provider"

        fun enqueue(context: Context, data: NotificationModel.TokenData? = null) {
            val workRequest = OneTimeWorkRequest.Builder(SendTokenWorker::class.java)
                .apply {
                    data?.also { tokenData ->
                        val dataBuilder = Data.Builder()
                            .putString(INPUT_TOKEN, tokenData.token)
                            .putInt(INPUT_PROVIDER, tokenData.provider.value)
                        setInputData(dataBuilder.build())
                    }
                }
                .build()
            // Plain enqueue, not unique work, so each call schedules a separate request with no
            // constraints.
            WorkManager.getInstance(context).enqueue(workRequest)
        }
    }
}
