// Stand-in for the Appodeal SDK core's event service API (not served by any registry):
// the types ServiceLocator casts to; the core calls no member of them in the first commit.
package com.appodeal.ads.services

interface EventService {
    interface EventServiceConfig
}

internal class EventServiceImpl : EventService, EventService.EventServiceConfig
