/*
 * Retrofit declarations for auto-payment configurations and saved recurring cards. Calls that
 * return data give an RxJava Single, and calls where only success matters give a Completable. Form
 * posts send a caller-built field map, and the other calls put their inputs in the path or the
 * query.
 */
package api2

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.DELETE
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import ru.syredex.android.autopayment.entity.AutoPaymentRegistrationResponse
import ru.syredex.android.autopayment.entity.AutoPaymentsGetResponse
import ru.syredex.android.prepay.entity.PaymentRecurringInfoResponse

interface AutoPaymentApi {

    @GET("autopayment/configurations")
    fun getConfigurations(): Single<AutoPaymentsGetResponse>

    @FormUrlEncoded
    @POST("autopayment/configurations")
    fun createConfiguration(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Single<AutoPaymentRegistrationResponse>

    @FormUrlEncoded
    @POST("autopayment/configurations/{id}")
    fun updateConfiguration(
        @Path("id") configurationId: Long,
        @FieldMap params: Map<String, @JvmSuppressWildcards Any?>
    ): Completable

    /**
     * Both toggles are bodiless POSTs to the path with the Long id in it.
     */
    @POST("autopayment/configurations/{id}/disable")
    fun disableConfiguration(@Path("id") configurationId: Long): Completable

    @POST("autopayment/configurations/{id}/enable")
    fun enableConfiguration(@Path("id") configurationId: Long): Completable

    /**
     * Retrofit leaves a query parameter out of the URL when its value is null, so either filter
     * can be omitted.
     */
    @GET("recurring/info")
    fun getRecurringInfo(
        @Query("isTax") isTax: String?,
        @Query("paymentSystem") paymentSystem: String?
    ): Single<PaymentRecurringInfoResponse>

    @DELETE("recurring/card")
    fun deleteRecurringCard(
        @Query("transactionId") transactionId: String,
        @Query("paymentSystem") paymentSystem: String?
    ): Completable
}
