/*
 * Implements VersionRepApi with one suspend API call. It sends AudioBooksApplication.version_code
 * and returns the server's VersionModel unchanged, and errors propagate to the caller.
 */
package com.fenrevel.audiobooks4.repository

import com.fenrevel.audiobooks4.AudioBooksApplication
import com.fenrevel.audiobooks4.domain.model.VersionModel
import com.fenrevel.audiobooks4.network.BooksBaseApiService
import javax.inject.Inject

class VersionRepository @Inject constructor(private val service: BooksBaseApiService): VersionRepApi {

    override suspend fun getNewVersion(): VersionModel =
        service.getVersion(AudioBooksApplication.version_code)

}
