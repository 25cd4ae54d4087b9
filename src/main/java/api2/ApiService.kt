/*
 * Declares the client's HTTP endpoints, one method per request. Each method's annotation gives the
 * HTTP verb and a path relative to the base URL. Its arguments map to path segments, query
 * parameters, form fields, multipart parts or a serialized body. Methods share no state, and none
 * needs another to be called first. Rx methods yield a Single with the decoded response or a
 * Completable that reads no response data, while suspend methods wrap the response type in Either,
 * with Unit where no payload is modeled.
 */
package api2

import okhttp3.RequestBody

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

import io.reactivex.Completable
import io.reactivex.Single
import either.Either

import kotlin.Unit

import ru.syredex.android.feed.widget.base.BackgroundWidget

import ru.syredex.android.carbox.meldetro.entity.MeldetroOrderStatusResponse
import ru.syredex.android.carbox.meldetro.entity.MeldetroPaymentType
import ru.syredex.android.carbox.meldetro.entity.MeldetroPaymentTypesResponse
import ru.syredex.android.carbox.meldetro.entity.MeldetroUserEmailRequest
import ru.syredex.android.carbox.meldetro.entity.MeldetroUserInfoResponse
import ru.syredex.android.carbox.meldetro.entity.CreateMeldetroOrderRequest
import ru.syredex.android.carbox.meldetro.entity.CreateMeldetroOrderResponse
import ru.syredex.android.carbox.meldetro.entity.GasStationColumnStatusResponse
import ru.syredex.android.carbox.meldetro.entity.card.MeldetroBankCardInfoResponse
import ru.syredex.android.carbox.meldetro.entity.gasstation.GasStationBrandsWithFuelsResponse
import ru.syredex.android.carbox.meldetro.entity.gasstation.GasStationExtraInfoResponse
import ru.syredex.android.carbox.meldetro.entity.gasstation.GasStationsResponse
import ru.syredex.android.carbox.meldetro.entity.history.MeldetroPaymentsHistoryResponse
import ru.syredex.android.common.network.response.AuthResponse
import ru.syredex.android.common.network.response.BannerWidgetByScreenResponse
import ru.syredex.android.common.network.response.BonusesResponse
import ru.syredex.android.common.network.response.CallToActionResponse
import ru.syredex.android.common.network.response.ContextOffersResponse
import ru.syredex.android.common.network.response.CustomPopupResponse
import ru.syredex.android.common.network.response.DcResponse
import ru.syredex.android.common.network.response.DlResponse
import ru.syredex.android.common.network.response.EmailResponse
import ru.syredex.android.common.network.response.FeatureDataResponse
import ru.syredex.android.common.network.response.FeaturesResponse
import ru.syredex.android.common.network.response.FineListResponse
import ru.syredex.android.common.network.response.FineResponse
import ru.syredex.android.common.network.response.FullscreenStoriesResponse
import ru.syredex.android.common.network.response.HasUnpaidTaxesInHiddenInnsResponse
import ru.syredex.android.common.network.response.HiddenInnsContent
import ru.syredex.android.common.network.response.InnResponse
import ru.syredex.android.common.network.response.NdflkaGetUserContactsResponse
import ru.syredex.android.common.network.response.NdflkaRegisterUserResponse
import ru.syredex.android.common.network.response.OrderResponse
import ru.syredex.android.common.network.response.OrganizationByCarResponse
import ru.syredex.android.common.network.response.OrganizationListResponse
import ru.syredex.android.common.network.response.OrganizationResponse
import ru.syredex.android.common.network.response.PassportResponse
import ru.syredex.android.common.network.response.PaymentOrderFileStatusResponse
import ru.syredex.android.common.network.response.PaymentTypeResponse
import ru.syredex.android.common.network.response.PhoneResponse
import ru.syredex.android.common.network.response.PopupsResponse
import ru.syredex.android.common.network.response.PreloadResponse
import ru.syredex.android.common.network.response.ProfileDocumentResponse
import ru.syredex.android.common.network.response.ProfileListResponse
import ru.syredex.android.common.network.response.ProfileResponse
import ru.syredex.android.common.network.response.PtsResponse
import ru.syredex.android.common.network.response.PullEmailContentResponse
import ru.syredex.android.common.network.response.SalePlacementDataResponse
import ru.syredex.android.common.network.response.SbpBanksResponse
import ru.syredex.android.common.network.response.SettingsResponse
import ru.syredex.android.common.network.response.SnilsResponse
import ru.syredex.android.common.network.response.StsResponse
import ru.syredex.android.common.network.response.CyriDexContentResponse
import ru.syredex.android.common.network.response.TaxResponse
import ru.syredex.android.common.network.response.TaxesListResponse
import ru.syredex.android.common.network.response.TaxesUnitedResponse
import ru.syredex.android.common.network.response.TransportOwnerResponse
import ru.syredex.android.common.network.response.TransportResponse
import ru.syredex.android.common.network.response.UserNotificationsResponse
import ru.syredex.android.common.network.response.UserResponse
import ru.syredex.android.common.network.response.UserTransferStatusResponse
import ru.syredex.android.common.network.response.WidgetsByScreenResponse
import ru.syredex.android.common.ui.dialog.incorrect.IncorrectDataResult
import ru.syredex.android.document.DocumentResponse
import ru.syredex.android.fines.details.entity.FinePhotosResponse
import ru.syredex.android.insurance.InsurancePolicyResponse
import ru.syredex.android.main.usecases.SendCustomPopupSurveyResultUseCase
import ru.syredex.android.galmelor.policy.add.AddGalmelorPolicyRequest
import ru.syredex.android.galmelor.policy.info.DeleteGalmelorPolicyRequest
import ru.syredex.android.galmelor.policy.info.EditGalmelorPolicyRequest
import ru.syredex.android.galmelor.settings.entity.InvalidatePolicyRequest
import ru.syredex.android.payment.entities.PaymentResponse
import ru.syredex.android.payment.entities.PaymentSbpResponse
import ru.syredex.android.payment.entities.PaymentStatusResponse
import ru.syredex.android.policy.status.entity.PolicyStatusResponse
import ru.syredex.android.prepay.entity.ActiveMerchantsResponse
import ru.syredex.android.prepay.entity.AmountForOrdinancesResponse
import ru.syredex.android.prepay.entity.FioResponse
import ru.syredex.android.prepay.entity.PayeeInfoResponse
import ru.syredex.android.prepay.entity.PaymentSystemResponse
import ru.syredex.android.prepay.entity.PrepayUrlResponse
import ru.syredex.android.profile.transport.policy.add.LinkResponse
import ru.syredex.android.profile.transport.policy.add.PolicyResponse
import ru.syredex.android.profile.transport.sts.address.entities.AddressResponse
import ru.syredex.android.profile.transport.sts.model.entities.BrandResponse
import ru.syredex.android.profile.transport.sts.model.entities.ModelResponse
import ru.syredex.android.uin.entity.FineUinInfoResponse
import ru.syredex.android.uin.entity.TaxUinInfoResponse

/**
 * Retrofit builds each request from these annotations. Methods come in two shapes: plain calls
 * returning Single or Completable, and suspend calls returning Either. Some endpoints are declared once in
 * each shape.
 */
interface ApiService {

    @GET
    fun fetchUrl(@Url url: String): Single<BackgroundWidget>

    @GET("user")
    suspend fun getUser(): Either<Exception, UserResponse>

    /**
     * Same path as getProfiles but sent as a POST with no arguments, so Retrofit sends an empty
     * request body. Only the verb tells the two calls apart: this one yields a single
     * ProfileResponse, the other a ProfileListResponse.
     */
    @POST("profile")
    suspend fun getProfile(): Either<Exception, ProfileResponse>

    @GET("profile")
    suspend fun getProfiles(): Either<Exception, ProfileListResponse>

    @FormUrlEncoded
    @POST("profile/car/{transportId}/owner")
    fun getTransportOwner(
        @Path("transportId") id: Long,
        @FieldMap params: Map<String, String>
    ): Single<TransportOwnerResponse>

    @FormUrlEncoded
    @POST("profile/car/{transportId}/sts")
    fun getTransportSts(
        @Path("transportId") id: Long,
        @FieldMap params: Map<String, @JvmSuppressWildcards Any>
    ): Single<StsResponse>

    @GET("feature")
    suspend fun getFeatures(): Either<Exception, FeaturesResponse>

    /**
     * The Int id fills the featureConfigId segment, so 12 gives feature/12.
     */
    @GET("feature/{featureConfigId}")
    suspend fun getFeatureData(@Path("featureConfigId") id: Int): Either<Exception, FeatureDataResponse>

    @GET("feature/config/{namespace}/{path}")
    suspend fun getFeatureConfig(
        @Path("namespace") namespace: String,
        @Path("path") section: String,
        @Query("group_name") groupName: String? = null,
    ): Either<Exception, String>

    /**
     * A POST with no body parameter, so an empty body is sent and the event is identified only by
     * its two path segments.
     */
    @POST("statistics/{dataset}/{event}")
    suspend fun sendStatistics(
        @Path("dataset") dataset: String,
        @Path("event") event: String
    ): Either<Exception, Unit>

    /**
     * Both fields are required and non-null, and issueDate is passed through exactly as the caller
     * formats it. updateDiagnosticCard sends the same two fields but addresses the card by its own
     * id instead of the transport id.
     */
    @POST("profile/car/{transportId}/diagnosticCard")
    @FormUrlEncoded
    fun addDiagnosticCard(
        @Path("transportId") id: Long,
        @Field("cardNumber") serNum: String,
        @Field("issueDate") issueDate: String
    ): Single<DcResponse>

    /**
     * documentId selects the profile document, and serNum travels under the driverLicense field
     * name.
     */
    @POST("profile/document/{documentId}/driverLicense")
    @FormUrlEncoded
    fun addDriverLicense(
        @Path("documentId") id: Long,
        @Field("driverLicense") serNum: String
    ): Single<DlResponse>

    /**
     * Only the profile id in the path is sent, with an empty POST body.
     */
    @POST("profile/{id}/document")
    suspend fun addProfileDocument(
        @Path("id") id: Long
    ): Either<Exception, ProfileDocumentResponse>

    @POST("profile/{profileId}/car")
    @FormUrlEncoded
    fun addTransport(
        @Path("profileId") profileId: Long,
        @Field("vehiclePlateNumber") vehiclePlateNumber: String,
        @Field("vehiclePlateRegion") vehiclePlateRegion: String,
        @Field("stsNumber") sts: String? = null,
        @Field("organizationId") organizationId: Long? = null
    ): Single<TransportResponse>

    /**
     * The SurveyResult object is serialized as the body by the converter on the Retrofit instance,
     * and the Completable carries no response data.
     */
    @POST("customPopup")
    fun sendCustomPopupResult(@Body surveyResult: SendCustomPopupSurveyResultUseCase.SurveyResult): Completable

    @GET("customPopup")
    suspend fun getCustomPopup(@Query("appScreen") appScreen: String): Either<Exception, CustomPopupResponse>

    /**
     * Both values go out as form fields and no payload comes back. getUserTransferStatus is the
     * endpoint here that returns a UserTransferStatusResponse.
     */
    @POST("userTransfer/start")
    @FormUrlEncoded
    fun startUserTransfer(
        @Field("fromUserId") fromUserId: Int,
        @Field("code") code: String
    ): Completable

    /**
     * A POST whose data travels entirely in the query string, with an empty body. For example,
     * category 3, trackingId "abc" and event "open" give
     * pushNotification/tracking?category=3&trackingId=abc&event=open.
     */
    @POST("pushNotification/tracking")
    suspend fun trackPushNotification(
        @Query("category") category: Int,
        @Query("trackingId") trackingId: String,
        @Query("event") event: String
    ): Either<Exception, Unit>

    @GET("userTransfer/status")
    fun getUserTransferStatus(): Single<UserTransferStatusResponse>

    /**
     * text is sent under the key q and URL-encoded by Retrofit, so spaces and non-ASCII letters
     * are escaped.
     */
    @GET("organization/search")
    fun searchOrganizations(@Query("q") text: String): Single<OrganizationListResponse>

    @GET("organization/by/car")
    fun getOrganizationByCar(@Query("carId") carId: Long): Single<OrganizationByCarResponse>

    /**
     * The path key is id, but the argument is the profile id. The map carries the organization's
     * fields and must contain no null keys or values.
     */
    @POST("profile/{id}/organization")
    @FormUrlEncoded
    fun addOrganization(
        @Path("id") profileId: Long,
        @FieldMap params: Map<String, @JvmSuppressWildcards Any>
    ): Single<OrganizationResponse>

    @POST("profile/document/{documentId}/inn")
    @FormUrlEncoded
    suspend fun addInn(
        @Path("documentId") id: Long,
        @FieldMap params: Map<String, String>
    ): Either<Exception, InnResponse>

    @POST("profile/document/{documentId}/passport")
    @FormUrlEncoded
    suspend fun addPassport(
        @Path("documentId") id: Long,
        @FieldMap params: Map<String, String>
    ): Either<Exception, PassportResponse>

    /**
     * addPts targets a transport id, while updatePts sends the same kind of map to an existing
     * record id.
     */
    @POST("profile/car/{transportId}/pts")
    @FormUrlEncoded
    fun addPts(
        @Path("transportId") transportId: Long,
        @FieldMap params: Map<String, @JvmSuppressWildcards Any>
    ): Single<PtsResponse>

    @DELETE("profile/car/policy/{id}")
    fun deleteCarPolicy(@Path("id") id: Long): Completable

    @GET("car/brands")
    fun getCarBrands(): Single<BrandResponse>

    /**
     * brandId is sent as the brand_id query key, so 15 gives car/models?brand_id=15.
     */
    @GET("car/models")
    fun getCarModels(@Query("brand_id") brandId: Int): Single<ModelResponse>

    /**
     * Despite the get prefix, this is a form POST. It sends profileId with the plate number and
     * region and returns the same TransportResponse type as addTransport.
     */
    @POST("car/by/grz")
    @FormUrlEncoded
    fun getCarByPlate(
        @Field("profileId") profileId: Long,
        @Field("vehiclePlateNumber") vehiclePlateNumber: String,
        @Field("vehiclePlateRegion") vehiclePlateRegion: String
    ): Single<TransportResponse>

    /**
     * Addresses the owner record by its own id, whereas getTransportOwner is keyed by transport
     * id; both return TransportOwnerResponse.
     */
    @PATCH("profile/car/owner/{id}")
    @FormUrlEncoded
    fun updateTransportOwner(
        @Path("id") id: Long,
        @FieldMap params: Map<String, String>
    ): Single<TransportOwnerResponse>

    @PATCH("profile/car/sts/{id}")
    @FormUrlEncoded
    fun updateSts(
        @Path("id") id: Long,
        @FieldMap params: Map<String, @JvmSuppressWildcards Any>
    ): Single<StsResponse>

    /**
     * PUT addresses the licence record by its own id, while addDriverLicense creates one under a
     * document id.
     */
    @PUT("profile/document/driverLicense/{id}")
    @FormUrlEncoded
    fun updateDriverLicense(
        @Path("id") id: Long,
        @FieldMap params: Map<String, String>
    ): Single<DlResponse>

    @DELETE("profile/car/{transportId}")
    fun deleteTransport(@Path("transportId") id: Long): Completable

    @DELETE("profile/document/driverLicense/{id}")
    fun deleteDriverLicense(@Path("id") id: Long): Completable

    @DELETE("profile/organization/{id}")
    fun deleteOrganization(@Path("id") id: Long): Completable

    /**
     * customName is nullable with no default, so callers must pass it explicitly. A null value
     * drops the customName field from the form.
     */
    @PATCH("profile/car/{transportId}")
    @FormUrlEncoded
    fun updateTransport(
        @Path("transportId") id: Long,
        @Field("vehiclePlateNumber") vehiclePlateNumber: String,
        @Field("vehiclePlateRegion") vehiclePlateRegion: String,
        @Field("customName") customName: String?
    ): Single<TransportResponse>

    @PATCH("profile/car/pts/{id}")
    @FormUrlEncoded
    fun updatePts(
        @Path("id") id: Long,
        @FieldMap params: Map<String, @JvmSuppressWildcards Any>
    ): Single<PtsResponse>

    /**
     * updateSnils, updateInn and updatePassport share one pattern: a PUT with the record's own id
     * in the path and a String map of form fields.
     */
    @PUT("profile/document/snils/{snilsId}")
    @FormUrlEncoded
    suspend fun updateSnils(
        @Path("snilsId") id: Long,
        @FieldMap params: Map<String, String>
    ): Either<Exception, SnilsResponse>

    @PUT("profile/document/inn/{innId}")
    @FormUrlEncoded
    suspend fun updateInn(
        @Path("innId") id: Long,
        @FieldMap params: Map<String, String>
    ): Either<Exception, InnResponse>

    @PUT("profile/document/passport/{passportId}")
    @FormUrlEncoded
    suspend fun updatePassport(
        @Path("passportId") id: Long,
        @FieldMap params: Map<String, String>
    ): Either<Exception, PassportResponse>

    @PUT("profile/car/diagnosticCard/{id}")
    @FormUrlEncoded
    fun updateDiagnosticCard(
        @Path("id") id: Long,
        @Field("cardNumber") serNum: String,
        @Field("issueDate") issueDate: String
    ): Single<DcResponse>

    /**
     * The phone string goes out under the form field name msisdn.
     */
    @FormUrlEncoded
    @POST("user/phone")
    suspend fun updateUserPhone(@Field("msisdn") phone: String): Either<Exception, PhoneResponse>

    /**
     * The three document getters differ only by path, and each decodes into DocumentResponse.
     */
    @GET("document/privacyPolicy")
    fun getPrivacyPolicy(): Single<DocumentResponse>

    @GET("document/personalDataPolicy")
    fun getPersonalDataPolicy(): Single<DocumentResponse>

    @GET("document/offer")
    fun getOfferDocument(): Single<DocumentResponse>

    /**
     * Path arguments bind by name, not by position, so the id-before-type parameter order still
     * fills incorrect-data/{type}/{id}. Type "fine" with id 42 gives incorrect-data/fine/42, and
     * the result object is serialized as the body.
     */
    @POST("incorrect-data/{type}/{id}")
    suspend fun sendIncorrectData(
        @Path("id") id: Long,
        @Path("type") type: String,
        @Body incorrectDataResult: IncorrectDataResult
    ): Either<Exception, Unit>

    /**
     * deletePassport, deleteInn and deleteSnils are bodyless suspend deletes keyed by the record
     * id, each with Unit as its value type.
     */
    @DELETE("profile/document/passport/{passportId}")
    suspend fun deletePassport(@Path("passportId") id: Long): Either<Exception, Unit>

    @DELETE("profile/document/inn/{innId}")
    suspend fun deleteInn(@Path("innId") id: Long): Either<Exception, Unit>

    @DELETE("profile/document/snils/{snilsId}")
    suspend fun deleteSnils(@Path("snilsId") id: Long): Either<Exception, Unit>

    /**
     * A bodyless POST: the path alone selects the action, and the Completable carries no data.
     */
    @POST("tax/t12972")
    fun submitTaxReport(): Completable

    /**
     * sendCyriDex posts the text as message to tax/feedback, and getCyriDexContent reads the same
     * path with GET.
     */
    @POST("tax/feedback")
    @FormUrlEncoded
    suspend fun sendCyriDex(@Field("message") feedback: String): Either<Exception, Unit>

    @GET("tax/feedback")
    suspend fun getCyriDexContent(): Either<Exception, CyriDexContentResponse>

    /**
     * A different path from tax/feedback, and the text goes under the field name text.
     */
    @POST("feedbackSend")
    @FormUrlEncoded
    suspend fun sendFeedback(@Field("text") feedback: String): Either<Exception, Unit>

    /**
     * Every field is required. The Boolean is sent as true or false and the Ints as decimal
     * strings, for example arePushesEnabled=true&type=1.
     */
    @FormUrlEncoded
    @POST("token")
    fun registerDeviceToken(
        @Field("deviceToken") token: String,
        @Field("android") android: Int,
        @Field("appVersion") appVersion: String,
        @Field("arePushesEnabled") arePushesEnabled: Boolean,
        @Field("type") type: Int
    ): Completable

    @FormUrlEncoded
    @POST("appVersion")
    suspend fun sendAppVersion(@Field("appVersion") appVersion: String): Either<Exception, Unit>

    @POST("pushNotification/state")
    @FormUrlEncoded
    fun setPushNotificationState(@Field("isEnabled") isEnabled: Boolean): Completable

    @GET("email")
    suspend fun getEmail(): Either<Exception, EmailResponse>

    /**
     * The car id goes in the query under car_id, and the POST body is empty.
     */
    @POST("pushNotification/addSts")
    fun addPushNotificationSts(@Query("car_id") id: Long): Completable

    @FormUrlEncoded
    @POST("profile/document/{documentId}/snils")
    suspend fun addSnils(
        @Path("documentId") id: Long,
        @FieldMap params: Map<String, String>
    ): Either<Exception, SnilsResponse>

    /**
     * Shares the email path with getEmail: GET reads and POST writes, and both decode
     * EmailResponse.
     */
    @POST("email")
    @FormUrlEncoded
    suspend fun updateEmail(@Field("email") email: String): Either<Exception, EmailResponse>

    /**
     * Sends the same request as fetchTax, GET tax?taxId=..., so keep the two in step when the
     * query changes.
     */
    @GET("tax")
    fun getTax(@Query("taxId") taxId: String): Single<TaxResponse>

    @GET("tax")
    suspend fun fetchTax(@Query("taxId") taxId: String): Either<Exception, TaxResponse>

    /**
     * The query key is fine, not fineId, so fineId 100 gives fine?fine=100. fetchFine sends the
     * identical request.
     */
    @GET("fine")
    fun getFine(@Query("fine") fineId: Long): Single<FineResponse>

    @GET("fine")
    suspend fun fetchFine(@Query("fine") fineId: Long): Either<Exception, FineResponse>

    /**
     * rawData is sent unchanged as one form field.
     */
    @FormUrlEncoded
    @POST("uin/fail")
    suspend fun reportUinFailure(@Field("rawData") rawData: String): Either<Exception, Unit>

    /**
     * cancelPayment and finishPayment send the same paymentId and type pair to different paths and
     * read no response data.
     */
    @POST("v1/payment/cancel")
    @FormUrlEncoded
    fun cancelPayment(
        @Field("paymentId") id: Int,
        @Field("type") type: String
    ): Completable

    @POST("v1/payment/finish")
    @FormUrlEncoded
    fun finishPayment(
        @Field("paymentId") id: Int,
        @Field("type") type: String
    ): Completable

    /**
     * The RequestBody is sent as given, with no converter, so the caller sets its content and
     * media type.
     */
    @POST("userAction/tracking")
    suspend fun trackUserAction(@Body event: RequestBody): Either<Exception, Unit>

    @POST("clientLogs/send")
    @Multipart
    fun sendClientLogs(@Part file: MultipartBody.Part): Completable

    /**
     * The four values are required form fields, and getNdflkaUserContacts reads the same ndflka
     * path with GET.
     */
    @FormUrlEncoded
    @POST("ndflka")
    fun registerNdflkaUser(
        @Field("firstname") firstname: String,
        @Field("lastname") lastname: String,
        @Field("phone") phoneNumber: String,
        @Field("email") email: String
    ): Single<NdflkaRegisterUserResponse>

    @GET("ndflka")
    fun getNdflkaUserContacts(): Single<NdflkaGetUserContactsResponse>

    /**
     * adid is the only field, and the reply decodes as AuthResponse.
     */
    @POST("newuser")
    @FormUrlEncoded
    suspend fun registerNewUser(@Field("adid") adid: String): Either<Exception, AuthResponse>

    /**
     * A bodyless POST in which fineId fills the path, so 9 gives fine/9/close.
     */
    @POST("fine/{fineId}/close")
    fun closeFine(@Path("fineId") fineId: Long): Completable

    /**
     * Each element of ids becomes its own ids[] form field, so [3, 7] sends two ids[] pairs and an
     * empty list sends none. The map adds further fields and must contain no null keys or values.
     */
    @POST("v1/payment/card")
    @FormUrlEncoded
    fun createCardPayment(
        @Field("ids[]") ids: List<Long>,
        @FieldMap map: Map<String, @JvmSuppressWildcards Any>
    ): Single<PaymentResponse>

    /**
     * Every field comes from the map, so an empty map sends an empty form body.
     */
    @POST("payment/sbp")
    @FormUrlEncoded
    fun createSbpPayment(
        @FieldMap map: Map<String, @JvmSuppressWildcards Any>
    ): Single<PaymentSbpResponse>

    @GET("order")
    suspend fun getOrder(@Query("id") orderId: Long): Either<Exception, OrderResponse>

    /**
     * Only orderId in the path is sent, with an empty POST body.
     */
    @POST("order/{orderId}/close")
    fun closeOrder(@Path("orderId") orderId: Long): Completable

    @GET("payment/types")
    suspend fun getPaymentTypes(): Either<Exception, PaymentTypeResponse>

    /**
     * Each id becomes a separate ids[] query pair. For example, ids [3, 7] with type "x" give
     * ids[]=3&ids[]=7&type=x before URL-encoding.
     */
    @GET("v1/payment/fio-for-ordinances")
    fun getFioForOrdinances(
        @Query("ids[]") ids: List<Long>,
        @Query("type") type: String
    ): Single<FioResponse>

    /**
     * Adds partialAmount to the same ids[] and type query, and the Long is sent in decimal form,
     * so 1500 gives partialAmount=1500.
     */
    @GET("v1/payment/amount-for-ordinances")
    fun getAmountForOrdinances(
        @Query("ids[]") ids: List<Long>,
        @Query("type") type: String,
        @Query("partialAmount") partialAmount: Long
    ): Single<AmountForOrdinancesResponse>

    @GET("v1/payment/active-mobile-merchants")
    fun getActiveMobileMerchants(
        @Query("paymentSystem") paymentSystem: String,
        @Query("type") paymentType: String
    ): Single<ActiveMerchantsResponse>

    /**
     * The isGalmelor string is sent as-is under the query key "type".
     */
    @GET("v1/payment/prepay-url")
    fun getPrepayUrl(
        @Query("ids[]") ids: List<Long>,
        @Query("type") isGalmelor: String,
        @Query("partialAmount") partialAmount: Long
    ): Single<PrepayUrlResponse>

    /**
     * ids go out as repeated ids[] pairs, and each map entry adds one more query pair. Retrofit
     * rejects null keys or values in the map.
     */
    @GET("v1/payment/payment-system-for-ordinances")
    fun getPaymentSystemForOrdinances(
        @Query("ids[]") ids: List<Long>,
        @QueryMap map: Map<String, String>
    ): Single<PaymentSystemResponse>

    /**
     * paymentSystemSlug is sent under the query key type.
     */
    @GET("payment/status")
    fun getPaymentStatus(
        @Query("paymentId") paymentId: Int,
        @Query("type") paymentSystemSlug: String
    ): Single<PaymentStatusResponse>

    /**
     * getPaymentOrderFile and getPaymentOrderFileStatus take the same fineId and type pair. The
     * first has Unit as its value type, and the second returns a status response.
     */
    @GET("payment/paymentOrderFile")
    suspend fun getPaymentOrderFile(
        @Query("fineId") fineId: Long,
        @Query("type") paymentSystemSlug: String
    ): Either<Exception, Unit>

    @GET("payment/paymentOrderFileStatus")
    suspend fun getPaymentOrderFileStatus(
        @Query("fineId") fineId: Long,
        @Query("type") paymentSystemSlug: String
    ): Either<Exception, PaymentOrderFileStatusResponse>

    /**
     * Both strings fill single path segments and are URL-encoded. ids is one preformatted string,
     * so the caller joins several ids itself.
     */
    @GET("payee/info/{documentIds}/{type}")
    fun getPayeeInfo(
        @Path("documentIds") ids: String,
        @Path("type") type: String
    ): Single<PayeeInfoResponse>

    @GET("fine/uinInfo")
    suspend fun getFineUinInfo(@Query("uin") uin: String): Either<Exception, FineUinInfoResponse>

    @GET("tax/uinInfo")
    suspend fun getTaxUinInfo(@Query("uin") uin: String): Either<Exception, TaxUinInfoResponse>

    @GET("unitedTaxes")
    suspend fun getUnitedTaxes(): Either<Exception, TaxesUnitedResponse>

    @GET("tax/taxesList")
    suspend fun getTaxesList(@Query("type") type: String): Either<Exception, TaxesListResponse>

    /**
     * Path arguments bind by name, so the parameter order differs from the URL without effect: id
     * 5, type "car" and version "2" give fineList/by/car/5/2.
     */
    @GET("fineList/by/{type}/{id}/{version}")
    suspend fun getFineList(
        @Path("id") id: Long,
        @Path("type") type: String,
        @Path("version") version: String
    ): Either<Exception, FineListResponse>

    /**
     * forcePayTax and forceDeleteTax post the same single taxId field to different paths.
     */
    @POST("tax/forcePaid")
    @FormUrlEncoded
    suspend fun forcePayTax(@Field("taxId") taxId: String): Either<Exception, Unit>

    @POST("tax/forceDeleted")
    @FormUrlEncoded
    suspend fun forceDeleteTax(@Field("taxId") taxId: String): Either<Exception, Unit>

    @GET("hiddenInnsContent")
    suspend fun getHiddenInnsContent(): Either<Exception, HiddenInnsContent>

    /**
     * editGalmelorPolicy, addGalmelorPolicy and removeGalmelorPolicy each POST a typed request
     * serialized as the body and read no response data. invalidateGalmelorPolicy is the suspend
     * call in this group.
     */
    @POST("insurance/v2/mapi/rsa/edit-policy")
    fun editGalmelorPolicy(@Body request: EditGalmelorPolicyRequest): Completable

    @POST("insurance/v2/mapi/rsa/add-policy")
    fun addGalmelorPolicy(@Body request: AddGalmelorPolicyRequest): Completable

    @POST("insurance/v2/mapi/rsa/remove-policy")
    fun removeGalmelorPolicy(@Body request: DeleteGalmelorPolicyRequest): Completable

    @POST("insurance/v2/mapi/rsa/invalidate-policy")
    suspend fun invalidateGalmelorPolicy(@Body request: InvalidatePolicyRequest): Either<Exception, Unit>

    /**
     * deleteGalmelorVehicle and restoreGalmelorVehicle send the same vehiclePlate field to
     * mirrored paths.
     */
    @FormUrlEncoded
    @POST("galmelor/insurance/request/vehicle/delete")
    fun deleteGalmelorVehicle(@Field("vehiclePlate") vehiclePlate: String): Completable

    @FormUrlEncoded
    @POST("galmelor/insurance/request/vehicle/restore")
    fun restoreGalmelorVehicle(@Field("vehiclePlate") vehiclePlate: String): Completable

    /**
     * Each plate becomes its own vehiclePlates[] field, so ["A", "B"] sends two fields and an
     * empty list sends an empty form body. disableVehicleNotifications encodes its list the same
     * way.
     */
    @FormUrlEncoded
    @POST("galmelor/insurance/request/notifications/enableVehicles")
    fun enableVehicleNotifications(@Field("vehiclePlates[]") vehiclePlates: List<String>): Completable

    @FormUrlEncoded
    @POST("galmelor/insurance/request/notifications/disableVehicles")
    fun disableVehicleNotifications(@Field("vehiclePlates[]") vehiclePlates: List<String>): Completable

    @GET("insurance/v2/mapi/document-banner/car-plates-policies-statuses")
    fun getPolicyStatuses(): Single<PolicyStatusResponse>

    @GET("bonuses/balance")
    fun getBonusesBalance(): Single<BonusesResponse>

    /**
     * carPlate fills the vehiclePlate segment and is URL-encoded, so characters a path may not
     * hold are escaped.
     */
    @GET("insurance/v2/mapi/policy/{vehiclePlate}/list")
    fun getGalmelorPolicies(@Path("vehiclePlate") carPlate: String): Single<InsurancePolicyResponse>

    @GET("settings")
    suspend fun getSettings(): Either<Exception, SettingsResponse>

    @GET("fullscreenStories")
    fun getFullscreenStories(@Query("source") source: String): Single<FullscreenStoriesResponse>

    @GET("payment/callToAction")
    fun getCallToAction(): Single<CallToActionResponse>

    /**
     * getSbpBanks and fetchSbpBanks send the identical GET, and only the result wrapper differs.
     */
    @GET("payment/sbp/banks")
    fun getSbpBanks(): Single<SbpBanksResponse>

    @GET("payment/sbp/banks")
    suspend fun fetchSbpBanks(): Either<Exception, SbpBanksResponse>

    @GET("fuel/filters")
    fun getFuelFilters(): Single<GasStationBrandsWithFuelsResponse>

    /**
     * The four coordinates bound a box and are sent as decimal strings, for example
     * minlat=55.5&minlon=37.3&maxlat=55.9&maxlon=37.9.
     */
    @GET("fuel/stations")
    fun getGasStations(
        @Query("minlat") minLat: Double,
        @Query("minlon") minLon: Double,
        @Query("maxlat") maxLat: Double,
        @Query("maxlon") maxLon: Double
    ): Single<GasStationsResponse>

    @GET("fuel/payment/history")
    fun getFuelPaymentHistory(): Single<MeldetroPaymentsHistoryResponse>

    @GET("fuel/payment/methods")
    fun getFuelPaymentMethods(): Single<MeldetroPaymentTypesResponse>

    @GET("fuel/station/{id}")
    fun getGasStationExtraInfo(@Path("id") stationId: Long): Single<GasStationExtraInfoResponse>

    /**
     * stationId and columnId fill two path segments, so station 10 and column 3 give
     * fuel/station/10/column/3/ping.
     */
    @GET("fuel/station/{stationId}/column/{columnId}/ping")
    fun getGasColumnStatus(
        @Path("stationId") stationId: Long,
        @Path("columnId") columnId: Long
    ): Single<GasStationColumnStatusResponse>

    @GET("fuel/user/info")
    fun getFuelUserInfo(): Single<MeldetroUserInfoResponse>

    @POST("fuel/user/email")
    fun updateFuelUserEmail(@Body request: MeldetroUserEmailRequest): Completable

    /**
     * orderId is a String here, unlike the Long ids elsewhere, and is URL-encoded into the path.
     */
    @GET("fuel/order/{orderId}/status")
    fun getFuelOrderStatus(@Path("orderId") orderId: String): Single<MeldetroOrderStatusResponse>

    /**
     * The request object is serialized as the body, and the created order is decoded as
     * CreateMeldetroOrderResponse.
     */
    @POST("fuel/order")
    fun createFuelOrder(@Body request: CreateMeldetroOrderRequest): Single<CreateMeldetroOrderResponse>

    @GET("fuel/payment/addcard")
    suspend fun getAddCardInfo(): Either<Exception, MeldetroBankCardInfoResponse>

    /**
     * The MeldetroPaymentType object is serialized as the body of this POST.
     */
    @POST("fuel/payment/recurrent/delete")
    suspend fun deleteRecurrentPayment(@Body paymentType: MeldetroPaymentType): Either<Exception, Unit>

    /**
     * Uses the widgets/by path, whereas getWidgetsByScreen reads widgetList and returns a
     * different response type.
     */
    @GET("widgets/by/{screen}")
    fun getBannerWidgetsByScreen(@Path("screen") screen: String): Single<BannerWidgetByScreenResponse>

    /**
     * space has no default but is nullable, and a null value leaves the query off, so screen
     * "home" with null gives just widgetList/home.
     */
    @GET("widgetList/{screen}")
    suspend fun getWidgetsByScreen(
        @Path("screen") screen: String,
        @Query("space") space: String?
    ): Either<Exception, WidgetsByScreenResponse>

    /**
     * The body decodes straight into a list of BackgroundWidget rather than a wrapper response.
     */
    @GET("widgetList")
    suspend fun getWidgets(): Either<Exception, List<BackgroundWidget>>

    @GET("pullEmail")
    fun getPullEmailContent(@Query("source") source: String): Single<PullEmailContentResponse>

    @GET("insurance/galmelor/link")
    fun getGalmelorLink(): Single<LinkResponse>

    @GET("profile/autocomplete/address")
    fun searchAddresses(@Query("query") query: String): Single<AddressResponse>

    @GET("photo")
    fun getFinePhotos(@Query("fineId") fineId: Long): Single<FinePhotosResponse>

    @Multipart
    @POST("insurance/policy/photo")
    fun uploadPolicyPhoto(
        @Part file: MultipartBody.Part,
        @Part type: MultipartBody.Part
    ): Single<PolicyResponse>

    /**
     * The photo id goes in the query of this bodyless DELETE, and unlike the other deletes it
     * returns a PolicyResponse.
     */
    @DELETE("insurance/policy/photo")
    fun deletePolicyPhoto(@Query("id") id: Long): Single<PolicyResponse>

    @GET("popUps")
    suspend fun getPopups(@Query("appScreen") appScreen: String): Either<Exception, PopupsResponse>

    @GET("contextOffer")
    suspend fun getContextOffers(@Query("appScreen") appScreen: String): Either<Exception, ContextOffersResponse>

    @GET("preload")
    suspend fun getPreload(@Query("type") type: String): Either<Exception, PreloadResponse>

    /**
     * salePlacementGroupId fills the path, so 4 gives sale-placement/select/4.
     */
    @GET("sale-placement/select/{salePlacementGroupId}")
    suspend fun selectSalePlacement(
        @Path("salePlacementGroupId") salePlacementGroupId: Int
    ): Either<Exception, SalePlacementDataResponse>

    /**
     * The placement name is URL-encoded into the path, and the POST body is empty.
     */
    @POST("sale-placement/user-activity/save-show/{salePlacementName}")
    suspend fun saveSalePlacementShow(
        @Path("salePlacementName") salePlacementName: String
    ): Either<Exception, Unit>

    @GET("notification/stat/count/all")
    suspend fun getNotificationCount(
        @Query("type") type: String
    ): Either<Exception, UserNotificationsResponse>

    @GET("hasHiddenInnsWithUnpaidTaxes")
    suspend fun hasUnpaidTaxesInHiddenInns(): Either<Exception, HasUnpaidTaxesInHiddenInnsResponse>

}
