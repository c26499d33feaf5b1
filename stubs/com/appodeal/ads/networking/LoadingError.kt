// Stands in for the Appodeal SDK core's LoadingError, which no registry serves: why a load failed.
package com.appodeal.ads.networking

enum class LoadingError {
    NoFill,
    InternalError,
    TimeoutError,
    ConnectionError,
    IncorrectAdunit,
    IncorrectCreative,
}
