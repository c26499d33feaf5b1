// Stands in for the Yandex Mobile Ads SDK's load error (com.yandex.mobile.ads.common), which no
// registry serves.
package com.yandex.mobile.ads.common

class AdRequestError(val code: Int, val description: String) {
    companion object {
        const val INTERNAL_ERROR = 1
        const val INVALID_REQUEST = 2
        const val NETWORK_ERROR = 3
        const val NO_FILL = 4
    }
}
