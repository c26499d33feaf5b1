/*
 * Runs the event block, then tries to start a report; the isReporting flag lets only one launcher
 * report at a time.
 */
package com.appodeal.ads.services.stack_analytics.event_service

import android.util.Log

internal class GuardedSendLauncher(
    private val block: StoreEventCoroutine,
    private val eventService: EventReporter
) {
    suspend operator fun invoke() {
        block.invoke()

        if (eventService.isReporting.compareAndSet(false, true)) {
            try {
                eventService.reportIfReady()
            } catch (error: Throwable) {
                // Do not throw error
                eventService.isReporting.set(false)
                Log.d("StackAnalytics", "Exception", error)
            }
        }
    }
}
