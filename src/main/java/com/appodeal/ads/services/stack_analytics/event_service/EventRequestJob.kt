/*
 * Sends one batch of queued events. On success it removes exactly those events by id and restarts
 * the report delay timer; on failure it only logs in debug mode.
 */
package com.appodeal.ads.services.stack_analytics.event_service

import android.util.Log
import com.appodeal.ads.services.stack_analytics.StackAnalyticsService

internal class EventRequestJob(
    private val eventService: EventReporter,
    private val events: List<QueuedEvent>
) {
    suspend fun run() {

        // A null url is passed on as an empty string.
        val eventJsonResult =
            EventRequestSender(eventService.url.orEmpty(), eventService.worker).sendEvents(events)

        eventJsonResult.onSuccess {
            if (StackAnalyticsService.config.isDebug) {
                Log.d("StackAnalytics", "Event [request] onSuccess")
            }

            eventService.eventStore.removeEvents(events.map { it.id })
            eventService.startReportDelayTimer()
        }

        eventJsonResult.onFailure { throwable ->
            val errorMessage = throwable.message
            if (StackAnalyticsService.config.isDebug) {
                Log.d(
                    "StackAnalytics",
                    "Event [request] ${errorMessage ?: ""}"
                )
            }
        }
        // Runs after either outcome and clears the flag that GuardedSendLauncher set, so a later
        // event can start the next report.
        eventService.isReporting.compareAndSet(true, false)
    }
}
