/*
 * Callbacks through which ThreeDSManager and its client event listener report SDK log text, the
 * initialisation result and payment outcomes.
 */
package sydavel.sdk.internal.threedsmanager

import sydavel.sdk.internal.threedsmanager.datasource.models.PayWithNewCardResponseModel

interface ThreeDSManagerContract {
    fun logInternalMessage(message: String)
    fun successfullyInitialized()
    fun failedToInitializeSdk()
    fun failedToPay(errorMessage: String?)
    fun successfullyPayed(paymentResponseModel: PayWithNewCardResponseModel?)
    fun paymentCancelled()
    fun paymentTimedOut()
    fun cvcRequired()
    fun cvcRequiredToComplete()
}
