/*
 * Stores one event map as a suspend call by wrapping it in JsonEvent and passing it to the
 * reporter's event store.
 */
package com.appodeal.ads.services.stack_analytics.event_service

internal class StoreEventCoroutine(private val reporter: EventReporter, private val eventPayload: Map<String, Any>) {
    suspend operator fun invoke() = reporter.storeEvent(eventPayload)
}

internal suspend fun EventReporter.storeEvent(eventPayload: Map<String, Any>) {
    eventStore.a(JsonEvent(eventPayload))
}
