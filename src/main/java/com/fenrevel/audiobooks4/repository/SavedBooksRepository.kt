/*
 * Implements SavedBooksRepApi with direct API calls, adding AudioBooksApplication.version_code to
 * each request.
 */
package com.fenrevel.audiobooks4.repository

import com.fenrevel.audiobooks4.AudioBooksApplication
import com.fenrevel.audiobooks4.network.BooksBaseApiService
import javax.inject.Inject

class SavedBooksRepository @Inject constructor (private val service: BooksBaseApiService) :
    SavedBooksRepApi {

    override suspend fun addSavingBook(order_id: String, url_hash: String) {
        service.addSavingBook(AudioBooksApplication.version_code, order_id, url_hash)
    }

    /**
     * The server's list of strings is returned unchanged, and any error propagates to the caller.
     */
    override suspend fun getSavedBooks(order_id: String): List<String> {
        return  service.getSavedBooks(AudioBooksApplication.version_code, order_id)
    }

}
