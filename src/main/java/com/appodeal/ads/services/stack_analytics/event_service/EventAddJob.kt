/*
 * Turns a LogEvent into a flat map of key, event, message, level, local timestamp and session
 * fields, wraps it in a StoreEventCoroutine, and gives that to a GuardedSendLauncher started on
 * the reporter's background scope. Events that fail the level check are dropped before any of
 * this. In debug mode, the add and report steps are logged.
 */
package com.appodeal.ads.services.stack_analytics.event_service

import android.util.Log
import com.appodeal.ads.modules.common.internal.log.LogEvent
import com.appodeal.ads.services.stack_analytics.StackAnalyticsService
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

internal class EventAddJob(private val eventService: EventReporter) {

    fun logEvent(logEvent: LogEvent) {
        if (StackAnalyticsService.config.isDebug) {
            Log.d("StackAnalytics", "Event [add] ")
        }

        // An event is kept only when the level named by logLevel is at least the event's level; an
        // unknown name counts as none (0), so unknown event levels always pass.
        if (
            LogLevel.fromName(eventService.logLevel).level >= LogLevel.fromName(logEvent.logLevel).level
        ) {

            // A null or empty message is sent as an empty string, so this key never holds null.
            val message = if (logEvent.message.isNullOrEmpty()) "" else logEvent.message

            // Uses the device's default time zone and locale, with millisecond precision.
            val timestamp =
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(Date())

            // Read once, so the emptiness check and the stored value come from the same read.
            val sessionUuid = eventService.worker.applicationData.sessionUuid
            val event = StoreEventCoroutine(
                eventService,
                mapOf(
                    "key" to logEvent.key,
                    "event" to logEvent.event,
                    "message" to message,
                    "log_level" to logEvent.logLevel,
                    "timestamp" to timestamp,
                    "session_uuid" to if (sessionUuid.isNullOrEmpty()) "" else sessionUuid,
                    "session_uptime_m" to eventService.worker.applicationData.uptimeMono
                )
            )

            val sendLauncher = GuardedSendLauncher(event, eventService)

            if (StackAnalyticsService.config.isDebug) {
                Log.d("StackAnalytics", "Event [report] ")
            }
            // logEvent returns at once; the block and any report run later on the background
            // scope.
            eventService.backgroundScope.launch {
                sendLauncher.invoke()
            }

        }
    }
}
