/*
 * Lazily creates one EventServiceImpl and hands out that same instance as both
 * EventService.EventServiceConfig and EventService, so configuring and reporting share its state.
 */
package com.appodeal.ads.services

internal object ServiceLocator {

    private val reporterHolder = lazy { EventServiceImpl() }

    private val configHolder = lazy {
        reporterHolder.value as EventService.EventServiceConfig
    }

    private val eventServiceHolder = lazy {
        reporterHolder.value as EventService
    }

    fun getEventServiceConfig() : EventService.EventServiceConfig {
        return configHolder.value
    }

    fun getEventService() : EventService {
        return eventServiceHolder.value
    }
}
