package com.fenrevel.audiobooks4.repository

/**
 * A public interface for adding and fetching saved books
 */
interface SavedBooksRepApi {

    /**
     * Method for add books in the list of saved
     */
    suspend fun addSavingBook(order_id: String, url_hash: String)

    /**
     * Method for fetching the list of saved books from the remote source
     */
    suspend fun getSavedBooks(order_id: String): List<String>

}
