/*
 * Downloads a page as text on the IO dispatcher through HttpClient.Zip. Response bytes are decoded
 * as UTF-8 by String(ByteArray), and null data gives a null page.
 */
package com.appodeal.consent.internal

import com.appodeal.ads.ext.asFailure
import com.appodeal.ads.network.HttpClient
import com.appodeal.ads.network.HttpError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

internal object ConsentPageFetcher {

    suspend fun fetchPage(url: String): Result<String?> = withContext(Dispatchers.IO) {
        // A request that outlives the timeout is reported as a timeout failure
        withTimeoutOrNull(20_000L) {
            // The client is given the same 20 000 ms limit as the outer timeout.
            HttpClient.Zip.enqueue<String?>(
                HttpClient.Method.GET,
                url,
                null,
                { data -> data?.let { String(it) } },
                20_000L
            )
        } ?: HttpError.TimeoutError.asFailure()
    }
}
