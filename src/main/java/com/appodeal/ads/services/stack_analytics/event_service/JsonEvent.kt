/*
 * Wraps an event's key-value map as an EventPayload and builds a new JSONObject from it on each
 * toJson call.
 */
package com.appodeal.ads.services.stack_analytics.event_service

import org.json.JSONObject

internal class JsonEvent(payload: Map<String, Any>) : EventPayload {
    override val payload: Map<String, Any> = payload

    override fun toJson(): JSONObject {
        return JSONObject(payload)
    }
}
