/*
 * Holds the slot parameters for Bigo requests and turns a Bigo AdError into the core's
 * LoadingError.
 */
package com.appodeal.ads.adapters.bigo_ads

import com.appodeal.ads.networking.LoadingError
import sg.bigo.ads.api.AdError

object BigoAdsNetwork {

    /** The Bigo slot an ad unit loads from. */
    class RequestParams(val slotId: String)

    /**
     * Only four error codes have their own mapping. Any other code becomes InternalError.
     */
    fun mapError(adError: AdError): LoadingError = when (adError.code) {
        AdError.ERROR_CODE_INVALID_REQUEST -> LoadingError.IncorrectAdunit
        AdError.ERROR_CODE_NETWORK_ERROR -> LoadingError.ConnectionError
        AdError.ERROR_CODE_NO_FILL -> LoadingError.NoFill
        AdError.ERROR_CODE_TIMEOUT -> LoadingError.TimeoutError
        else -> LoadingError.InternalError
    }
}
