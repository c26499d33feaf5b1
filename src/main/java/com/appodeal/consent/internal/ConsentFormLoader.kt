/*
 * Loads the consent form into the controller's view based on the controller's state. A load during
 * LOADING is rejected, and a form already LOADED is reported at once without being fetched again.
 * Otherwise the URL is checked, the page HTML is fetched, and the HTML is handed to the view.
 * Every failure sets the state back to idle before it is reported through the controller.
 */
package com.appodeal.consent.internal

import com.appodeal.consent.ConsentManagerError
import java.net.URL

internal class ConsentFormLoader(private val controller: ConsentFormController) {

    suspend fun load() {
        when (controller.state) {
            LOADING -> controller.onError(
                ConsentManagerError.LoadingError(
                    "Cannot simultaneously load multiple consent forms."
                )
            )

            LOADED -> controller.onLoaded()
            else -> {
                // The URL constructor throws on malformed input, so a failed runCatching means the
                // stored url cannot be parsed.
                if (!runCatching { URL(ConsentState.url) }.isSuccess) {
                    controller.onError(ConsentManagerError.LoadingError("Consent url is not valid."))
                } else {
                    // Set before the suspending fetch, so a second load during the fetch takes the
                    // LOADING branch.
                    controller.state = LOADING

                    // Clears earlier page flags and cached content so that results from a previous
                    // attempt do not carry over.
                    controller.consentView.apply {
                        pageLoaded.set(false)
                        pageFailed.set(false)
                        clearCache(true)
                    }

                    val page = ConsentPageFetcher.fetchPage(ConsentState.url).getOrElse {
                        controller.state = IDLE

                        controller.onError(ConsentManagerError.LoadingError(it.toString()))
                        return
                    }

                    if (page.isNullOrEmpty()) {
                        controller.state = IDLE

                        controller.onError(ConsentManagerError.LoadingError("Consent page is not valid."))
                    } else {
                        // State stays LOADING until the view reports onLoaded, which sets it to
                        // LOADED.
                        controller.consentView.loadDataWithBaseURL(
                            null,
                            page,
                            "text/html",
                            "UTF-8",
                            null
                        )
                    }
                }
            }
        }
    }

    private companion object {

        const val IDLE = 1

        const val LOADING = 2

        const val LOADED = 3
    }
}
