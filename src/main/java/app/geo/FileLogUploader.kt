/*
 * Uploads a log file to the API as a multipart form part, as a ParamProducer whose parameter is
 * that file. produce wraps prepareUpload with observeOnMainThread, and prepareUpload returns
 * buildUpload unchanged. Nothing runs until the returned Completable is subscribed.
 */
package app.geo

import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.MultipartBody
import api2.ApiService
import app.common.PaymentDelegateFactory
import app.common.observeOnMainThread
import app.usecase.ParamProducer
import io.reactivex.Completable
import io.reactivex.Single
import java.io.File

class FileLogUploader(
    private val apiService: ApiService, private val factoryHelper: PaymentDelegateFactory,
) : ParamProducer<File>() {

    override fun produce(params: File): Completable {
        return prepareUpload(params).observeOnMainThread()
    }

    fun prepareUpload(params: File): Completable {
        return buildUpload(params)
    }

    /**
     * fromCallable defers factoryHelper.create until subscription. An exception it throws becomes
     * the Completable's error, and the send call is then skipped.
     */
    private fun buildUpload(file: File): Completable {
        // Wraps the file into a request body lazily, then sends it as the "logs" multipart part
        return Single.fromCallable { factoryHelper.create(file.asRequestBody()) }
            .flatMapCompletable { progressBody ->
                apiService.sendClientLogs(
                    MultipartBody.Part.createFormData("logs", file.name, progressBody)
                )
            }
    }

    companion object
}
