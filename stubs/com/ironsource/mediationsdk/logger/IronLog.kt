// Stands in for the mediation SDK's logger, which can't be had: writes to java.util.logging
// (level FINE).
package com.ironsource.mediationsdk.logger

import java.util.logging.Logger

enum class IronLog {
    INTERNAL;

    private val logger = Logger.getLogger("IronLog.$name")

    fun verbose(message: String) = logger.fine(message)
}
