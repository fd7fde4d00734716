/*
 * Download status: Prepare, or Progress carrying a counter out of a total.
 */
package com.fenrevel.audiobooks4.domain.model

sealed class DownloadState {
    class Prepare() : DownloadState()

    data class Progress(val counter: Int, val total: Int) : DownloadState()
}
