// Stands in for the Appodeal SDK core's native ad assets and impression data (com.appodeal.ads),
// which no registry serves, as the ad network adapters build them.
package com.appodeal.ads

class MediaAssets(val icon: ImageData? = null, val media: ImageData? = null)

/** An impression's revenue (USD, null when unknown) and the network that earned it. */
open class ImpressionLevelData(val networkName: String, val revenue: Double?)
