/*
 * Exercises the consent form's lifecycle under Robolectric against a local HTTP server that serves
 * a tiny HTML page and counts requests. The test loads the form twice back to back and expects the
 * second load to be refused while the first is running. It then loads again after both callbacks,
 * and the asserts expect a single page fetch in all. It then shows the form, builds the started
 * consent activity from the recorded intent and presses back. It expects open and close callbacks,
 * a non-personalized status, and no request to show the form again on a later info update.
 */
package com.appodeal.consent

import android.app.Activity
import android.os.Looper
import com.appodeal.consent.internal.ConsentState
import com.appodeal.consent.view.ConsentActivity
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConsentFormTest {

    @Test
    fun loadsOneFormAtATimeThenClosingSavesTheConsent() {
        var fetches = 0
        // Port 0 asks the system for a free port, which the consent URL then reads back from
        // server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/consent") { exchange ->
            fetches++
            val page = "<html><body>consent</body></html>".toByteArray()
            exchange.sendResponseHeaders(200, page.size.toLong())
            exchange.responseBody.use { it.write(page) }
        }
        server.start()
        ConsentState.url = "http://127.0.0.1:${server.address.port}/consent"
        val events = mutableListOf<String>()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val form = ConsentForm(activity, object : ConsentFormListener {
            override fun onConsentFormLoaded(consentForm: ConsentForm) { events += "loaded" }
            override fun onConsentFormOpened() { events += "opened" }
            override fun onConsentFormClosed(consent: Consent) { events += "closed ${consent.status}" }
            override fun onConsentFormError(error: ConsentManagerError) { events += "error ${error.message}" }
        })

        form.load()
        // Called while the first load is still in flight, which is why the refusal error is first
        // in the expected list.
        form.load()
        awaitEvents(events, 2)
        // A third load after both callbacks have arrived; the fetch count stays at 1, so this load
        // is expected to finish without a new request.
        form.load()
        awaitEvents(events, 3)
        server.stop(0)
        assertEquals(listOf("error Cannot simultaneously load multiple consent forms.", "loaded", "loaded"), events)
        assertEquals(1, fetches)

        form.show()
        // show() only starts an activity, and Robolectric records the intent instead of launching
        // it, so the test builds ConsentActivity from that intent by hand.
        val intent = shadowOf(activity).nextStartedActivity
        val consentActivity = Robolectric.buildActivity(ConsentActivity::class.java, intent).setup().get()
        awaitEvents(events, 4)
        assertTrue(ConsentActivity.isShowing)
        // Back closes the form without a choice, and the expected close status for that is
        // NON_PERSONALIZED.
        consentActivity.onBackPressed()
        awaitEvents(events, 5)
        assertEquals(listOf("opened", "closed NON_PERSONALIZED"), events.drop(3))
        assertTrue(consentActivity.isFinishing)
        assertFalse(ConsentActivity.isShowing)

        ConsentManager.requestConsentInfoUpdate(activity, "key", ConsentInfoUpdateListener())
        assertFalse(ConsentManager.getShouldShow())
    }

    /**
     * Polls every 10 ms, idling the main looper so posted callbacks run, until the list holds
     * count events or 10 seconds pass; a timeout returns quietly and leaves the following
     * assertion to fail.
     */
    private fun awaitEvents(events: List<String>, count: Int) {
        val deadline = System.currentTimeMillis() + 10_000
        while (events.size < count && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
