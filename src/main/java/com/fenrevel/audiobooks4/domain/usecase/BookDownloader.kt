/*
 * Turns a book's track list into DownloadManager jobs and back again. downloadFiles queues one
 * download per track and stores each job id on a copy of the track. setUriForDownloadedFiles later
 * uses those ids to swap each track's remote URL for a local one. cancel and deleteFiles remove
 * jobs by the same ids, so callers must keep the playlist that downloadFiles returned.
 */
package com.fenrevel.audiobooks4.domain.usecase

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment

import com.fenrevel.audiobooks4.domain.model.TrackModel

class BookDownloader (private val context: Context) {

    private val downloadManager: DownloadManager =
        context.getSystemService(Context.DOWNLOAD_SERVICE ) as DownloadManager

    /**
     * The file goes in the app's external Music folder under the given name, with no download
     * notification. The returned id is the only handle for this job.
     */
    fun downloadFile(url: String, file:String): Long {
        val Download_Uri: Uri = Uri.parse(url)
        val request = DownloadManager.Request(Download_Uri)

        request.setNotificationVisibility( DownloadManager.Request.VISIBILITY_HIDDEN)
        request.setDestinationInExternalFilesDir(
            context,
            Environment.DIRECTORY_MUSIC,
            file
        )

        return downloadManager.enqueue(request)
    }

    fun downloadFiles(playlist: List<TrackModel>, bookId:String): List<TrackModel> {
        return playlist.map {
            val downloadId = downloadFile(it.mp3_url, getFileName(it, bookId))

            it.copy(download_id = downloadId)
        }
    }

    private fun getFileName(
        track: TrackModel,
        bookId: String
    ): String {
        // Book "42", track 3 gives "42_3"; names collide if a book has two tracks with the same
        // number.
        return "${bookId}_${track.track_number}"
    }

    fun cancel(ids:List<Long>){
        ids.map {
            downloadManager.remove(it)
        }
    }

    fun setUriForDownloadedFiles(playlist: List<TrackModel>): List<TrackModel> {
        return playlist.map {
            val uri = it.download_id?.let {
                downloadManager.getUriForDownloadedFile(it)
            }

            // A track with no id, or whose download has not finished, gets an empty URL.
            it.copy(mp3_url=uri?.toString() ?: "")
        }
    }

    fun deleteFiles(playlist: List<TrackModel>){
        playlist.map{
            if(it.download_id!=null) {
                // remove cancels a running job and deletes any file it has written.
                downloadManager.remove(it.download_id)
            }
        }
    }
}
