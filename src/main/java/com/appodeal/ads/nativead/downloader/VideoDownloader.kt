package com.appodeal.ads.nativead.downloader

import android.content.Context
import android.media.ThumbnailUtils
import android.net.Uri
import android.provider.MediaStore
import com.appodeal.ads.utils.Log
import java.io.File
import java.io.FileOutputStream

internal class VideoDownloader(val context: Context) {

    fun downloadVideo(url: String): Result<Uri> {
        return runCatching {
            val videoFile = try {
                File(getCacheDirectory(context), getCacheFileName(url))
            } catch (e: Exception) {
                Log.log(e)
                null
            }
            // A file that could not be built is logged above, then becomes a failed Result here.
            requireNotNull(videoFile)
            // A non-empty file is reused as a cached copy. A missing or zero-length file is
            // downloaded again; a broken download or a file with no thumbnail is deleted.
            if (!videoFile.exists() || videoFile.length() == 0L) {
                try {
                    saveTo(FileOutputStream(videoFile), url)
                    requireNotNull(ThumbnailUtils.createVideoThumbnail(
                        videoFile.path,
                        MediaStore.Images.Thumbnails.MINI_KIND
                    ))
                } catch (e: Exception) {
                    videoFile.delete()
                    throw e
                }
            }
            Uri.fromFile(videoFile)
        }
    }
}
