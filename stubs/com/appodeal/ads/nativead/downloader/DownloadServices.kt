// Stand-in for the Appodeal SDK core's native-ad download services (not served by any registry):
// the loaders and cache-file helpers the first commit's downloader calls, fetching over HTTP.
package com.appodeal.ads.nativead.downloader

import android.content.Context
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.security.MessageDigest

internal class DownloadServices(val context: Context) {
    val bitmapLoader: Lazy<BitmapLoader> = lazy { BitmapLoader(context) }
    val videoDownloader: Lazy<VideoDownloader> = lazy { VideoDownloader(context) }
}

/** A compact image is decoded to a bitmap; a full one is saved to the cache and given as a path. */
internal class BitmapLoader(private val context: Context) {
    fun load(url: String, isCompact: Boolean): Result<ImageResult> = runCatching {
        if (isCompact) {
            val bytes = URL(url).openStream().use { it.readBytes() }
            ImageResult.BitmapResult(requireNotNull(BitmapFactory.decodeByteArray(bytes, 0, bytes.size)))
        } else {
            val file = File(getCacheDirectory(context), getCacheFileName(url))
            saveTo(FileOutputStream(file), url)
            ImageResult.PathResult(file.path)
        }
    }
}

internal fun getCacheDirectory(context: Context): File? =
    File(context.cacheDir, "native_cache").takeIf { it.isDirectory || it.mkdirs() }

internal fun getCacheFileName(url: String): String =
    MessageDigest.getInstance("MD5").digest(url.toByteArray()).joinToString("") { "%02x".format(it) }

internal fun saveTo(output: FileOutputStream, url: String) {
    output.use { out -> URL(url).openStream().use { it.copyTo(out) } }
}
