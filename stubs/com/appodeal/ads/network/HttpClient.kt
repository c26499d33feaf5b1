// Stand-in for the Appodeal SDK core's HTTP client (not served by any registry): real HTTP over
// HttpURLConnection. Json sends JSON bodies; Zip gzips the body and accepts gzip replies.
package com.appodeal.ads.network

import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URL
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

open class HttpError(message: String) : Throwable(message) {
    object TimeoutError : HttpError("timeout")
    class RequestError(val code: Int) : HttpError("HTTP $code")
}

sealed class HttpClient(private val zip: Boolean) {
    enum class Method { GET, POST }

    object Json : HttpClient(false)
    object Zip : HttpClient(true)

    suspend fun <T> enqueue(
        method: Method, url: String, body: ByteArray?, parser: (ByteArray?) -> T?, timeoutMs: Long
    ): Result<T> = withContext(Dispatchers.IO) {
        runCatching {
            val connection = URL(url).openConnection() as HttpURLConnection
            try {
                connection.requestMethod = method.name
                connection.connectTimeout = timeoutMs.toInt()
                connection.readTimeout = timeoutMs.toInt()
                if (zip) connection.setRequestProperty("Accept-Encoding", "gzip")
                if (body != null) {
                    connection.doOutput = true
                    connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8")
                    if (zip) connection.setRequestProperty("Content-Encoding", "gzip")
                    val out = if (zip) GZIPOutputStream(connection.outputStream) else connection.outputStream
                    out.use { it.write(body) }
                }
                val code = connection.responseCode
                if (code !in 200..299) throw HttpError.RequestError(code)
                val stream = if (connection.contentEncoding == "gzip") GZIPInputStream(connection.inputStream) else connection.inputStream
                val bytes = stream.use { it.readBytes() }
                // An empty body gives the parser null; what it makes of null is kept as is.
                @Suppress("UNCHECKED_CAST")
                parser(if (bytes.isEmpty()) null else bytes) as T
            } catch (e: SocketTimeoutException) {
                throw HttpError.TimeoutError
            } finally {
                connection.disconnect()
            }
        }
    }
}
