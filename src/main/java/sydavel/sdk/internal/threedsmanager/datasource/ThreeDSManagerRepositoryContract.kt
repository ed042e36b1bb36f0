/*
 * Callback interfaces through which the 3DS repository returns keys, card versions and payment
 * responses, each with one success method and at least one error method.
 */
package sydavel.sdk.internal.threedsmanager.datasource

import app.payment.threeds.V3Error
import sydavel.sdk.internal.threedsmanager.datasource.models.DSKey
import sydavel.sdk.internal.threedsmanager.datasource.models.PayWithNewCardResponseModel

fun interface ThreeDSManagerRepositoryContract {

    interface ThreeDSKeysContract {
        fun gotDSKeys(dsKeys: Array<DSKey>?)
        fun failedToGetDSKeys(error: Throwable?)
    }

    interface ThreeDSCardVersionContract {
        fun onResponse(cardVersion: String?)
        fun onError(error: Throwable?)
        /**
         * A second error overload takes a list of API errors, so an implementer has to handle both
         * a thrown failure and an error list.
         */
        fun onError(errors: List<V3Error>)
    }

    interface ThreeDSPayContract {
        fun onResponse(responseModel: PayWithNewCardResponseModel?)
        fun onError(error: Throwable?)
    }

    interface ThreeDSCompletePayContract {
        fun onResponse(responseModel: PayWithNewCardResponseModel?)
        fun onError(error: Throwable?)
    }

    fun getDSKeys(callback: ThreeDSKeysContract)


}
