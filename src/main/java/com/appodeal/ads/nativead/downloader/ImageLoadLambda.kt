/*
 * Turns optional image data into a form ready to display. A remote URL is loaded through the
 * services' bitmap loader, and the result becomes either a drawable or a file URI. Any other image
 * data passes through as a success.
 */
package com.appodeal.ads.nativead.downloader

import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import com.appodeal.ads.ImageData
import com.appodeal.ads.ext.asSuccess

internal class ImageLoadLambda(
    private val imageData: ImageData?,
    private val services: DownloadServices,
    private val isCompact: Boolean
) {
    /**
     * Returns null when there is no image data, so callers can tell "nothing to load" apart from a
     * failed load.
     */
    operator fun invoke(): Result<ImageData>? {
        return when (imageData) {
            is ImageData.Remote -> services.bitmapLoader.value.load(imageData.remoteUrl, isCompact)
                .map {
                    when (it) {
                        is ImageResult.BitmapResult -> ImageData.LocalDrawable(
                            BitmapDrawable(services.context.resources, it.imageBitmap)
                        )

                        is ImageResult.PathResult -> ImageData.LocalUri(Uri.parse(it.imagePath))
                    }
                }

            null -> null
            else -> imageData.asSuccess()
        }
    }

}
