// Stand-in for the Appodeal SDK core's native-ad media types (not served by any registry):
// only the cases the first commit's downloader and adapters build.
package com.appodeal.ads

import android.graphics.drawable.Drawable
import android.net.Uri

sealed class ImageData {
    data class Remote(val remoteUrl: String) : ImageData()
    data class LocalDrawable(val drawable: Drawable) : ImageData()
    data class LocalUri(val uri: Uri) : ImageData()
}

sealed class VideoData {
    data class Remote(val remoteUrl: String) : VideoData()
    data class LocalUri(val uri: Uri) : VideoData()
}
