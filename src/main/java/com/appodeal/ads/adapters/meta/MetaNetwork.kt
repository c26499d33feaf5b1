package com.appodeal.ads.adapters.meta

import com.appodeal.ads.networking.LoadingError
import com.facebook.ads.AdError

object MetaNetwork {

    /** The Meta placement an ad unit loads from. */
    class RequestParams(val metaKey: String)

    fun mapError(adError: AdError?): LoadingError = when (adError?.errorCode) {
        AdError.NETWORK_ERROR_CODE -> LoadingError.ConnectionError
        AdError.NO_FILL_ERROR_CODE, AdError.LOAD_TOO_FREQUENTLY_ERROR_CODE -> LoadingError.NoFill
        else -> LoadingError.InternalError
    }
}
