/*
 * Builds Google Pay API request JSON at version 2.0. It uses that JSON to check whether the device
 * can pay and to create payment data requests, then pulls the gateway token out of the returned
 * payment data. Both requests start from buildBaseRequest and the same card method. The readiness
 * check sends the bare card method, while the payment request adds gateway tokenization and
 * transaction info. isReadyToPay bridges the callback-based readiness task into a suspend
 * function.
 */
package app.common

import android.content.Context
import android.util.Base64
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import java.util.concurrent.Executors
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import mvp.coroutine.lifecycle.CoroutineDispatcherProvider2
import org.json.JSONArray
import org.json.JSONObject
import ru.syredex.android.prepay.entity.ActiveMerchantsResponse.CardAuthMethod
import ru.syredex.android.prepay.entity.ActiveMerchantsResponse.Merchant

class GooglePayHelper(private val coroutineDispatcherProvider: CoroutineDispatcherProvider2) {

    companion object {}

    /**
     * Suspends until the readiness task completes; the callback always passes a non-null Boolean,
     * false on ApiException.
     */
    suspend fun isReadyToPay(client: PaymentsClient): Boolean? = suspendCoroutine { continuation ->
        checkReadyToPay(client) {
            continuation.resume(it)
        }
    }

    private fun checkReadyToPay(
        client: PaymentsClient,
        callback: (Boolean) -> Unit
    ) {
        val request: IsReadyToPayRequest = IsReadyToPayRequest.fromJson(
            buildReadyRequestJson(
                listOf(
                    CardAuthMethod.PAN_ONLY,
                    CardAuthMethod.CRYPTOGRAM_3DS
                )
            ).toString()
        )

        // A fresh single-thread executor runs the completion listener; shutting it down inside the
        // listener lets its thread end once this one task is done.
        val executor = Executors.newSingleThreadExecutor()
        client.isReadyToPay(request)
            .addOnCompleteListener(executor) {
                executor.shutdown()
                onReadyResult(callback, it)
            }

    }

    private fun onReadyResult(
        callback: (Boolean) -> Unit,
        it: Task<Boolean>
    ) {
        try {
            // getResult throws the failure as ApiException when that is its type, which is caught
            // below; a null result counts as false.
            val canPay = it.getResult(ApiException::class.java)
            callback(canPay ?: false)
        } catch (e: ApiException) {
            ignoreError(e)
            callback(false)
        }
    }

    private fun buildAllowedAuthMethods(auth: List<CardAuthMethod>): JSONArray {
        // An empty list still allows CRYPTOGRAM_3DS; otherwise the enum names are used as given,
        // so [PAN_ONLY, CRYPTOGRAM_3DS] becomes ["PAN_ONLY","CRYPTOGRAM_3DS"].
        return if (auth.isEmpty()) {
            JSONArray().put("CRYPTOGRAM_3DS")
        } else {
            JSONArray(auth.map { it.name })
        }
    }

    private fun buildAllowedCardNetworks(): JSONArray {
        return JSONArray()
            .put("AMEX")
            .put("DISCOVER")
            .put("MASTERCARD")
            .put("VISA")
    }

    private fun buildCardPaymentMethod(auth: List<CardAuthMethod>): JSONObject {
        return JSONObject()
            .put("type", "CARD")
            .put(
                "parameters",
                JSONObject()
                    .put("allowedAuthMethods", buildAllowedAuthMethods(auth))
                    .put("allowedCardNetworks", buildAllowedCardNetworks())
            )
    }

    private fun buildBaseRequest(): JSONObject {
        return JSONObject()
            .put("apiVersion", 2)
            .put("apiVersionMinor", 0)
    }

    private fun buildGatewayPaymentMethod(
        auth: List<CardAuthMethod>,
        merchant: Merchant?
    ): JSONObject {
        // With no merchant, fixed fallback gateway and merchant-id values are sent.
        val tokenizationSpec = JSONObject()
            .put("type", "PAYMENT_GATEWAY")
            .put(
                "parameters",
                JSONObject()
                    .put("gateway", merchant?.gateway ?: "payture")
                    .put(
                        "gatewayMerchantId",
                        merchant?.gatewayMerchantId ?: "GATEWAY_MERCHANT_ID_PLACEHOLDER"
                    )
            )

        // Reuses the readiness card method and adds tokenization, so both requests accept the same
        // auth methods and networks.
        return buildCardPaymentMethod(auth).put("tokenizationSpecification", tokenizationSpec)
    }

    private fun buildReadyRequestJson(auth: List<CardAuthMethod>): JSONObject {
        return buildBaseRequest().put(
            "allowedPaymentMethods",
            JSONArray().put(buildCardPaymentMethod(auth))
        )
    }

    private fun buildPaymentDataJson(
        amount: String,
        auth: List<CardAuthMethod>,
        merchant: Merchant?
    ): JSONObject {
        return buildBaseRequest().apply {
            put("allowedPaymentMethods", JSONArray().put(buildGatewayPaymentMethod(auth, merchant)))
            put("transactionInfo", buildTransactionInfo(amount))
        }
    }

    private fun buildTransactionInfo(amount: String): JSONObject {
        return JSONObject().apply {
            // The amount goes out as the caller's string unchanged; the price is marked final and
            // in roubles.
            put("totalPrice", amount)
            put("totalPriceStatus", "FINAL")
            put("currencyCode", "RUB")
        }
    }

    /**
     * Targets the production Wallet environment, so requests go to real payment processing.
     */
    fun createPaymentsClient(context: Context): PaymentsClient {
        val walletOptions = Wallet.WalletOptions.Builder()
            .setEnvironment(WalletConstants.ENVIRONMENT_PRODUCTION)
            .setTheme(1)
            .build()
        return Wallet.getPaymentsClient(context, walletOptions)
    }

    fun createPaymentDataRequest(
        price: String,
        cardAuthMethods: List<CardAuthMethod>,
        merchant: Merchant?
    ): PaymentDataRequest {
        return PaymentDataRequest.fromJson(
            buildPaymentDataJson(price, cardAuthMethods, merchant).toString()
        )
    }

    fun extractToken(json: String): String? {
        // Throws JSONException on malformed input; a missing paymentMethodData, tokenizationData
        // or token key returns null.
        val token = JSONObject(json)
        if (token.has("paymentMethodData")) {
            val paymentMethodData = token.getJSONObject("paymentMethodData")
            if (paymentMethodData.has("tokenizationData")) {
                val tokenizationData = paymentMethodData.getJSONObject("tokenizationData")
                if (tokenizationData.has("token")) {
                    val paymentToken = tokenizationData.getString("token")
                    // Flag 0 is Base64.DEFAULT, which breaks long output into lines, so newlines
                    // are stripped to give one continuous string.
                    val base64Token = Base64.encodeToString(paymentToken.toByteArray(), 0)
                    return base64Token.replace("\n", "")
                }
            }
        }
        return null
    }
}
