/*
 * Declares the Retrofit endpoints for card schemes, allowed certificates, card version and
 * starting and completing a new-card payment, plus a Factory that builds the service from a
 * Retrofit instance. Payment and version calls send the client secret in the x-client-secret
 * header, and the payment calls also send the device ID as the UniqueDeviceId query parameter.
 */
package sydavel.sdk.internal.threedsmanager.datasource

import app.network.FactoryBase
import sydavel.sdk.internal.threedsmanager.datasource.models.AllowedCertsResponseModel
import sydavel.sdk.internal.threedsmanager.datasource.models.AppPaymentCardVersionApiRequest
import sydavel.sdk.internal.threedsmanager.datasource.models.AppPaymentCardVersionApiResponse
import sydavel.sdk.internal.threedsmanager.datasource.models.CardSchemesResponseModel
import sydavel.sdk.internal.threedsmanager.datasource.models.CompletePayWithNewCardModel
import sydavel.sdk.internal.threedsmanager.datasource.models.PayWithNewCardModel
import sydavel.sdk.internal.threedsmanager.datasource.models.PayWithNewCardResponseModel
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

internal interface ThreeDSManagerAPI {

    @GET(Factory.ALL_CARD_SCHEMES)
    suspend fun getAllCardSchemes(): CardSchemesResponseModel

    // Allowed certs to send requests to from ThreeDS SDK
    @GET(Factory.V3_ALLOWED_CERTS)
    suspend fun getAllowedCerts(): AllowedCertsResponseModel



    /**
     * Start and complete take different bodies but return the same PayWithNewCardResponseModel,
     * which ThreeDSManager reads through reportPayment either way.
     */
    @POST(Factory.START_APP_PAYMENT_WITH_NEW_CARD)
    suspend fun startAppPaymentWithNewCard(
        @Header("x-client-secret") clientSecret: String,
        @Body requestBody: PayWithNewCardModel,
        @Query("UniqueDeviceId") deviceId: String
    ): PayWithNewCardResponseModel

    @POST(Factory.COMPLETE_APP_PAYMENT_WITH_NEW_CARD)
    suspend fun completeAppPaymentWithNewCard(
        @Header("x-client-secret") clientSecret: String,
        @Body requestBody: CompletePayWithNewCardModel,
        @Query("UniqueDeviceId") deviceId: String
    ): PayWithNewCardResponseModel

    /**
     * Unlike the other paths this one is under v1 rather than v3 and sends no device ID.
     */
    @POST(Factory.GET_APP_PAYMENT_CARD_VERSION)
    suspend fun getAppPaymentCardVersion(
        @Header("x-client-secret") clientSecret: String,
        @Body requestBody: AppPaymentCardVersionApiRequest
    ): AppPaymentCardVersionApiResponse

    /**
     * The relative paths are constants so the annotations above can reference them; Retrofit
     * resolves them against its base URL.
     */
    class Factory : FactoryBase<ThreeDSManagerAPI>() {

        companion object {

            const val ALL_CARD_SCHEMES = "v3/threeds/AllCardSchemeInformation"

            // Allowed certs to send requests to from ThreeDS SDK
            const val V3_ALLOWED_CERTS = "v3/threeds/AllowedCertificates"

            const val START_APP_PAYMENT_WITH_NEW_CARD = "v3/payment/StartAppPaymentWithNewCard"

            const val COMPLETE_APP_PAYMENT_WITH_NEW_CARD = "v3/payment/CompleteAppPaymentWithNewCard"

            const val GET_APP_PAYMENT_CARD_VERSION = "v1/paymentcard/version"

        }

        /**
         * retrofit.create generates the interface implementation from the annotations above.
         */
        override fun getManagerApi(retrofit: Retrofit): ThreeDSManagerAPI {
            return retrofit.create(ThreeDSManagerAPI::class.java)
        }
    }
}
