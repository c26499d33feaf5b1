/*
 * Decides when queued events leave the store and go to EventRequestJob. Construction launches a
 * store call with the context on a Default-dispatcher scope and starts the delay timer on an IO
 * scope. Each reportIfReady call then needs a connected device, more than reportSize stored
 * events, an elapsed delay and a non-empty URL before it takes a batch and launches the request
 * job. The timer and reportIfReady share the delayElapsed flag.
 */
package com.appodeal.ads.services.stack_analytics.event_service

import android.content.Context
import android.util.Log
import com.appodeal.ads.services.stack_analytics.StackAnalyticsService
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class EventReporter(
    context: Context,
    val worker: EventDataProvider,
    val url: String?,
    private val reportSize: Long,
    private val reportDelay: Long,
    val logLevel: String?,
    val eventStore: EventStore
) {
    val backgroundScope = CoroutineScope(Dispatchers.Default)
    private val timerScope = CoroutineScope(Dispatchers.IO)

    /**
     * Set to false when the timer starts and to true once reportDelay milliseconds pass;
     * reportIfReady sends nothing while it is false.
     */
    private val delayElapsed = AtomicBoolean(false)
    val isReporting = AtomicBoolean(false)

    private var reportJob: Job? = null

    init {
        backgroundScope.launch {
            eventStore.b(context) {
                if (StackAnalyticsService.isDebugEnabled) Log.d(TAG, "Event [check storage] ")
                if (LogLevel.fromName(logLevel) == LogLevel.none) {
                    backgroundScope.launch {
                        eventStore.a()
                    }
                }
            }
        }
        startReportDelayTimer()
    }

    /**
     * Resets the flag and then launches a coroutine that sets it again after reportDelay.
     */
    fun startReportDelayTimer() {
        if (StackAnalyticsService.isDebugEnabled) Log.d(TAG, "Event [start report delay timer] ")
        delayElapsed.set(false)
        timerScope.launch {
            delay(reportDelay)
            if (StackAnalyticsService.isDebugEnabled) Log.d(TAG, "Event [report delay timer is ready] ")
            delayElapsed.set(true)
        }
    }

    fun reportIfReady() {
        var stopReport = false
        var message = ""
        // The store is only queried once the worker is known to be online.
        val storeSize by lazy { eventStore.size() }
        if (!worker.deviceData.isConnected()) {
            stopReport = true
            message = "stopping: worker offline."
        } else if (storeSize in 0..reportSize) {
            stopReport = true
            message = "stopping: store size not reached."
        } else if (!delayElapsed.get()) {
            stopReport = true
            message = "stopping: time hasn't passed."
        } else if (url.isNullOrEmpty()) {
            stopReport = true
            message = "stopping: url is null or empty."
        }

        if (stopReport) {
            if (StackAnalyticsService.isDebugEnabled) Log.d(TAG, "Event [report] $message")
            isReporting.compareAndSet(true, false)
            return
        }

        // The batch comes from the store with reportSize as the argument, and its real size is
        // logged next to the configured size.
        val reportData: MutableList<QueuedEvent> = eventStore.a(reportSize)
        val messageLog = "default report size: $reportSize, report size: ${reportData.size}, storeSize: $storeSize"
        if (StackAnalyticsService.isDebugEnabled) Log.d(TAG, "Event [report] $messageLog")
        // The request runs asynchronously on backgroundScope, so reportIfReady returns before the
        // request finishes; reportJob keeps the Job.
        reportJob = backgroundScope.launch {
            EventRequestJob(this@EventReporter, reportData).run()
        }
        if (StackAnalyticsService.isDebugEnabled) Log.d(TAG, "Event [request] ")
    }

    companion object {
        private const val TAG = "StackAnalytics"
    }
}
