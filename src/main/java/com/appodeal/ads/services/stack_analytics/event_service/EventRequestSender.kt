/*
 * Builds the event batch as UTF-8 JSON, posts it, and returns the parsed response. The body holds
 * an events array, with one JSON object per queued event in list order. It also holds an appodeal
 * object with SDK, app, framework, session, device and user fields taken from the
 * EventDataProvider. The work runs on the IO dispatcher under a 20000 ms limit, and if that limit
 * passes first the result is an HttpError.TimeoutError failure.
 */
package com.appodeal.ads.services.stack_analytics.event_service

import com.appodeal.ads.ext.asFailure
import com.appodeal.ads.ext.jsonArray
import com.appodeal.ads.ext.jsonObject
import com.appodeal.ads.network.HttpClient
import com.appodeal.ads.network.HttpError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONObject

internal class EventRequestSender(val url: String, val dataProvider: EventDataProvider) {
    val method: HttpClient.Method = HttpClient.Method.POST
    val json: HttpClient.Json = HttpClient.Json
    /**
     * Used twice: as the coroutine limit around building and sending, and as the HTTP client's own
     * timeout.
     */
    val timeoutMs: Long = 20000

    suspend fun sendEvents(
        events: List<QueuedEvent>
    ): Result<JSONObject> {
        return withContext(Dispatchers.IO) {
            withTimeoutOrNull(timeoutMs) {
                val requestData = jsonObject {
                    hasArray(
                        "events",
                        jsonArray {
                            putValues(events.map { it.event.toJson() })
                        }
                    )
                    hasObject("appodeal", jsonObject {
                        hasValue("sdk", dataProvider.applicationData.sdkVersion)
                        hasValue("app_key", dataProvider.applicationData.sdkKey)
                        hasValue("ifa", dataProvider.userPersonalData.ifa)
                        hasValue("adidg", dataProvider.userPersonalData.wasAdIdGenerated())
                        hasValue("timestamp", dataProvider.deviceData.timeStamp)
                        hasValue("framework", dataProvider.applicationData.frameworkName)
                        hasValue("framework_version", dataProvider.applicationData.frameworkVersion)
                        hasValue("plugin_version", dataProvider.applicationData.pluginVersion)
                        hasValue("segment_id", dataProvider.applicationData.segmentId)
                        hasValue("session_uuid", dataProvider.applicationData.sessionUuid)
                        hasValue("session_uptime", dataProvider.applicationData.uptime)
                        hasValue("session_uptime_m", dataProvider.applicationData.uptimeMono)
                        // token and ext are nested as objects rather than plain values.
                        hasObject("token", dataProvider.userPersonalData.cachedToken)
                        hasObject("ext", dataProvider.userPersonalData.extraData)
                        hasValue("package", dataProvider.applicationData.getPackageName(dataProvider.context))
                        hasValue("package_version", dataProvider.applicationData.getVersionName(dataProvider.context))
                        hasValue("package_code", dataProvider.applicationData.getVersionCode(dataProvider.context))
                    })
                }.toString().toByteArray(Charsets.UTF_8)

                // The parser turns the response bytes into a JSONObject; a null body yields null
                // instead of being parsed.
                json.enqueue(method, url, requestData, { data ->
                    data?.let {
                        JSONObject(String(it))
                    }
                }, timeoutMs)
            } ?: HttpError.TimeoutError.asFailure()
        }
    }
}
