/*
 * Ranks level names; lookup is by exact, case-sensitive name, and null or unknown names give none.
 */
package com.appodeal.ads.services.stack_analytics.event_service

internal enum class LogLevel(val level: Int) {
    none(0), debug(1), verbose(2);

    companion object {
        fun fromName(value: String?): LogLevel {
            return values().firstOrNull { it.name == value } ?: none
        }
    }
}
