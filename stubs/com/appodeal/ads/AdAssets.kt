// Stands in for the Appodeal SDK core's native ad assets and impression data (com.appodeal.ads),
// which no registry serves.
package com.appodeal.ads

import android.graphics.drawable.Drawable
import android.net.Uri

sealed class ImageData {
    class Remote(val remoteUrl: String) : ImageData()
    class LocalDrawable(val drawable: Drawable) : ImageData()
    class LocalUri(val uri: Uri) : ImageData()
}

class MediaAssets(val icon: ImageData? = null, val media: ImageData? = null)

/** An impression's revenue (USD, null when unknown) and the network that earned it. */
open class ImpressionLevelData(val networkName: String, val revenue: Double?)
