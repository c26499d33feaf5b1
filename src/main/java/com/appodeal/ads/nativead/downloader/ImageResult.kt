/*
 * An image load yields one of two results: a decoded bitmap held in memory, or a file path.
 */
package com.appodeal.ads.nativead.downloader

import android.graphics.Bitmap

internal sealed interface ImageResult {
    class BitmapResult(val imageBitmap: Bitmap) : ImageResult

    data class PathResult(val imagePath: String) : ImageResult {
        override fun toString(): String = "Path(imagePath=$imagePath)"
    }
}
