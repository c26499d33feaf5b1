// Stands in for the mediation SDK's per-instance server config, which can't be had: its priority
// (a lower number ranks first).
package com.ironsource.mediationsdk.adunit.config

class ServerSmashConfig(val priority: Int)
