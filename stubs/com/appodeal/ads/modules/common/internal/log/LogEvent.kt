// Stand-in for the Appodeal SDK core's log event (not served by any registry).
package com.appodeal.ads.modules.common.internal.log

data class LogEvent(val key: String, val event: String, val logLevel: String, val message: String?)
