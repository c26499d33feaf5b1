/*
 * Downloads remote video into a local URI result through the shared video downloader. Null input
 * gives null, and any other video data passes through as a success.
 */
package com.appodeal.ads.nativead.downloader

import com.appodeal.ads.VideoData
import com.appodeal.ads.ext.asSuccess

internal class VideoLoadLambda(
    private val videoData: VideoData?,
    private val services: DownloadServices,
) {
    operator fun invoke(): Result<VideoData>? {
        return when (videoData) {
            is VideoData.Remote -> services.videoDownloader.value.downloadVideo(videoData.remoteUrl)
                .map { VideoData.LocalUri(it) }

            null -> null
            else -> videoData.asSuccess()
        }
    }
}
