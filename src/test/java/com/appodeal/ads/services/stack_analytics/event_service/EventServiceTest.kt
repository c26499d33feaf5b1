/*
 * Runs EventReporter against a loopback server that queues each JSON body posted to /events and
 * answers with an empty object. The network observer's isConnected follows the online field.
 * reporter() builds a reporter from a URL, batch size, delay, minimum level and a fresh
 * EventStore, then waits 200 ms before returning.
 */
package com.appodeal.ads.services.stack_analytics.event_service

import com.appodeal.ads.modules.common.internal.data.ApplicationData
import com.appodeal.ads.modules.common.internal.data.DeviceData
import com.appodeal.ads.modules.common.internal.data.UserPersonalData
import com.appodeal.ads.modules.common.internal.log.LogEvent
import com.appodeal.ads.network.NetworkStateObserver
import com.appodeal.ads.network.state.NetworkStateTracker
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EventServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val batches = LinkedBlockingQueue<JSONObject>()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/events") { ex ->
            batches.add(JSONObject(String(ex.requestBody.readBytes())))
            val reply = "{}".toByteArray()
            ex.sendResponseHeaders(200, reply.size.toLong())
            ex.responseBody.use { it.write(reply) }
        }
        start()
    }
    private val url = "http://127.0.0.1:${server.address.port}/events"
    private var online = true
    /**
     * Every other observer call is delegated to a real NetworkStateTracker.
     */
    private val observer = object : NetworkStateObserver by NetworkStateTracker() {
        override fun isConnected() = online
    }

    @After
    fun stop() = server.stop(0)

    private fun reporter(url: String?, size: Long, delay: Long, level: String) = EventReporter(
        app,
        EventDataProvider(app, DeviceData(observer), ApplicationData("3.4.0", "app-key", null, null, null, 0, "s-1"),
            UserPersonalData("ifa", false, null, null)),
        url, size, delay, level, EventStore()
    ).also { Thread.sleep(200) }

    private fun stored(r: EventReporter) = r.eventStore.a(100).map { it.event.payload["event"] }

    @Test
    fun eventsGoAsOneBatchAndSentOnesAreRemoved() {
        val r = reporter(url, 2, 0, "debug")
        var n = 0
        // One event is logged every 50 ms, at most 50 times, until a batch arrives.
        while (batches.isEmpty() && n < 50) {
            EventAddJob(r).logEvent(LogEvent("k", "e${n++}", "debug", null))
            Thread.sleep(50)
        }
        val batch = batches.poll(5, TimeUnit.SECONDS)!!
        val sent = (0 until batch.getJSONArray("events").length()).map { batch.getJSONArray("events").getJSONObject(it).getString("event") }
        // The batch size of 2 caps the batch even when more events were logged before it arrived.
        assertEquals(2, sent.size)
        assertEquals("app-key", batch.getJSONObject("appodeal").getString("app_key"))
        // Removal is checked only once the flag shows reporting has finished.
        while (r.isReporting.get()) Thread.sleep(20)
        assertTrue(stored(r).none { it in sent })
    }

    @Test
    fun onlyEventsAtOrAboveTheLevelAreStored() {
        val r = reporter(url, 100, 0, "debug")
        r.eventStore.a()
        listOf("verbose", "debug", "info").forEach { EventAddJob(r).logEvent(LogEvent("k", it, it, "m")) }
        Thread.sleep(300)
        // With level debug, the verbose event is dropped while debug and info are kept.
        assertEquals(setOf("debug", "info"), stored(r).toSet())
    }

    @Test
    fun reportRunsOnlyOnlineWithEnoughEventsAfterTheDelayToAnAddress() {
        fun stops(r: EventReporter): Boolean {
            // A declined run shows up as reportIfReady clearing this flag; a run that goes ahead
            // leaves it set on return.
            r.isReporting.set(true)
            r.reportIfReady()
            return !r.isReporting.get()
        }
        val r = reporter(url, 1, 0, "debug")
        r.eventStore.a()
        repeat(2) { r.eventStore.a(JsonEvent(mapOf("event" to "e$it"))) }
        online = false
        // Offline, the run is declined even after two events were added.
        assertTrue(stops(r))
        online = true
        // Each fresh reporter changes one argument, a size of 2, a 60 000 ms delay or a null URL,
        // and each run is declined.
        assertTrue(stops(reporter(url, 2, 0, "debug")))
        assertTrue(stops(reporter(url, 1, 60_000, "debug")))
        assertTrue(stops(reporter(null, 1, 0, "debug")))
        assertTrue(batches.isEmpty())
        assertFalse(stops(r))
        // Online again with size 1, the run goes ahead and the batch carries one of the two
        // events.
        assertEquals(1, batches.poll(5, TimeUnit.SECONDS)!!.getJSONArray("events").length())
    }
}
