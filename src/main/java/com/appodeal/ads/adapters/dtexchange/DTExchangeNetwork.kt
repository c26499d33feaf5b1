package com.appodeal.ads.adapters.dtexchange

import com.appodeal.ads.networking.LoadingError
import com.fyber.inneractive.sdk.external.InneractiveAdRequest
import com.fyber.inneractive.sdk.external.InneractiveAdSpot
import com.fyber.inneractive.sdk.external.InneractiveAdSpotManager
import com.fyber.inneractive.sdk.external.InneractiveErrorCode

object DTExchangeNetwork {

    /** The DT Exchange spot an ad unit requests from. */
    class RequestParams(val spotId: String) {
        fun prepareAdSpot(): InneractiveAdSpot = InneractiveAdSpotManager.get().createSpot()

        fun prepareRequest() = InneractiveAdRequest(spotId)
    }

    fun mapError(errorCode: InneractiveErrorCode?): LoadingError = when (errorCode) {
        InneractiveErrorCode.NO_FILL -> LoadingError.NoFill
        InneractiveErrorCode.CONNECTION_ERROR -> LoadingError.ConnectionError
        InneractiveErrorCode.CONNECTION_TIMEOUT -> LoadingError.TimeoutError
        InneractiveErrorCode.INVALID_INPUT -> LoadingError.IncorrectAdunit
        else -> LoadingError.InternalError
    }
}
