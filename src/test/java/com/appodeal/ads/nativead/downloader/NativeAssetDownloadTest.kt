/*
 * Runs the image and video load lambdas against a loopback HTTP server. Paths ending in .png get a
 * 4x4 PNG, and any other path gets 64 zero bytes, with those other requests counted in videoHits.
 * Video loads here succeed after decodable has registered a readable 4x4 clip for the url's cache
 * path. The broken.mp4 case, loaded without it, fails.
 */
package com.appodeal.ads.nativead.downloader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.media.MediaMetadataRetriever
import android.net.Uri
import com.appodeal.ads.ImageData
import com.appodeal.ads.VideoData
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowMediaMetadataRetriever

/** The phone's decoder (Robolectric's stand-in) reads the video cached for url as a 4x4 clip. */
fun decodable(context: Context, url: String) = File(getCacheDirectory(context), getCacheFileName(url)).path.let { path ->
    listOf(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH to "4", MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT to "4",
        MediaMetadataRetriever.METADATA_KEY_DURATION to "0").forEach { ShadowMediaMetadataRetriever.addMetadata(path, it.first, it.second) }
    // Metadata and a frame at time 0 are keyed by the path that getCacheDirectory and
    // getCacheFileName give for url, so they are set up before that url is loaded.
    ShadowMediaMetadataRetriever.addFrame(path, 0, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))
}

@RunWith(RobolectricTestRunner::class)
class NativeAssetDownloadTest {
    private val videoHits = AtomicInteger()
    /**
     * Port 0 makes the system pick a free port, which base then reads back.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { ex ->
            val body = if (ex.requestURI.path.endsWith(".png")) png() else ByteArray(64).also { videoHits.incrementAndGet() }
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        start()
    }
    private val base = "http://127.0.0.1:${server.address.port}"
    private val services = DownloadServices(RuntimeEnvironment.getApplication())

    @After
    fun stop() = server.stop(0)

    private fun png() = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()

    @Test
    fun remoteAssetsAreLoadedLocalPassNullGivesNull() {
        // true yields a LocalDrawable holding a bitmap; false yields a LocalUri to a non-empty
        // file.
        val icon = ImageLoadLambda(ImageData.Remote("$base/icon.png"), services, true)()!!.getOrThrow()
        assertTrue((icon as ImageData.LocalDrawable).drawable is BitmapDrawable)
        val image = ImageLoadLambda(ImageData.Remote("$base/main.png"), services, false)()!!.getOrThrow()
        assertTrue(File((image as ImageData.LocalUri).uri.path!!).length() > 0)
        decodable(services.context, "$base/clip.mp4")
        val video = VideoLoadLambda(VideoData.Remote("$base/clip.mp4"), services)()!!.getOrThrow()
        // The cached file holds exactly the 64 bytes the server sent.
        assertEquals(64L, File((video as VideoData.LocalUri).uri.path!!).length())
        val local = ImageData.LocalUri(Uri.parse("file:///sdcard/x.png"))
        // Already-local data comes back as the same object, and a null asset gives null instead of
        // a Result.
        assertSame(local, ImageLoadLambda(local, services, true)()!!.getOrThrow())
        assertNull(ImageLoadLambda(null, services, true)())
        assertNull(VideoLoadLambda(null, services)())
    }

    @Test
    fun cachedVideoIsReusedUnlessEmpty() {
        decodable(services.context, "$base/reused.mp4")
        val load = VideoLoadLambda(VideoData.Remote("$base/reused.mp4"), services)
        val first = load()!!.getOrThrow() as VideoData.LocalUri
        assertEquals(first, load()!!.getOrThrow())
        // The repeat load returned an equal result without a second request.
        assertEquals(1, videoHits.get())
        // Truncating the cached file to zero bytes makes the next load fetch again.
        File(first.uri.path!!).writeBytes(ByteArray(0))
        load()
        assertEquals(2, videoHits.get())
    }

    @Test
    fun undecodableVideoFailsAndIsNotCached() {
        val load = VideoLoadLambda(VideoData.Remote("$base/broken.mp4"), services)
        // Each failing attempt hits the server, two in all, so the undecodable download is not
        // reused.
        repeat(2) { assertTrue(load()!!.isFailure) }
        assertEquals(2, videoHits.get())
    }
}
