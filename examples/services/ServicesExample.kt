/*
 * Runs one Robolectric test that exercises three ad SDK services in order, all against an
 * HttpServer bound to loopback on a free port. The server's base URL is written into
 * StackAnalyticsService.config before the services start. The network state tracker is brought to
 * a connected Wi-Fi state by the Robolectric shadows, and its DeviceData later feeds the analytics
 * reporter. Image and video downloads fetch from the server's /media/ path. Analytics POSTs land
 * in a blocking queue, which the test thread waits on before it prints the batch.
 */
package services

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Looper
import com.appodeal.ads.ImageData
import com.appodeal.ads.VideoData
import com.appodeal.ads.context.ContextHolder
import com.appodeal.ads.modules.common.internal.data.ApplicationData
import com.appodeal.ads.modules.common.internal.data.DeviceData
import com.appodeal.ads.modules.common.internal.data.UserPersonalData
import com.appodeal.ads.modules.common.internal.log.LogEvent
import com.appodeal.ads.nativead.downloader.DownloadServicesHolder
import com.appodeal.ads.nativead.downloader.ImageLoadLambda
import com.appodeal.ads.nativead.downloader.decodable
import com.appodeal.ads.nativead.downloader.VideoLoadLambda
import com.appodeal.ads.network.state.NetworkStateTracker
import com.appodeal.ads.services.ServiceLocator
import com.appodeal.ads.services.stack_analytics.StackAnalyticsService
import com.appodeal.ads.services.stack_analytics.event_service.EventAddJob
import com.appodeal.ads.services.stack_analytics.event_service.EventDataProvider
import com.appodeal.ads.services.stack_analytics.event_service.EventReporter
import com.appodeal.ads.services.stack_analytics.event_service.EventStore
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO
import kotlin.system.exitProcess
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo

/**
 * Does the ad SDK core's part for its services under Robolectric: starts the network state
 * tracker, loads a native ad's image and video from this machine, and logs StackAnalytics events
 * until a batch reaches the reporting address, a receiver on loopback. Run by README; not a test.
 */
@RunWith(RobolectricTestRunner::class)
class ServicesExample {
    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            // JUnitCore runs the class through RobolectricTestRunner so the Android environment
            // exists. The exit status follows the result.
            val result = JUnitCore().run(ServicesExample::class.java)
            result.failures.forEach { System.err.println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // Thread-safe because the server's handler thread adds batches while the test thread
        // checks and polls the queue.
        val batches = LinkedBlockingQueue<JSONObject>()
        // Port 0 lets the system pick a free port, read back below through server.address.port.
        // Backlog 0 uses the system default.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/media/") { ex ->
            println("  [server] GET ${ex.requestURI}")
            val body = if (ex.requestURI.path.endsWith(".png")) {
                // A .png path gets a freshly encoded 32x32 RGB image. Any other path gets 4096
                // bytes counting 0 to 255 and wrapping, because toByte keeps the low 8 bits (index
                // 300 gives 44).
                ByteArrayOutputStream().also { ImageIO.write(BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
            } else ByteArray(4096) { it.toByte() }
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.createContext("/stack_analytics") { ex ->
            val batch = JSONObject(String(ex.requestBody.readBytes()))
            println("  [server] POST ${ex.requestURI}: ${batch.getJSONArray("events").length()} events")
            // The declared length 2 matches the two bytes of "{}" written next.
            ex.sendResponseHeaders(200, 2)
            ex.responseBody.use { it.write("{}".toByteArray()) }
            // The batch is queued only after the response is sent, so the reporter's request has
            // finished when the test sees it.
            batches.add(batch)
        }
        server.start()
        val base = "http://127.0.0.1:${server.address.port}"
        // Set before the EventReporter below is built, which receives this same URL.
        StackAnalyticsService.config.reportUrl = "$base/stack_analytics"
        ContextHolder.context = app

        // Network state: the device joins Wi-Fi after the tracker has registered its callback.
        val tracker = NetworkStateTracker()
        // Flipped by the listener. The wait loop after the fake Wi-Fi event idles the main looper
        // until it is set.
        var told = false
        tracker.subscribe { told = true; println("listener: network available") }
        // init runs after subscribe and before any network is set on the shadow, so the next line
        // prints the state with no network.
        tracker.init(app)
        println("network state after init: ${tracker.stateFlow.value}")
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
        // Every registered network callback is told by hand that the new active network is
        // available.
        shadowOf(cm).networkCallbacks.forEach { it.onAvailable(cm.activeNetwork!!) }
        while (!told) shadowOf(Looper.getMainLooper()).idle()
        println("network state: ${tracker.stateFlow.value}, type ${tracker.networkType}")

        // Native ad assets from this machine.
        val services = DownloadServicesHolder.downloaderLazy.value
        val icon = ImageLoadLambda(ImageData.Remote("$base/media/icon.png"), services, true)()!!.getOrThrow()
        val bitmap = ((icon as ImageData.LocalDrawable).drawable as android.graphics.drawable.BitmapDrawable).bitmap
        println("icon: ${icon.drawable.javaClass.simpleName} ${bitmap.width}x${bitmap.height}")
        val image = ImageLoadLambda(ImageData.Remote("$base/media/main.png"), services, false)()!!.getOrThrow()
        println("main image: cached file of ${File((image as ImageData.LocalUri).uri.path!!).length()} bytes")
        decodable(app, "$base/media/clip.mp4")
        // The same clip URL is loaded twice, and the name and size of the file each load returns
        // are printed.
        repeat(2) {
            val video = VideoLoadLambda(VideoData.Remote("$base/media/clip.mp4"), services)()!!.getOrThrow()
            val file = File((video as VideoData.LocalUri).uri.path!!)
            println("video: ${file.name}, ${file.length()} bytes")
        }
        // Prints whatever invoking the loader returns for a null image source.
        println("null image: ${ImageLoadLambda(null, services, true)()}")

        // StackAnalytics events: batches of more than 3 stored events, at least 500 ms apart.
        println("one event service: ${ServiceLocator.getEventService() === ServiceLocator.getEventServiceConfig()}")
        val reporter = EventReporter(
            app,
            EventDataProvider(app, DeviceData(tracker),
                ApplicationData("3.4.0", "example-app-key", null, null, null, 0, UUID.randomUUID().toString()),
                UserPersonalData("00000000-0000-0000-0000-000000000000", true, null, null)),
            StackAnalyticsService.config.reportUrl, 3, 500, "debug", EventStore()
        )
        val addJob = EventAddJob(reporter)
        var n = 0
        // Logging stops as soon as a batch has reached the server, or after 100 events spaced 100
        // ms apart.
        while (batches.isEmpty() && n < 100) {
            // Every third event is verbose and the rest debug: n = 0 and 1 give debug, n = 2 gives
            // verbose, then the pattern repeats.
            val level = if (n % 3 == 2) "verbose" else "debug"
            println("log event_$n ($level)")
            addJob.logEvent(LogEvent("example", "event_$n", level, "n=$n"))
            n++
            Thread.sleep(100)
        }
        // Waits up to 20 s for a batch even after logging stops. If none arrives, the run fails
        // with "no batch received".
        val batch = batches.poll(20, TimeUnit.SECONDS) ?: error("no batch received")
        val events = batch.getJSONArray("events")
        println("received: " + (0 until events.length()).joinToString { events.getJSONObject(it).getString("event") } +
            " from app_key ${batch.getJSONObject("appodeal").getString("app_key")}")
        // Waits for the reporter's isReporting flag to clear, so the store is read only after the
        // reporting pass has finished.
        while (reporter.isReporting.get()) Thread.sleep(10)
        println("still stored: " + reporter.eventStore.a(100).joinToString { it.event.payload["event"].toString() })
        server.stop(0)
    }
}
