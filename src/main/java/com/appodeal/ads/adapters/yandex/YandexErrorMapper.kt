package com.appodeal.ads.adapters.yandex

import com.appodeal.ads.networking.LoadingError
import com.yandex.mobile.ads.common.AdRequestError

object YandexErrorMapper {

    fun mapError(adRequestError: AdRequestError): LoadingError = when (adRequestError.code) {
        AdRequestError.INVALID_REQUEST -> LoadingError.IncorrectAdunit
        AdRequestError.NETWORK_ERROR -> LoadingError.ConnectionError
        AdRequestError.NO_FILL -> LoadingError.NoFill
        else -> LoadingError.InternalError
    }
}
