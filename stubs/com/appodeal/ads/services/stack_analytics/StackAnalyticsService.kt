// Stand-in for the Appodeal SDK core's StackAnalytics service (not served by any registry):
// its debug switch and the reporting address, a loopback URL by default (override with
// -Dstack_analytics.url or by setting reportUrl).
package com.appodeal.ads.services.stack_analytics

object StackAnalyticsService {
    class Config {
        var isDebug = false
        var reportUrl: String = System.getProperty("stack_analytics.url", "http://127.0.0.1:8080/stack_analytics")
    }

    val config = Config()
    val isDebugEnabled get() = config.isDebug
}
