/*
 * Turns Bidon SDK objects into the core's types: an ad into impression revenue data, and a Bidon
 * error into a LoadingError.
 */
package com.appodeal.ads.adapters.bidon.ext

import com.appodeal.ads.ImpressionLevelData
import com.appodeal.ads.networking.LoadingError
import org.bidon.sdk.ads.Ad
import org.bidon.sdk.config.BidonError

/** One impression earns the ad's eCPM over a thousand. */
fun Ad.toImpressionLevelData() = ImpressionLevelData(networkName, ecpm / 1000.0)

/**
 * The when needs no else because each case is covered. Unspecified is matched by type, so any of
 * its instances maps to InternalError.
 */
fun BidonError.toUnifiedError(): LoadingError = when (this) {
    BidonError.NoFill -> LoadingError.NoFill
    BidonError.NetworkError -> LoadingError.ConnectionError
    BidonError.Timeout -> LoadingError.TimeoutError
    BidonError.AppKeyIsInvalid -> LoadingError.IncorrectAdunit
    is BidonError.Unspecified -> LoadingError.InternalError
}
